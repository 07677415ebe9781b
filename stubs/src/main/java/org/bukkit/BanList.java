// Stand-in for the Bukkit API: bans by name, kept until the server stops.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;

public class BanList {
	public enum Type {
		NAME
	}

	private HashMap<String, String> reasons = new HashMap<>();

	public void addBan(String target, String reason, Date expires, String source) {
		reasons.put(target.toLowerCase(), reason);
		Bukkit.getServer().print(target + " is banned: " + reason);
	}

	/**
	 * The reason of a name's ban, or null when it is not banned.
	 */
	public String getReason(String target) {
		return reasons.get(target.toLowerCase());
	}
}
