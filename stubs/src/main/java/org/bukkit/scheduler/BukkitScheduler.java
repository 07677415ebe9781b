// Stand-in for the Bukkit API: runs delayed tasks as the server's clock goes forward.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private long now;
	private LinkedHashMap<Runnable, Long> tasks = new LinkedHashMap<>();

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, now + delay);
		return tasks.size();
	}

	/**
	 * Moves the clock on by the given ticks, running each task when it is due, on this thread.
	 */
	public void tick(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			for (Runnable r : new ArrayList<>(tasks.keySet())) {
				if (tasks.get(r) <= now) {
					tasks.remove(r);
					r.run();
				}
			}
		}
	}
}
