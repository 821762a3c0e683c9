// Stand-in for Bukkit's YamlConfiguration: top-level keys, read by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> values = new HashMap<>();
	private YamlConfiguration defaults;

	public static YamlConfiguration loadConfiguration(File file){
		try(InputStream in = new FileInputStream(file)){
			return loadConfiguration(in);
		} catch(IOException e){
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream in){
		YamlConfiguration config = new YamlConfiguration();
		config.values.putAll(Objects.requireNonNullElse(new Yaml().load(in), Map.of()));
		return config;
	}

	public void setDefaults(YamlConfiguration defaults){ this.defaults = defaults; }

	// Stands for its own options here.
	public YamlConfiguration options(){ return this; }

	public YamlConfiguration copyDefaults(boolean copy){
		if(copy) defaults.values.forEach(values::putIfAbsent);
		return this;
	}

	public int getInt(String path){
		return getInt(path, defaults == null ? 0 : defaults.getInt(path));
	}

	public int getInt(String path, int def){
		// Reads top-level keys only; unlike Bukkit, a dotted path is not split into sections.
		return values.get(path) instanceof Number number ? number.intValue() : def;
	}
}
