/*
 * Each test builds a fresh server on a JUnit temp folder with start(), which loads the plug-in
 * from the test class path, then plays joins, chat, clicks and clock ticks on it and checks what
 * was printed and NewPlayer.noChat. A second start() in one test reuses the same folder, so files
 * written by the first run stay. All printing of a test, across restarts, lands in one buffer.
 */
package me.garnolor.bottest;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job of the plug-in, loaded and driven as the stand-in server does. NewPlayer.noChat and
 * NoSpam.chats live for the whole run, so each test has its own player names.
 */
class BotTestTest {
	/**
	 * JUnit gives each test method its own empty folder, so a config.yml from one test never
	 * reaches another.
	 */
	@TempDir
	File dir;
	/**
	 * Each start() wraps this same buffer, so after a restart printed() still holds the first
	 * run's lines and checks must use names unique within the test.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	/**
	 * Starts a server with the given lines in plugins/BotTest/config.yml, if any.
	 */
	private Server start(String config) throws Exception {
		File file = new File(dir, "plugins/BotTest/config.yml");
		// An empty string writes no file, so the plug-in's own defaults apply and
		// configIsWrittenOnFirstStartAndReadOnTheNext sees them saved.
		if (!config.isEmpty()) {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), config.getBytes("UTF-8"));
		}
		// The Server constructor makes this server the one Bukkit.getServer() gives, so the old
		// server of an earlier start() is no longer used by new players.
		server = new Server(new PrintStream(out, true, "UTF-8"), dir);
		// The test class loader has the plug-in's plugin.yml and config.yml on its class path,
		// which load() and getConfig() read.
		server.load(getClass().getClassLoader());
		return server;
	}

	private String printed() throws Exception {
		return out.toString("UTF-8");
	}

	private void tick(long ticks) {
		server.getScheduler().tick(ticks);
	}

	/**
	 * The filled slots of the player's open test, those with PRESS ME in name or lore or those without.
	 */
	private static List<Integer> slots(Player p, boolean pressMe) {
		List<Integer> found = new ArrayList<>();
		Inventory inv = p.getOpenInventory();
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack is = inv.getItem(i);
			// A null name or lore becomes the text "null" in this concatenation, and the lore list
			// adds its brackets, so the search covers both without a null check; pressMe picks
			// matching or non-matching slots.
			if (is != null && pressMe == (is.getItemMeta().getDisplayName() + is.getItemMeta().getLore()).contains("PRESS ME")) {
				found.add(i);
			}
		}
		return found;
	}

	/**
	 * The number sequences asked for so far.
	 */
	private List<String> sequences() throws Exception {
		List<String> found = new ArrayList<>();
		// The search runs over all printed text, so sequences come back in the order they were
		// asked, across restarts too.
		Matcher m = Pattern.compile("Please enter the following number sequence: (\\d{3})").matcher(printed());
		while (m.find()) {
			found.add(m.group(1));
		}
		return found;
	}

	@Test
	void joinListsThePlayerAndOpensTheTestAfterTenTicks() throws Exception {
		start("");
		Player p = server.join("Joiner");
		assertTrue(NewPlayer.noChat.contains(p.getUniqueId()));
		assertFalse(p.chat("hello"));
		assertFalse(p.chat("/spawn"));
		tick(9);
		// Nothing is open after nine ticks and the test is open after the tenth, so the delay is
		// exactly ten ticks.
		assertNull(p.getOpenInventory());
		tick(1);
		assertEquals("§6Bot Test", p.getOpenInventory().getName());
		assertEquals(27, p.getOpenInventory().getSize());
		assertEquals(1, slots(p, true).size());
	}

	@Test
	void whoIsTested() throws Exception {
		start("type: first");
		Player p = server.join("Newcomer");
		tick(10);
		p.click(slots(p, true).get(0));
		// Joining the same name again makes hasPlayedBefore true, because the server keeps every
		// name that ever joined.
		p.quit();
		p = server.join("Newcomer");
		tick(10);
		assertNull(p.getOpenInventory());
		p = server.join("Kicked");
		tick(10);
		p.click(slots(p, false).get(0));
		// Under type: first a player who failed is still tested on return, unlike one who passed.
		p = server.join("Kicked");
		tick(10);
		assertNotNull(p.getOpenInventory());

		start("type: all");
		// Permissions are lower-cased when stored and when checked, so this mixed-case name
		// matches.
		p = server.join("Trusted", "BotTest.Bypass");
		tick(10);
		assertFalse(NewPlayer.noChat.contains(p.getUniqueId()));
		assertNull(p.getOpenInventory());
	}

	@Test
	void closingTheTestOpensAFreshOne() throws Exception {
		start("");
		Player p = server.join("Closer");
		tick(10);
		Inventory first = p.getOpenInventory();
		p.closeInventory();
		tick(10);
		// A fresh object, not the closed one reopened, must come back within ten ticks of the
		// close.
		assertNotSame(first, p.getOpenInventory());
		assertEquals(1, slots(p, true).size());
	}

	@Test
	void pressMePassesTheTest() throws Exception {
		start("");
		Player p = server.join("Passer");
		tick(10);
		p.click(slots(p, true).get(0));
		assertTrue(printed().contains("[to Passer] Successfully completed anti bot test"));
		assertFalse(NewPlayer.noChat.contains(p.getUniqueId()));
		tick(20);
		assertNull(p.getOpenInventory());
		assertTrue(p.chat("hello"));
	}

	@Test
	void wrongClicksKickThenBan() throws Exception {
		start("");
		// Each pass joins and clicks a wrong item; passes one to three kick with attempts 1/4 to
		// 3/4, and the fourth bans instead of printing 4/4.
		for (int n = 1; n <= 4; n++) {
			Player p = server.join("Failer");
			tick(10);
			p.click(slots(p, false).get(0));
		}
		String s = printed();
		assertTrue(s.contains("Failer is kicked: Attempt 1/4\n"));
		assertTrue(s.contains("Failer is kicked: Attempt 2/4\n"));
		assertTrue(s.contains("Failer is kicked: Attempt 3/4\n"));
		assertFalse(s.contains("Attempt 4/4"));
		assertTrue(s.contains("Failer is banned: Banned for too many failed attempts!"));
		assertNull(server.join("Failer"));

		start("ban: false");
		Player p = server.join("Misclicker");
		tick(10);
		int empty = 0;
		// Finds the first empty slot; its click carries a null item.
		while (p.getOpenInventory().getItem(empty) != null) {
			empty++;
		}
		p.click(empty);
		assertFalse(printed().contains("Misclicker is kicked"));
		// "Could not pass" is what PluginManager prints when a handler throws, so this shows a
		// click on an empty slot is ignored without an error.
		assertFalse(printed().contains("Could not pass"));
		p.click(slots(p, false).get(0));
		assertTrue(printed().contains("Misclicker is kicked: Wrong item clicked!"));
	}

	@Test
	void fourthIdenticalMessageAsksForTheSequence() throws Exception {
		start("");
		// The bypass permission keeps the join test away, so chat reaches the spam check directly.
		Player p = server.join("Spammer", "bottest.bypass");
		p.chat("hi");
		// The coloured copy counts as the same message: hi, §ahi, hi make three with no question,
		// and the fourth hi asks.
		p.chat("§ahi");
		p.chat("hi");
		assertEquals(0, sequences().size());
		p.chat("hi");
		List<String> asked = sequences();
		assertEquals(1, asked.size());
		// While the conversation is open, chat goes to it and gives false.
		assertFalse(p.chat(asked.get(0)));
		assertTrue(printed().contains("[to Spammer] Thank you for co-operating"));
		p.chat("hi");
		p.chat("hi");
		p.chat("hi");
		assertEquals(1, sequences().size());
		p.chat("hi");
		asked = sequences();
		assertEquals(2, asked.size());
		// Always answers a sequence different from the one asked: 001 when 000 was asked, else
		// 000.
		p.chat(asked.get(1).equals("000") ? "001" : "000");
		assertTrue(printed().contains("Spammer is kicked: Incorrect sequence!"));

		// bottest.spam lets six identical messages through with no question.
		Player q = server.join("Chatterbox", "bottest.bypass", "bottest.spam");
		for (int i = 0; i < 6; i++) {
			assertTrue(q.chat("hi"));
		}
		assertFalse(printed().contains("[to Chatterbox]"));

		Player t = server.join("Talker", "bottest.bypass");
		// Six messages, but no text repeats more than twice in a row, so nothing is asked.
		for (String s : new String[] { "a", "a", "b", "b", "c", "c" }) {
			t.chat(s);
		}
		assertFalse(printed().contains("[to Talker]"));
	}

	@Test
	void configIsWrittenOnFirstStartAndReadOnTheNext() throws Exception {
		start("");
		File file = new File(dir, "plugins/BotTest/config.yml");
		String saved = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// The trailing newline makes each check exact, so slots: 27 would not match a saved slots:
		// 270.
		for (String line : new String[] { "slots: 27", "type: all", "times: 4", "ban: true", "nospam: true", "repeats: 3" }) {
			assertTrue(saved.contains(line + "\n"), line);
		}
		// Only the file is changed; the next start must read 9 from it instead of the default 27.
		Files.write(file.toPath(), saved.replace("slots: 27", "slots: 9").getBytes("UTF-8"));
		start("");
		Player p = server.join("Editor");
		tick(10);
		assertEquals(9, p.getOpenInventory().getSize());
	}
}
