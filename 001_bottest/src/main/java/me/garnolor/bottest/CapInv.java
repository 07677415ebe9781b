/*
 * Builds a gold "Bot Test" inventory of random items, each marked green PRESS ME or red DON'T
 * PRESS in its name or lore. openInv fills the slots and tells randomizer whether a PRESS ME item
 * is already placed, so at most one appears. Without one it rebuilds the inventory; otherwise it
 * opens it for the player a little later.
 */
package me.garnolor.bottest;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CapInv {
	private int space;
	private int items;
	private Random r;
	private Main plugin;
	public CapInv(Main plugin) {
		this.space = plugin.space;
		this.plugin = plugin;
		// Sets the number of placement attempts: the slot count when it is 9 or less, otherwise
		// 10, so 27 slots gives 10 attempts.
		if(space <= 9) items = space;
		else items = 10;
		r = new Random();
	}
	
	public void openInv(final Player p) {
		final Inventory inv = Bukkit.getServer().createInventory(null, space,ChatColor.GOLD + "Bot Test");
		boolean enabled = false;
		for(int i = 0;i < items;i++) {
			// A slot that is already taken skips that attempt, so fewer items than attempts may
			// land.
			int slot = r.nextInt(space);
			if(inv.getItem(slot) == null) {
				ItemStack is = randomizer(enabled);
				ItemMeta im = is.getItemMeta();
				List<String> lore = im.getLore();
				inv.setItem(slot, is);
				// Once a PRESS ME item is placed, every later item comes out as DON'T PRESS.
				if(im.hasDisplayName() && im.getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "PRESS ME")) enabled = true;
				else if(lore != null && lore.contains(ChatColor.GREEN + "PRESS ME")) enabled = true;
			}
		}
		if(enabled) {
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

				@Override
				public void run() {
					p.openInventory(inv);
				}
			}, 10L);
		}
		else{
			// No PRESS ME item landed, so this inventory is dropped and a fresh one is built.
			openInv(p);
		}
	}
	private ItemStack randomizer(boolean okay) {
		ItemStack i = new ItemStack(r.nextInt(7) + 1);
		ItemMeta im = i.getItemMeta();
		// When pos is 0 the marker goes in the name, and when it is 1 it goes in the lore; the
		// other field gets a blank.
		int pos = r.nextInt(2);
		if(!okay) {
			if(r.nextInt(2) == 0) {
				if(pos == 0) {
					im.setDisplayName(ChatColor.GREEN + "PRESS ME");
					im.setLore(Arrays.asList(" "));
				}
				else {
					im.setDisplayName(" ");
					im.setLore(Arrays.asList(ChatColor.GREEN + "PRESS ME"));
				}
				i.setItemMeta(im);
				return i;
			}
			else {
				if(pos == 0) {
					im.setDisplayName(ChatColor.RED + "DON'T PRESS");
					im.setLore(Arrays.asList(" "));
				}
				else {
					im.setDisplayName(" ");
					im.setLore(Arrays.asList(ChatColor.RED + "DON'T PRESS"));
				}
				i.setItemMeta(im);
				return i;
			}
		}
		else {
			if(pos == 0) {
				im.setDisplayName(ChatColor.RED + "DON'T PRESS");
				im.setLore(Arrays.asList(" "));
			}
			else {
				im.setDisplayName(" ");
				im.setLore(Arrays.asList(ChatColor.RED + "DON'T PRESS"));
			}
			i.setItemMeta(im);
			return i;
		}
	}
}
