/*
 * Enabling hands the plugin to SettingsManager, which every settings call needs, and listens for
 * joins. A command runs the subcommand named by its first argument, then rebuilds each online
 * player from the saved settings so the change applies at once; a join rebuilds that player too.
 * Rebuilding grants the player's own nodes, then those of each group and every group it inherits,
 * and sets the display name.
 */
package eu.garnenor.plugins.permissionsos;

import eu.garnenor.plugins.permissionsos.cmds.GroupCmd;
import eu.garnenor.plugins.permissionsos.cmds.PermissionsCommand;
import eu.garnenor.plugins.permissionsos.cmds.UserCmd;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.java.JavaPlugin;

public class PermissionsOS extends JavaPlugin implements Listener {

	private final PermissionsCommand[] cmds = { new GroupCmd(), new UserCmd() };
	/**
	 * The last attachment made for each player name, kept so the next rebuild can remove it rather
	 * than leave old nodes granted.
	 */
	private final Map<String, PermissionAttachment> attachments = new HashMap<>();

	@Override
	public void onEnable(){
		SettingsManager.getInstance().setup(this);
		getServer().getPluginManager().registerEvents(this, this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		for (PermissionsCommand c : cmds){
			if (args.length > 0 && c.getName().equalsIgnoreCase(args[0])){
				c.run(sender, Arrays.copyOfRange(args, 1, args.length));
				for (Player p : getServer().getOnlinePlayers()){
					apply(p);
				}
				return true;
			}
		}
		// Reached with no arguments or an unknown subcommand name; prints one usage line per
		// subcommand.
		for (PermissionsCommand c : cmds){
			sender.sendMessage(ChatColor.RED+"/permissionsos "+c.getName()+" "+c.getUsage());
		}
		return true;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		apply(e.getPlayer());
	}

	private void apply(Player p){
		PermissionAttachment a = p.addAttachment(this);
		PermissionAttachment old = attachments.put(p.getName(), a);
		if (old != null) p.removeAttachment(old);
		for (String perm : SettingsManager.getInstance().getPerms(p)){
			a.setPermission(perm, true);
		}
		Set<String> seen = new HashSet<>();
		List<String> groups = SettingsManager.getInstance().getGroups(p);
		for (String g : groups){
			addGroupPerms(a, g, seen);
		}
		// Only the first listed group gives prefix and suffix: first group admin with prefix [A]
		// and suffix ! turns Steve into [A]Steve!; with no groups, or a first group missing from
		// the config, the plain name is used.
		Group first = groups.isEmpty() ? null : SettingsManager.getInstance().getGroup(groups.get(0));
		p.setDisplayName(first == null ? p.getName() : first.getPrefix() + p.getName() + first.getSuffix());
	}

	// Each group once, so that inheritance in a circle ends.
	private void addGroupPerms(PermissionAttachment a, String name, Set<String> seen){
		Group g = SettingsManager.getInstance().getGroup(name);
		if (g == null || !seen.add(name)) return;
		for (String perm : g.getPerms()){
			a.setPermission(perm, true);
		}
		for (String inh : g.getInheritance()){
			addGroupPerms(a, inh, seen);
		}
	}
}
