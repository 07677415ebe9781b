// Stand-in for the Bukkit API: a click on a slot; the inventory is null outside it, the item when empty.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private Inventory clicked;
	private ItemStack current;

	public InventoryClickEvent(Player player, Inventory clicked, ItemStack current) {
		super(player);
		this.clicked = clicked;
		this.current = current;
	}

	public Player getWhoClicked() {
		return getPlayer();
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public ItemStack getCurrentItem() {
		return current;
	}
}
