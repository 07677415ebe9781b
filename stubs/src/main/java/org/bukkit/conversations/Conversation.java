// Stand-in for the Bukkit API: takes a player's input, prompt by prompt, until the end.
package org.bukkit.conversations;

import org.bukkit.entity.Player;

public class Conversation {
	private ConversationContext context;
	private Prompt prompt;
	private boolean localEcho;
	private boolean modal;

	public Conversation(Player forWhom, Prompt first, boolean localEcho, boolean modal) {
		context = new ConversationContext(forWhom);
		prompt = first;
		this.localEcho = localEcho;
		this.modal = modal;
	}

	public void begin() {
		context.getForWhom().beginConversation(this);
		context.getForWhom().sendRawMessage(prompt.getPromptText(context));
	}

	/**
	 * A modal conversation keeps sendMessage text from the player.
	 */
	public boolean isModal() {
		return modal;
	}

	public void acceptInput(String input) {
		if (localEcho) {
			context.getForWhom().sendRawMessage(input);
		}
		prompt = prompt.acceptInput(context, input);
		if (prompt == Prompt.END_OF_CONVERSATION) {
			context.getForWhom().beginConversation(null);
		} else {
			context.getForWhom().sendRawMessage(prompt.getPromptText(context));
		}
	}
}
