// Stand-in for the game server: it enables the plug-in, then plays one player's lines.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager(){ return pluginManager; }

	public static void main(String[] args) throws Exception {
		run(new File("plugins"), new Scanner(System.in));
	}

	/**
	 * Bukkit's Server has no such method: here one player and a console replay the script line by
	 * line, and the event's use results and the player's state are printed after every line.
	 */
	public static void run(File plugins, Scanner in) throws Exception {
		Server server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(server, new File(plugins, (String) description.get("name")));
		plugin.onEnable();
		Map<String, Map<String, String>> commands = (Map) description.get("commands");
		Player player = new Player();
		CommandSender console = new CommandSender("console");
		while(in.hasNextLine()){
			String[] words = in.nextLine().trim().split(" +");
			switch(words[0]){
				case "give": player.giveExp(Integer.parseInt(words[1])); break;
				case "hold": player.setItemInHand(new ItemStack(Integer.parseInt(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1)); break;
				case "deny": player.denied.add(words[1]); break;
				case "left": case "right":
					boolean onBlock = words.length > 1;
					PlayerInteractEvent event = new PlayerInteractEvent(player, Action.valueOf(words[0].toUpperCase() + "_CLICK_" + (onBlock ? "BLOCK" : "AIR")),
							player.getItemInHand(), onBlock ? new Block(Material.valueOf(words[1])) : null);
					server.pluginManager.callEvent(event);
					System.out.println("item use " + event.useItemInHand() + ", block use " + event.useInteractedBlock());
					break;
				default:
					CommandSender sender = words[0].equals("console") ? console : player;
					int at = sender == console ? 1 : 0;
					String label = words[at].replace("/", "");
					Map<String, String> command = commands.get(label);
					if(command == null) sender.sendMessage("Unknown command.");
					else if(!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, at + 1, words.length))){
						sender.sendMessage(command.get("usage").replace("<command>", label));
					}
			}
			System.out.println(player);
		}
	}
}
