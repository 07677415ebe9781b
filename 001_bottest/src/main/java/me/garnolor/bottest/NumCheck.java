/*
 * Conversation prompt that shows a random three-digit code, made once per instance, and checks the
 * player's reply against it. Every reply is accepted for checking. A mismatch kicks the player, a
 * match clears their repeat record in NoSpam.chats, and the conversation ends either way.
 */
package me.garnolor.bottest;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.ValidatingPrompt;
import org.bukkit.entity.Player;

public class NumCheck extends ValidatingPrompt{
	String s;
	public NumCheck() {
		s = randomSequence();
	}
	@Override
	public String getPromptText(ConversationContext context) {
		return ChatColor.DARK_BLUE + "Please enter the following number sequence: " + ChatColor.DARK_RED + s;
	}

	@Override
	protected boolean isInputValid(ConversationContext context, String input) {
		return true;
	}

	@Override
	protected Prompt acceptValidatedInput(ConversationContext context, String message) {
		Player p = (Player) context.getForWhom();
		if(!message.equals(s)) p.kickPlayer(ChatColor.RED + "Incorrect sequence!");
		else{
			context.getForWhom().sendRawMessage(ChatColor.GREEN + "Thank you for co-operating");
			// With the stored message emptied, the next chat line starts a fresh repeat count.
			NoSpam.chats.get(p.getUniqueId()).setTimes(0);
			NoSpam.chats.get(p.getUniqueId()).setMessage("");
		}
		return Prompt.END_OF_CONVERSATION;
	}
	
	private String randomSequence() {
		Random r = new Random();
		StringBuilder sb = new StringBuilder();
		// Each digit runs from 0 to 9 and leading zeros are kept, as in "047".
		for(int i = 0;i < 3;i++) {
			sb.append(r.nextInt(10));
		}
		return sb.toString();
	}

}
