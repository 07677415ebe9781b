// Stand-in for the Bukkit API.
package org.bukkit.conversations;

import org.bukkit.entity.Player;

/**
 * Holds only the player, unlike Bukkit's, which also keeps session data.
 */
public class ConversationContext {
	private Player forWhom;

	public ConversationContext(Player forWhom) {
		this.forWhom = forWhom;
	}

	public Player getForWhom() {
		return forWhom;
	}
}
