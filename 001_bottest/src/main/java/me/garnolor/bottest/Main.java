package me.garnolor.bottest;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads config before CapInv is built, because CapInv copies space in its constructor.
 */
public class Main extends JavaPlugin{
	public static String join = "";
	public int space;
	/**
	 * The onEnable method registers events and config options
	 */
	@Override
	public void onEnable() {
		//Using config.yml to take in options
		getConfig().options().copyDefaults(true);
		space = getConfig().getInt("slots");
		// "first" tests only new players. Any other value tests every player without
		// BotTest.Bypass.
		join = getConfig().getString("type");
		saveConfig(); 
		
		PluginManager pm = Bukkit.getPluginManager();
		CapInv ci = new CapInv(this);
		//Registering other events
		pm.registerEvents(new NoClose(ci), this);
		pm.registerEvents(new NewPlayer(ci), this);
		pm.registerEvents(new OnClick(this), this);
		
		//Checks if no spam is enabled
		if(getConfig().getBoolean("nospam")) {
			// "repeats" is the repeat threshold handed to NoSpam.
			pm.registerEvents(new NoSpam(getConfig().getInt("repeats"), this), this);
		}
	}
}
