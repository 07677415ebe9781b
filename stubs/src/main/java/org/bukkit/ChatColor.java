// Stand-in for the Bukkit API: the colours the plug-in uses, with the same text as bungee's.
package org.bukkit;

public enum ChatColor {
	GOLD, GREEN, RED, DARK_RED, DARK_GREEN, DARK_BLUE;

	@Override
	public String toString() {
		return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
	}
}
