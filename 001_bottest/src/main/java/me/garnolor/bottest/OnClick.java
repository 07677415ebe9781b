/*
 * Handles clicks in the "Bot Test" inventory, matched by title with case ignored. Clicking an item
 * marked green PRESS ME in its name or lore passes the player. Any other item counts as a failure
 * in the blocked map: the first three failures kick the player, and the fourth bans them by name.
 */
package me.garnolor.bottest;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.BanList;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class OnClick implements Listener{
	private HashMap<UUID, Integer> blocked = new HashMap<UUID, Integer>();
	private Main plugin;
	public OnClick(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		Inventory i = e.getClickedInventory();
		if(i == null) return;
		if(!i.getName().equalsIgnoreCase(ChatColor.GOLD + "Bot Test")) return;
		// The click is cancelled before any other check, so no item in the test can be moved.
		e.setCancelled(true);
		if(e.getCurrentItem() == null) return; 
		Player p = (Player) e.getWhoClicked();
		ItemStack is = e.getCurrentItem();
		if(is.getType() == Material.AIR) return;
		ItemMeta m = is.getItemMeta();
		if(m.getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "PRESS ME")) {
			if(blocked.containsKey(p.getUniqueId())) blocked.remove(p.getUniqueId());
			// The player is removed before the inventory closes, so NoClose, which reopens the
			// test for players still listed, lets the close through; the player can also chat
			// again.
			NewPlayer.noChat.remove(p.getUniqueId());
			p.closeInventory();
			p.sendMessage(ChatColor.DARK_GREEN + "Successfully completed anti bot test");
		}
		else if(m.getLore().contains(ChatColor.GREEN + "PRESS ME")) {
			if(blocked.containsKey(p.getUniqueId())) blocked.remove(p.getUniqueId());
			NewPlayer.noChat.remove(p.getUniqueId());
			p.closeInventory();
			p.sendMessage(ChatColor.DARK_GREEN + "Successfully completed anti bot test");
		}
		else{ //Failed attempts
			// Failure count trace: none becomes 1 and kicks with "1/4"; 1 becomes 2; 2 becomes 3
			// and kicks with "3/4"; at 3 the next failure bans.
			if(!blocked.containsKey(p.getUniqueId())) {
				blocked.put(p.getUniqueId(), 1);
				p.closeInventory();
				p.kickPlayer(ChatColor.DARK_RED + "Attempt 1/4");
			}
			else if(blocked.get(p.getUniqueId()) < 3) {
				blocked.put(p.getUniqueId(), blocked.get(p.getUniqueId()) + 1);
				p.closeInventory();
				p.kickPlayer(ChatColor.DARK_RED + "Attempt " + blocked.get(p.getUniqueId()) + "/4");
			}
			else {
				p.closeInventory();
				plugin.getServer().getBanList(BanList.Type.NAME).addBan(p.getName(), "Banned for too many failed attempts!", null, null);
				p.kickPlayer(ChatColor.DARK_RED + "Banned for too many failed attempts!");
				blocked.remove(p.getUniqueId());
			}
		}
	}
}
