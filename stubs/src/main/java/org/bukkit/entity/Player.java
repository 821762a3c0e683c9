// Stand-in for Bukkit's Player: it has every permission that is not denied.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	public final Set<String> denied = new HashSet<>();
	private ItemStack itemInHand = new ItemStack(0);
	private int level, totalExperience;
	private float exp;

	public Player(){ super("player"); }

	private int barSize(){ return 7 + level * 7 / 2; }

	public void giveExp(int amount){
		totalExperience += amount;
		float points = exp * barSize() + amount;
		while(points >= barSize()){
			points -= barSize();
			level++;
		}
		exp = points / barSize();
	}

	public int getLevel(){ return level; }
	public void setLevel(int level){ this.level = level; }
	public float getExp(){ return exp; }
	public void setExp(float exp){ this.exp = exp; }
	public int getTotalExperience(){ return totalExperience; }
	public void setTotalExperience(int totalExperience){ this.totalExperience = totalExperience; }
	public ItemStack getItemInHand(){ return itemInHand; }
	public void setItemInHand(ItemStack itemInHand){ this.itemInHand = itemInHand; }
	public boolean hasPermission(String name){ return !denied.contains(name); }
	public World getWorld(){ return new World(); }
	public Location getEyeLocation(){ return new Location(); }

	public void playEffect(Location location, Effect effect, int data){ getWorld().playEffect(location, effect, data); }

	/**
	 * Unlike Bukkit's players, this prints the level, the bar as points/size, the total and the
	 * held item with its WATER_WORKER level.
	 */
	@Override
	public String toString(){
		return "level " + level + ", bar " + Math.round(exp * barSize()) + "/" + barSize() + ", total " + totalExperience + ", hand "
				+ itemInHand.getTypeId() + " x" + itemInHand.getAmount() + " marker " + itemInHand.getEnchantmentLevel(Enchantment.WATER_WORKER);
	}
}
