// Stand-in for the Bukkit API: a plain server, not Minecraft's, that loads one plug-in and plays
// player actions, from a test or, in main, from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server, an interface a running server implements, this class creates itself,
 * loads one plug-in and prints every event as a text line.
 */
public class Server {
	private static final String USAGE = "usage: join NAME [PERMISSION...] | chat NAME TEXT... | click NAME SLOT | close NAME | quit NAME";
	private PluginManager pluginManager = new PluginManager();
	private BukkitScheduler scheduler = new BukkitScheduler();
	private BanList bans = new BanList();
	private HashMap<String, Player> online = new HashMap<>();
	private HashSet<String> joined = new HashSet<>();
	private PrintStream out;
	private File folder;

	/**
	 * A server that prints what happens to out and keeps plug-in data in folder/plugins.
	 */
	public Server(PrintStream out, File folder) {
		this.out = out;
		this.folder = folder;
		Bukkit.server = this;
	}

	/**
	 * Drops the holder, unlike Bukkit, whose inventory keeps it.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * The type is ignored and one list holds every ban, unlike Bukkit, which keeps name and IP
	 * bans apart.
	 */
	public BanList getBanList(BanList.Type type) {
		return bans;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void print(String line) {
		out.println(net.md_5.bungee.api.ChatColor.stripColor(line));
	}

	/**
	 * Reads plugin.yml from the loader, creates its main class and enables it.
	 */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).newInstance();
		plugin.init(this, new File(folder, "plugins/" + yml.get("name")));
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Joins a player with the given permissions; gives null when the name is banned.
	 */
	public Player join(String name, String... permissions) {
		String reason = bans.getReason(name);
		if (reason != null) {
			print(name + " can't join: " + reason);
			return null;
		}
		Player p = new Player(name, !joined.add(name), permissions);
		online.put(name, p);
		print(name + " joins");
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public void leave(Player p) {
		online.remove(p.getName());
		print(p.getName() + " leaves");
	}

	public static void main(String[] args) throws Exception {
		Server s = new Server(System.out, new File("."));
		s.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; s.scheduler.tick(20)) {
			String[] w = line.trim().split(" +", 3);
			Player p = s.online.get(w.length > 1 ? w[1] : "");
			if (w[0].equals("join") && w.length > 1) {
				s.join(w[1], w.length > 2 ? w[2].split(" +") : new String[0]);
			} else if (p != null && w[0].equals("chat") && w.length > 2) {
				p.chat(w[2]);
			} else if (p != null && w[0].equals("click") && w.length > 2 && w[2].matches("-?\\d{1,9}")) {
				p.click(Integer.parseInt(w[2]));
			} else if (p != null && w[0].equals("close") && w.length == 2) {
				p.closeInventory();
			} else if (p != null && w[0].equals("quit") && w.length == 2) {
				p.quit();
			} else {
				s.print(USAGE);
			}
		}
	}
}
