package me.garnolor.bottest;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class NoClose implements Listener{
	CapInv inv;
	public NoClose(CapInv inv) {
		this.inv = inv;
	}
	/**
	 * Prevents player from closing Anti-Bot inventory while they have not passed the test;
	 * @param e - InventoryCloseEvent
	 */
	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		// Reopens a fresh test only while the player is still listed. OnClick unlists passing
		// players before closing, so they are not reopened.
		if(e.getInventory().getName().equalsIgnoreCase(ChatColor.GOLD + "Bot Test") && NewPlayer.noChat.contains(e.getPlayer().getUniqueId()))
			inv.openInv((Player)e.getPlayer());
	}
}
