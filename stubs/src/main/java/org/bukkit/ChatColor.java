// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	RED, GREEN, YELLOW;

	@Override
	public String toString() {
		return "\u00a7" + "cae".charAt(ordinal());
	}
}
