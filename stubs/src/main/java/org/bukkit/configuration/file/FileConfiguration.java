// Stand-in for the Bukkit API: a flat YAML file, with the plug-in's own config.yml as defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keys are flat, so a dotted path is one whole key here, unlike Bukkit, where dots step into
 * nested sections.
 */
public class FileConfiguration {
	private File file;
	private Map<String, Object> values = new LinkedHashMap<>();
	private Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		try {
			read(defaults, this.defaults);
			if (file.exists()) {
				read(new FileInputStream(file), values);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void read(InputStream in, Map<String, Object> into) throws IOException {
		if (in != null) {
			try (InputStream s = in) {
				Map<String, Object> m = new Yaml().load(s);
				if (m != null) {
					into.putAll(m);
				}
			}
		}
	}

	/**
	 * Gives the configuration itself, unlike Bukkit, which gives a separate options object.
	 */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * Writes the values, and with copyDefaults the missing defaults too.
	 */
	public void save() {
		Map<String, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : new LinkedHashMap<>());
		all.putAll(values);
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer w = new FileWriter(file)) {
			new Yaml(o).dump(all, w);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
