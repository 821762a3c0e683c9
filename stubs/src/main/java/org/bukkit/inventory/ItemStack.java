// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.enchantments.Enchantment;

public class ItemStack {
	/**
	 * The amount is fixed here, while Bukkit's ItemStack has setAmount.
	 */
	private final int typeId, amount;
	private final Map<Enchantment, Integer> enchantments = new HashMap<>();

	public ItemStack(int typeId){ this(typeId, 1); }

	public ItemStack(int typeId, int amount){ this.typeId = typeId; this.amount = amount; }

	public int getTypeId(){ return typeId; }
	public int getAmount(){ return amount; }
	public boolean containsEnchantment(Enchantment enchantment){ return enchantments.containsKey(enchantment); }
	public int getEnchantmentLevel(Enchantment enchantment){ return enchantments.getOrDefault(enchantment, 0); }
	public void addUnsafeEnchantment(Enchantment enchantment, int level){ enchantments.put(enchantment, level); }
	public void removeEnchantment(Enchantment enchantment){ enchantments.remove(enchantment); }
}
