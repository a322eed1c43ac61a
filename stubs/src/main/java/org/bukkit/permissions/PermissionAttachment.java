// Stand-in for Bukkit's PermissionAttachment.
package org.bukkit.permissions;

import java.util.*;

public class PermissionAttachment {
	private final Map<String, Boolean> permissions = new HashMap<>();

	public void setPermission(String node, boolean value) {
		permissions.put(node, value);
	}

	/**
	 * The live map; Bukkit returns a copy.
	 */
	public Map<String, Boolean> getPermissions() {
		return permissions;
	}
}
