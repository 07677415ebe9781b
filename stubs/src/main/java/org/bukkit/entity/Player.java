// Stand-in for the Bukkit API: a joined player, and the actions the stand-in server plays for them.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.conversations.Conversation;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's Player, an interface, this class acts out joins, chat, clicks and quits itself
 * and prints them; chat gives a boolean where Bukkit's gives nothing.
 */
public class Player {
	private Server server = Bukkit.getServer();
	private String name;
	private boolean playedBefore;
	private HashSet<String> permissions = new HashSet<>();
	private boolean online = true;
	private Inventory open;
	private Conversation conversation;

	public Player(String name, boolean playedBefore, String... permissions) {
		this.name = name;
		this.playedBefore = playedBefore;
		for (String s : permissions) {
			this.permissions.add(s.toLowerCase());
		}
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase());
	}

	/**
	 * Gives the inventory, or null when none is open, unlike Bukkit, which gives an InventoryView
	 * and never null.
	 */
	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		if (!online) {
			return;
		}
		open = inventory;
		StringBuilder sb = new StringBuilder(name + " sees " + inventory.getName() + ", " + inventory.getSize() + " slots:");
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack is = inventory.getItem(i);
			if (is != null) {
				List<String> lore = is.getItemMeta().getLore();
				sb.append(" " + i + " " + is.getType() + " '" + is.getItemMeta().getDisplayName() + "' " + lore + ";");
			}
		}
		server.print(sb.toString());
	}

	public void closeInventory() {
		Inventory inventory = open;
		if (inventory != null) {
			open = null;
			server.print(name + " closes " + inventory.getName());
			server.getPluginManager().callEvent(new InventoryCloseEvent(this, inventory));
		}
	}

	public void sendMessage(String message) {
		if (conversation == null || !conversation.isModal()) {
			sendRawMessage(message);
		}
	}

	public void sendRawMessage(String message) {
		if (online) {
			server.print("[to " + name + "] " + message);
		}
	}

	/**
	 * Fires no event, unlike Bukkit, where a kick fires PlayerKickEvent and PlayerQuitEvent.
	 */
	public void kickPlayer(String reason) {
		server.print(name + " is kicked: " + reason);
		quit();
	}

	public void beginConversation(Conversation conversation) {
		this.conversation = conversation;
	}

	/**
	 * Types a line: to an open conversation, else a command when it starts with /, else chat.
	 * Gives whether it went through as chat or a command.
	 */
	public boolean chat(String text) {
		if (conversation != null) {
			conversation.acceptInput(text);
			return false;
		}
		Event e = text.startsWith("/") ? new PlayerCommandPreprocessEvent(this) : new AsyncPlayerChatEvent(this, text);
		server.getPluginManager().callEvent(e);
		server.print((e.isCancelled() ? "cancelled: <" : "<") + name + "> " + text);
		return !e.isCancelled();
	}

	/**
	 * Clicks a slot of the open inventory; a slot outside it clicks no inventory.
	 */
	public void click(int slot) {
		boolean in = open != null && slot >= 0 && slot < open.getSize();
		server.getPluginManager().callEvent(new InventoryClickEvent(this, in ? open : null, in ? open.getItem(slot) : null));
	}

	public void quit() {
		closeInventory();
		online = false;
		conversation = null;
		server.leave(this);
	}
}
