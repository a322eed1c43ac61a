// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final ItemMeta meta;

	public ItemStack(ItemMeta meta) {
		this.meta = meta;
	}

	/**
	 * The meta itself; Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}
}
