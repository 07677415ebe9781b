package me.garnolor.bottest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class NewPlayer implements Listener{
	/**
	 * Players who have not passed the test. NoClose and OnClick also read this list, and OnClick
	 * removes players on success.
	 */
	public static List<UUID> noChat = Collections.synchronizedList(new ArrayList<UUID>());
	private CapInv inv;
	public NewPlayer(CapInv inv) {
		this.inv = inv;
	}
	
	//Checks whether player should be forced to take the test.
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		switch(Main.join) {
		case "first":
			if( !p.hasPlayedBefore() || noChat.contains(p.getUniqueId())) {
				// The list allows duplicates, so membership is checked before adding.
				if(!noChat.contains(p.getUniqueId())) noChat.add(p.getUniqueId());
				inv.openInv(p);
			}
			break;
			
		default:
			if(!p.hasPermission("BotTest.Bypass")) {
				if(!noChat.contains(p.getUniqueId())) noChat.add(p.getUniqueId());
				inv.openInv(p);
				
			}
			break;
		}
	}
	//Handles what the player can say and do in chat before they take test.
	@EventHandler
	public void onTalk(AsyncPlayerChatEvent e) {
		// Listed players cannot chat until they pass.
		if(noChat.contains(e.getPlayer().getUniqueId())) e.setCancelled(true);
	}
}
