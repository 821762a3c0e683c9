// Stand-in for Bukkit's World: effects are printed, not shown.
package org.bukkit;

public class World {
	public void playEffect(Location location, Effect effect, int data){ System.out.println("effect " + effect); }
}
