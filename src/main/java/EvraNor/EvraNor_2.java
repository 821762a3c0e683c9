/*
 * Acts as the Bukkit plugin entry point. It loads the plain and imbued pearl item ids and the
 * level cap from config, registers the interaction listener, and offers a command that charges a
 * held pearl with a chosen number of levels. The listener and the command read these static
 * fields, so onEnable must run before either is used.
 */
package EvraNor;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EvraNor_2 extends JavaPlugin {

	public static final boolean DEBUG = false;
	public static EvraNorListener listener;
	public static Logger logger;
	public static Server server;
	public static int itemid;
	public static int imbuedid;
	public static int maxlevel;
	

	@Override
	public void onEnable(){
		logger = Logger.getLogger("Minecraft");
		server = getServer();
		File file = new File(this.getDataFolder(), "config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		// If the stored configversion is below 2 or absent (read as 0), the bundled config.yml
		// overwrites the file and is reloaded; otherwise missing keys take defaults.
		final int configversion = 2;
		if(configversion > config.getInt("configversion", 0)){
			this.saveResource("config.yml", true);
			this.reloadConfig();
		} else this.getConfig().options().copyDefaults(true);
		itemid = this.getConfig().getInt("itemid");
		imbuedid = this.getConfig().getInt("imbuedid");
		maxlevel = this.getConfig().getInt("maxlevel");

		listener = new EvraNorListener(this);
		server.getPluginManager().registerEvents(listener, this);
		
		logger.info("EvraNor: Plugin loading complete. Plugin enabled.");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if(!(sender instanceof Player)){
			sender.sendMessage("Console can't use this!");
			return true;
		}
		Player p = (Player) sender;
		
		// An imbued-id pearl at level 0 falls through and is charged like a plain pearl.
		if(p.getItemInHand().getTypeId()==imbuedid){
			int level = p.getItemInHand().getEnchantmentLevel(Enchantment.WATER_WORKER);
			if(level > 0){
				sender.sendMessage("This pearl is imbued with "+levelToXP(level)+"xp (level 0->"+level+")!");
				return true;
			}
		} else if(p.getItemInHand().getTypeId()!=itemid){
			sender.sendMessage("You aren't holding a pearl.");
			return true;
		}
		if(listener.isStacked(p, p.getItemInHand())){
			return true;
		}
		try{
			// Refreshes the total experience that pearlCharge subtracts from.
			listener.updateXPDisplay(p);
			// A missing or non-numeric args[0] throws, and returning false makes Bukkit show the
			// usage.
			int level = Math.min(p.getLevel(), Integer.parseInt(args[0]));
			if(level > 0){
				listener.pearlCharge(p, level, p.getItemInHand());
			} else {
				sender.sendMessage("You have less than 7 experience, hardly worth storing.");
			}
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * For example, level 1 gives 7 and level 2 gives 17, the same as the per-level 7+(i*7>>1) sum
	 * in updateXPDisplay.
	 */
	public int levelToXP(int level){
		return (int) Math.round((1.75*level + 5) * level);
	}
}
