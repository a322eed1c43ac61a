/*
 * Handles the user subcommand for an online player by reading or changing that player's groups and
 * nodes through the SettingsManager singleton. It first resolves the named player, then checks the
 * sender's permission node for the chosen action. A name alone lists the player's permission
 * nodes; with more arguments, args[1] picks an action matched without regard to case and args[2]
 * gives the group or node. Results and refusals go back to the sender as colored chat messages.
 */
package eu.garnenor.plugins.permissionsos.cmds;

import eu.garnenor.plugins.permissionsos.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UserCmd extends PermissionsCommand {

	/**
	 * Looking up a player by name uses a Bukkit method marked deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void run(CommandSender sender, String[] args) {
		if (args.length == 0){
			sender.sendMessage(ChatColor.RED + "Please specify a user."); return;
		} else {
			// Only players currently online are found, so offline players cannot be viewed or
			// edited through this command.
			Player p = Bukkit.getServer().getPlayer(args[0]);
			if (p == null){
				sender.sendMessage(ChatColor.RED + "Player " + args[0] + " is not online."); return;
			}
			if (args.length < 2){
				if (!sender.hasPermission("permissionsos.user.view")){
					sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
				} else {
					// No return follows the empty-list message; the loop below then runs zero
					// times, so nothing else is sent.
					if (SettingsManager.getInstance().getPerms(p).size() == 0){
						sender.sendMessage(ChatColor.YELLOW+"No permissions for " + p.getName());
					}
					for (String perm : SettingsManager.getInstance().getPerms(p)){
						sender.sendMessage(ChatColor.YELLOW+perm);
					}
				}
			} else {
				// The third argument is read once here as a group name for the group actions,
				// while the node actions read args[2] directly.
				String g = args[2];
				if (args[1].equalsIgnoreCase("setgroup")){
					if (!sender.hasPermission("permissionsos.user.setgroup")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						// setgroup and addgroup both refuse names that getGroup cannot find, so
						// this command assigns players only to existing groups.
						if (SettingsManager.getInstance().getGroup(g) == null){
							sender.sendMessage(ChatColor.RED+"Group " + g + " does not exist.");
						} else {
							SettingsManager.getInstance().setGroup(p, g);
							sender.sendMessage(ChatColor.GREEN+"Set group "+g+" to player "+p.getName());
						}
					}
				} else if (args[1].equalsIgnoreCase("addgroup")){
					if (!sender.hasPermission("permissionsos.user.addgroup")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						if (SettingsManager.getInstance().getGroup(g) == null){
							sender.sendMessage(ChatColor.RED+"Group " + g + " does not exist.");
						} else {
							SettingsManager.getInstance().addGroup(p, g);
							sender.sendMessage(ChatColor.GREEN+"Added group "+g+" to player "+p.getName());
						}
					}
				} else if (args[1].equalsIgnoreCase("removegroup")){
					if (!sender.hasPermission("permissionsos.user.removegroup")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						// removegroup checks the player's own group list rather than whether the
						// group exists, so a name the player lacks is reported and removeGroup is
						// not called.
						if (!SettingsManager.getInstance().getGroups(p).contains(g)){
							sender.sendMessage(ChatColor.RED+"The player is not in the group " + g);
							return;
						}
						SettingsManager.getInstance().removeGroup(p, g);
						sender.sendMessage(ChatColor.GREEN+"Removed group "+g+" from player "+p.getName());
					}
				} else if (args[1].equalsIgnoreCase("addperm")){
					if (!sender.hasPermission("permissionsos.user.addperm")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						// Node actions do no existence check; the string is stored as given.
						SettingsManager.getInstance().addPerm(p, args[2]);
						sender.sendMessage(ChatColor.GREEN+"Added permission node "+args[2]+" to " + p.getName());
					}
				} else if (args[1].equalsIgnoreCase("removeperm")){
					if (!sender.hasPermission("permissionsos.user.removeperm")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						SettingsManager.getInstance().removePerm(p, args[2]);
						sender.sendMessage(ChatColor.GREEN+"Removed permission node "+args[2]+" from " + p.getName());
					}
				} 
			}
		}
	}
	/**
	 * The usage string mirrors the accepted forms: a name alone, or a name with an action and its
	 * group or node argument.
	 */
	public UserCmd(){
		super("user", "<name> [<setgroup | addgroup | removegroup | addperm | removeperm> <group | permission>]");
	}

}
