/*
 * Keeps the shared list of UUIDs of players who are still under test. On join a player is added to
 * it and given the test through CapInv. While a UUID is in the list, that player's chat and
 * commands are cancelled. OnClick removes the UUID when the player passes.
 */
package me.garnolor.bottest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class NewPlayer implements Listener {

	/**
	 * Synchronized because the async chat handler reads it off the main thread, while join and
	 * click handlers change it.
	 */
	public static List<UUID> noChat = Collections.synchronizedList(new ArrayList<>());

	private CapInv inv;

	public NewPlayer(CapInv inv) {
		this.inv = inv;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// With "first", only players joining for the first time, or back before passing, are tested;
		// otherwise everyone lacking bypass is.
		switch (Main.join) {
		case "first":
			if (!p.hasPlayedBefore() || noChat.contains(p.getUniqueId())) {
				// The check stops duplicate entries, because a player who rejoins without passing
				// is already listed.
				if (!noChat.contains(p.getUniqueId()))
					noChat.add(p.getUniqueId());
				inv.openInv(p);
			}
			break;
		default:
			if (!p.hasPermission("bottest.bypass")) {
				if (!noChat.contains(p.getUniqueId()))
					noChat.add(p.getUniqueId());
				inv.openInv(p);
			}
		}

	}

	@EventHandler
	public void onTalk(AsyncPlayerChatEvent e) {
		if (noChat.contains(e.getPlayer().getUniqueId())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onCom(PlayerCommandPreprocessEvent e) {
		if (noChat.contains(e.getPlayer().getUniqueId())) {
			e.setCancelled(true);
		}
	}

}
