/*
 * Reads the slot, attempt, join type and ban settings from the config into fields when the plugin
 * is enabled, and saves the config with defaults copied in. It then registers the join, close and
 * click listeners, with one CapInv shared by the first two, and adds the repeat listener only when
 * "nospam" is true.
 */
package me.garnolor.bottest;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Static so that NewPlayer can read it as Main.join; "first" limits the test, and any other
	 * value tests every player without bypass.
	 */
	public static String join = "";
	public int space;
	public int times;
	public boolean ban;

	public void onEnable() {
		getConfig().options().copyDefaults(true);
		space = getConfig().getInt("slots");
		times = getConfig().getInt("times");
		join = getConfig().getString("type");
		ban = getConfig().getBoolean("ban");
		saveConfig();
		PluginManager pm = Bukkit.getPluginManager();
		CapInv ci = new CapInv(this);
		pm.registerEvents(new NoClose(ci), this);
		pm.registerEvents(new NewPlayer(ci), this);
		pm.registerEvents(new OnClick(this), this);
		if (getConfig().getBoolean("nospam")) {
			pm.registerEvents(new NoSpam(getConfig().getInt("repeats"), this), this);
		}
	}
}
