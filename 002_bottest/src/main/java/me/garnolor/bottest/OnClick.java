/*
 * Handles clicks in an inventory titled gold "Bot Test" and cancels every click made there.
 * Clicking an item whose name, or a lore line, is green "PRESS ME" passes the player: their UUID
 * is cleared from NewPlayer.noChat and from the failure count, and the inventory closes. Any other
 * item kicks the player. When banning is on, failures are counted per UUID and the player is
 * banned by name once the limit is reached.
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

public class OnClick implements Listener {

	/**
	 * Counts failed clicks per UUID in memory only; an entry is removed on a pass or a ban.
	 */
	private HashMap<UUID, Integer> blocked = new HashMap<>();

	private Main plugin;

	public OnClick(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		Inventory i = e.getClickedInventory();
		if (i == null) {
			return;
		}
		if (!i.getName().equalsIgnoreCase(ChatColor.GOLD + "Bot Test")) {
			return;
		}
		// Cancelling keeps the player from taking or moving items in the test inventory.
		e.setCancelled(true);
		if (e.getCurrentItem() != null) {
			Player p = (Player) e.getWhoClicked();
			ItemStack is = e.getCurrentItem();
			if (is.getType() == Material.AIR) {
				return;
			}
			ItemMeta m = is.getItemMeta();
			if (m.getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "PRESS ME")) {
				if (blocked.containsKey(p.getUniqueId())) {
					blocked.remove(p.getUniqueId());
				}
				NewPlayer.noChat.remove(p.getUniqueId());
				p.closeInventory();
				p.sendMessage(ChatColor.DARK_GREEN + "Successfully completed anti bot test");
				return;
			} else if (m.getLore().contains(ChatColor.GREEN + "PRESS ME")) {
				if (blocked.containsKey(p.getUniqueId())) {
					blocked.remove(p.getUniqueId());
				}
				NewPlayer.noChat.remove(p.getUniqueId());
				p.closeInventory();
				p.sendMessage(ChatColor.DARK_GREEN + "Successfully completed anti bot test");
				return;
			} else {
				// With banning off, a wrong click only kicks the player and nothing is counted.
				if (plugin.ban) {
					if (!blocked.containsKey(p.getUniqueId())) {
						blocked.put(p.getUniqueId(), 1);
						p.closeInventory();
						p.kickPlayer(ChatColor.DARK_RED + "Attempt 1/" + plugin.times);
						return;
					} else {
						// With times 3: the first wrong click stores 1 (kick "1/3"). The second
						// gives 1<2, so it stores 2 (kick "2/3"). On the third, 2<2 is false, so
						// the player is banned.
						if (blocked.get(p.getUniqueId()) < plugin.times - 1) {
							blocked.put(p.getUniqueId(), blocked.get(p.getUniqueId()) + 1);
							p.closeInventory();
							p.kickPlayer(ChatColor.DARK_RED + "Attempt " + blocked.get(p.getUniqueId())
									+ "/" + plugin.times);
							return;
						} else {
							p.closeInventory();
							// A null expiry makes the name ban permanent.
							plugin.getServer().getBanList(BanList.Type.NAME).addBan(p.getName(),
									"Banned for too many failed attempts!", null, null);
							p.kickPlayer(ChatColor.DARK_RED + "Banned for too many failed attempts!");
							blocked.remove(p.getUniqueId());
							return;
						}
					}
				} else {
					p.closeInventory();
					p.kickPlayer(ChatColor.DARK_RED + "Wrong item clicked!");
					return;
				}
			}
		}
	}
}
