// Stand-in for the Bukkit API: builds conversations with a first prompt.
package org.bukkit.conversations;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Builds conversations but ignores the plug-in, which Bukkit passes into each conversation.
 */
public class ConversationFactory {
	private Prompt first;
	private boolean localEcho = true;
	private boolean modal = true;

	public ConversationFactory(JavaPlugin plugin) {
	}

	public ConversationFactory withFirstPrompt(Prompt prompt) {
		first = prompt;
		return this;
	}

	public ConversationFactory withLocalEcho(boolean localEcho) {
		this.localEcho = localEcho;
		return this;
	}

	public ConversationFactory withModality(boolean modal) {
		this.modal = modal;
		return this;
	}

	public Conversation buildConversation(Player forWhom) {
		return new Conversation(forWhom, first, localEcho, modal);
	}
}
