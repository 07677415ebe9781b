/*
 * Implements a conversation canceller that holds no state: it never asks to cancel on any input
 * and ignores the conversation handed to it.
 */
package me.garnolor.bottest;

import org.bukkit.conversations.Conversation;
import org.bukkit.conversations.ConversationCanceller;
import org.bukkit.conversations.ConversationContext;

public class Cancellor implements ConversationCanceller{
	public Cancellor() {
		
	}
	@Override
	public ConversationCanceller clone() {
		return null;
	}

	@Override
	public boolean cancelBasedOnInput(ConversationContext context, String input) {
		return false;
	}

	@Override
	public void setConversation(Conversation conversation) {
		
	}

}
