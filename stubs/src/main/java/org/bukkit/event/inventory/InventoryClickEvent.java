// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final Player whoClicked;
	private final Inventory inventory;
	private final InventoryType.SlotType slotType;
	private final ItemStack cursor;
	private final int hotbarButton;
	private boolean cancelled;

	/**
	 * Takes each value directly; Bukkit's constructor builds them from a view, slot, click and
	 * action.
	 */
	public InventoryClickEvent(Player whoClicked, Inventory inventory, InventoryType.SlotType slotType, ItemStack cursor, int hotbarButton) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slotType = slotType;
		this.cursor = cursor;
		this.hotbarButton = hotbarButton;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public int getHotbarButton() {
		return hotbarButton;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
