// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender {
	private final String name;
	private String displayName;
	private final List<PermissionAttachment> attachments = new ArrayList<>();
	private final Inventory inventory = new Inventory(null);

	public Player(String name) {
		this.name = displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Ignores the plugin, so null works; Bukkit throws for a null or disabled plugin.
	 */
	public PermissionAttachment addAttachment(Plugin plugin) {
		PermissionAttachment attachment = new PermissionAttachment();
		attachments.add(attachment);
		return attachment;
	}

	public void removeAttachment(PermissionAttachment attachment) {
		attachments.remove(attachment);
	}

	@Override
	public boolean hasPermission(String node) {
		// No op or default permissions here.
		return attachments.stream().anyMatch(attachment -> Boolean.TRUE.equals(attachment.getPermissions().get(node)));
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}
}
