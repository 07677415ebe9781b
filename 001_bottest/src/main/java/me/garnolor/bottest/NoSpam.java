package me.garnolor.bottest;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.conversations.ConversationFactory;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class NoSpam implements Listener{
	/**
	 * Last message per player, compared after stripping colour codes.
	 */
	public static ConcurrentHashMap<UUID, ChatFormat> chats = new ConcurrentHashMap<UUID, ChatFormat>();
	private ConversationFactory conv;
	private int time;
	
	public NoSpam(int time, Main plugin) {
		this.time = time;
		conv = new ConversationFactory(plugin);
	}
	
	/**
	 * Checks if player is repeating the same message. If amount of repeats reaches 
	 * the limit, the player is asked to enter a number sequence.
	 * @param e
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(!chats.containsKey(p.getUniqueId())) {
			// The first message only records a baseline with times 0.
			chats.put(p.getUniqueId(), new ChatFormat(ChatColor.stripColor(e.getMessage())));
			return;
		}
		else {
			ChatFormat cf = chats.get(p.getUniqueId());
			if(ChatColor.stripColor(e.getMessage()).equals(cf.getMessage())) {
				// The check is made before incrementing. With time 3, the 4th identical message
				// opens the prompt and times stays at 2.
				if((cf.getTimes() + 1) >= time) {
					// The conversation is modal and hides the typed reply from chat.
					conv.withFirstPrompt(new NumCheck()).withLocalEcho(false).withModality(true).buildConversation(p).begin();
				}
				else cf.setTimes(cf.getTimes() + 1);
			}
			else {
				cf.setMessage(ChatColor.stripColor(e.getMessage()));
				cf.setTimes(0);
			}
		}
	}
	
	//Last message of a player and how often it was repeated
	class ChatFormat {
		private String message;
		private int times = 0;
		
		public ChatFormat(String message) {
			this.message = message;
		}
		
		public String getMessage() {
			return message;
		}
		
		public void setMessage(String message) {
			this.message = message;
		}
		
		public int getTimes() {
			return times;
		}
		
		public void setTimes(int times) {
			this.times = times;
		}
	}
}
