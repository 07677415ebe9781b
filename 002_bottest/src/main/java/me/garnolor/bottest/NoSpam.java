/*
 * Tracks, for each player, the last colour-stripped chat message and how many times in a row it
 * was repeated. When a message repeats often enough to reach the configured limit, a modal
 * conversation with no local echo starts and asks a NumCheck prompt. Players with bottest.spam are
 * skipped.
 */
package me.garnolor.bottest;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.conversations.ConversationFactory;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class NoSpam implements Listener {
	
	/**
	 * Concurrent because chat events arrive on async threads; keyed by player UUID.
	 */
	public static ConcurrentHashMap<UUID, ChatFormat> chats = new ConcurrentHashMap<>();
	private ConversationFactory conv;
	private int time;
	
	public NoSpam(int time, Main plugin) {
		this.time = time;
		conv = new ConversationFactory(plugin);
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission("bottest.spam")) {
			return;
		}
		// The first message only stores the text, with its count left at 0.
		if (!chats.containsKey(p.getUniqueId())) {
			chats.put(p.getUniqueId(), new ChatFormat(ChatColor.stripColor(e.getMessage())));
		} else {
			ChatFormat cf = chats.get(p.getUniqueId());
			if (ChatColor.stripColor(e.getMessage()).equals(cf.getMessage())) {
				// With a limit of 3: the second identical message sets the count to 1 and the
				// third sets it to 2. On the fourth, 2+1>=3, so the conversation starts. The count
				// is left as it is, so each later repeat starts another conversation.
				if (cf.getTimes() + 1 >= time) {
					conv.withFirstPrompt(new NumCheck()).withLocalEcho(false).withModality(true).buildConversation(p).begin();
				} else {
					cf.setTimes(cf.getTimes() + 1);
				}
			} else {
				// A different message replaces the stored text and starts the count again.
				cf.setMessage(ChatColor.stripColor(e.getMessage()));
				cf.setTimes(0);
			}
		}
	}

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
