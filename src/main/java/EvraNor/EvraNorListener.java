package EvraNor;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class EvraNorListener implements Listener {
	public static EvraNor_2 plugin;
	/**
	 * The enchantment is only a marker: its level stores the XP level held in the pearl.
	 */
	private static final Enchantment enchantment = Enchantment.WATER_WORKER;
	long timer;

	public EvraNorListener(EvraNor_2 plugin) {
		EvraNorListener.plugin = plugin;
	}

	//checks if the player presses left/right click with a pearl
	//disallows the throwing of ender pearls
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		ItemStack item = event.getItem();
		int typeId;
		if(item!=null){
			typeId = item.getTypeId();
			// Only the configured plain and imbued item ids are handled; everything else passes
			// through untouched.
			if(typeId!=EvraNor_2.itemid&&typeId!=EvraNor_2.imbuedid){
				return;
			}
		} else return;
		Player p = event.getPlayer();

		if(item.containsEnchantment(enchantment)&&(event.getAction()==Action.RIGHT_CLICK_BLOCK||event.getAction()==Action.RIGHT_CLICK_AIR)){
			int level = item.getEnchantmentLevel(enchantment);
			p.sendMessage("This pearl is imbued with "+plugin.levelToXP(level)+"xp (level 0->"+level+")!");
			// Stops an imbued pearl from being placed into an end portal frame as if it were an
			// Eye of Ender.
			if(event.getAction()==Action.RIGHT_CLICK_BLOCK&&event.getClickedBlock().getType()==Material.ENDER_PORTAL_FRAME){
				event.setUseInteractedBlock(Event.Result.DENY);
				p.sendMessage("Pft, trying to skip blaze powder? This only /looks/ like an Eye of Ender 9_9");
			}
			// Denying item use keeps an imbued pearl from being thrown while it is inspected.
			event.setUseItemInHand(Event.Result.DENY);
		} else if(event.getAction()==Action.LEFT_CLICK_AIR||event.getAction()==Action.LEFT_CLICK_BLOCK){
			if(isStacked(p, item)){
				return;
			}
			int level = updateXPDisplay(p); //get the level of the player
			if(item.containsEnchantment(enchantment)){
				pearlRestore(p, item);
			} else if(typeId==EvraNor_2.itemid&&level>0){
				pearlCharge(p,level,item);
			}
		} else if(event.getAction()==Action.RIGHT_CLICK_BLOCK){
			// An imbued id without the marker also lands here, and plain ender pearls are never
			// thrown.
			if(typeId==Material.ENDER_PEARL.getId()||((typeId==Material.EYE_OF_ENDER.getId())&&(event.getClickedBlock().getType()!=Material.ENDER_PORTAL_FRAME))){
				p.sendMessage("Throwing a pearl at your feet would hurt!");
				event.setUseItemInHand(Event.Result.DENY);
			}
		}
	}

	//charging and restoring replace the whole hand stack with one pearl, so a stack is refused
	public boolean isStacked(Player p, ItemStack item){
		if(item.getAmount()>1){
			p.sendMessage("To store experience in the pearl, please unstack them!");
			return true;
		}
		return false;
	}

	//updates the displayed total experience count and returns the level of the player
	public int updateXPDisplay(Player p){
		int level = p.getLevel();
		// XP for the current bar is 7 + floor(7*level/2). Level 2 at half a bar gives 14*0.5 + 7 +
		// 10 = 24.
		int expneeded = 7+(level * 7 >> 1);
		int totalexp = Math.round(expneeded*p.getExp());
		for(int i =0; i<level ;i++){
			totalexp+=7+(i*7>>1);
		}
		// This must run before pearlCharge, which reads getTotalExperience.
		p.setTotalExperience(totalexp);
		return level;
	}

	//charges the ender pearl with the specified level of xp
	//will delete relavent xp
	public void pearlCharge(Player p, int level, ItemStack item){
		if(!p.hasPermission("evranor.imbue")) {
			p.sendMessage("You don't have permission to imbue XP into a pearl!");
			return;
		}
		if(level > EvraNor_2.maxlevel){
			level = EvraNor_2.maxlevel;
		}
		int totalxp = p.getTotalExperience();
		// Level 3 stores levelToXP(3) = 31, the same as 7 + 10 + 14.
		int xptoleave = totalxp-plugin.levelToXP(level);
		// Resetting to zero and re-giving the rest makes level and bar be recomputed from the
		// remainder.
		p.setExp(0);
		p.setLevel(0);
		p.setTotalExperience(0);
		p.giveExp(xptoleave);
		//give back the exp you're not taking
		ItemStack imbuedPearl = new ItemStack(EvraNor_2.imbuedid);
		imbuedPearl.addUnsafeEnchantment(enchantment, level);
		p.setItemInHand(imbuedPearl);

		p.sendMessage("Imbued this pearl with "+plugin.levelToXP(level)+"xp (level 0->"+level+")!");
		p.getWorld().playEffect(p.getEyeLocation(), Effect.ENDER_SIGNAL, 0); //just a pretty effect
		p.playEffect(p.getEyeLocation(), Effect.EXTINGUISH, 0);
	}

	//takes the xp off the ender pearl and returns it to the user
	public void pearlRestore(Player p, ItemStack item){
		if(!p.hasPermission("evranor.restore")) {
			p.sendMessage("You don't have permission to restore XP from an imbued pearl!");
			return;
		}
		int level = item.getEnchantmentLevel(enchantment);
		item.removeEnchantment(enchantment);
		p.setItemInHand(new ItemStack(EvraNor_2.itemid));
		int exptogive = plugin.levelToXP(level);
		p.sendMessage("Restoring "+exptogive+"xp (level 0->"+level+")!");

		int stepexp=0;
		while(exptogive > 0){
			// Each step gives at most the XP left in the current bar, so one giveExp crosses at
			// most one level. At level 0 with an empty bar this gives 7.
			stepexp=(7+(p.getLevel() * 7 >> 1))-((int) ((7+(p.getLevel() * 7 >> 1))*p.getExp()));
			if(stepexp>exptogive){
				stepexp=exptogive;
			}
			p.giveExp(stepexp);
			exptogive-=stepexp;
		}

		p.getWorld().playEffect(p.getEyeLocation(), Effect.ENDER_SIGNAL, 0); //just a pretty effect
		p.playEffect(p.getEyeLocation(), Effect.EXTINGUISH, 0);
	}
}
