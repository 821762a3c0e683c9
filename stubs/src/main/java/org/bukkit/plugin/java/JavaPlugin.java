// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private YamlConfiguration config;

	public void init(Server server, File dataFolder){
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer(){ return server; }
	public File getDataFolder(){ return dataFolder; }

	public YamlConfiguration getConfig(){
		if(config == null) reloadConfig();
		return config;
	}

	// The bundled config.yml gives the defaults.
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		config.setDefaults(YamlConfiguration.loadConfiguration(getClass().getResourceAsStream("/config.yml")));
	}

	public void saveResource(String name, boolean replace){
		File file = new File(dataFolder, name);
		// An existing file is kept silently when replace is false; Bukkit also logs a warning.
		if(file.exists() && !replace) return;
		file.getParentFile().mkdirs();
		try{
			Files.copy(getClass().getResourceAsStream("/" + name), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable(){}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){ return false; }
}
