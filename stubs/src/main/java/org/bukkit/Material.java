// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	/**
	 * Only four constants exist in this stub, unlike Bukkit's long Material list.
	 */
	STONE(1), ENDER_PORTAL_FRAME(120), ENDER_PEARL(368), EYE_OF_ENDER(381);

	private final int id;

	Material(int id){ this.id = id; }

	public int getId(){ return id; }
}
