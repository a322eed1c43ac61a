// Stand-in for Bukkit's InventoryType.
package org.bukkit.event.inventory;

public enum InventoryType {
	ENCHANTING, ANVIL, BEACON, CHEST;

	public enum SlotType {
		CRAFTING, CONTAINER
	}
}
