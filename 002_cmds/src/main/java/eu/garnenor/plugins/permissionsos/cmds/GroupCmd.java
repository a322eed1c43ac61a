/*
 * Handles the group subcommand by reading or changing groups held by the SettingsManager
 * singleton, after checking the sender's permission node for the chosen action. A bare group name
 * either creates the group or lists its permission nodes, depending on whether the group exists
 * yet. With more arguments, the second names an action and the third supplies its value. Every
 * outcome goes back to the sender as a colored chat message.
 */
package eu.garnenor.plugins.permissionsos.cmds;

import eu.garnenor.plugins.permissionsos.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class GroupCmd extends PermissionsCommand {

	/**
	 * Arguments are positional: args[0] is the group name, args[1] an action matched without
	 * regard to case, and args[2] its value; for example ["admin", "ADDPERM", "foo.bar"] adds the
	 * node foo.bar to admin.
	 */
	@Override
	public void run(CommandSender sender, String[] args) {
		if (args.length == 0){
			sender.sendMessage(ChatColor.RED + "Please specify a group."); return;
		} else {
			String g = args[0];
			if (args.length < 2){
				// A missing group turns the one-argument form into creation, so the same form both
				// creates and views, each under its own permission node.
				if (SettingsManager.getInstance().getGroup(g) == null){
					if (!sender.hasPermission("permissionsos.group.create")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						SettingsManager.getInstance().createGroup(g);
						sender.sendMessage(ChatColor.GREEN+"Created group!");	
					}
				} else {
					if (!sender.hasPermission("permissionsos.group.view")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						// An empty list gets one explanatory line, since the loop below would
						// otherwise send nothing at all.
						if (SettingsManager.getInstance().getGroup(g).getPerms().size() == 0){
							sender.sendMessage(ChatColor.YELLOW+"No permissions for " + g);
							return;
						}
						for (String perm : SettingsManager.getInstance().getGroup(g).getPerms()){
							sender.sendMessage(ChatColor.YELLOW+perm);
						}
					}
				}
			} else {
				// Existence is checked before any permission check, so even a sender lacking the
				// action's node learns whether the group exists.
				if (SettingsManager.getInstance().getGroup(g) == null){
					sender.sendMessage(ChatColor.RED + "Group " + g + " does not exist."); return;
				}
				// Each action is guarded by a node made of permissionsos.group. plus the action
				// word; an action matching no branch falls through and sends no reply.
				if (args[1].equalsIgnoreCase("setprefix")){
					if (!sender.hasPermission("permissionsos.group.setprefix")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						SettingsManager.getInstance().getGroup(g).setPrefix(args[2]);
						sender.sendMessage(ChatColor.GREEN+"Set prefix "+args[2]+" to group " + g);	
					}
				} else if (args[1].equalsIgnoreCase("setsuffix")){
					if (!sender.hasPermission("permissionsos.group.setsuffix")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						SettingsManager.getInstance().getGroup(g).setSuffix(args[2]);
						sender.sendMessage(ChatColor.GREEN+"Set suffix "+args[2]+" to group " + g);	
					}
				} else if (args[1].equalsIgnoreCase("addinh")){
					if (!sender.hasPermission("permissionsos.group.addinh")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						SettingsManager.getInstance().getGroup(g).addInh(args[2]);
						sender.sendMessage(ChatColor.GREEN+"Added inheritance "+args[2]+" to group " + g);	
					}
				} else if (args[1].equalsIgnoreCase("removeinh")){
					if (!sender.hasPermission("permissionsos.group.removeinh")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						SettingsManager.getInstance().getGroup(g).removeInh(args[2]);
						sender.sendMessage(ChatColor.GREEN+"Removed inheritance "+args[2]+" from group " + g);	
					}
				} else if (args[1].equalsIgnoreCase("addperm")){
					if (!sender.hasPermission("permissionsos.group.addperm")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						SettingsManager.getInstance().getGroup(g).addPerm(args[2]);
						sender.sendMessage(ChatColor.GREEN+"Added permission node "+args[2]+" to group " + g);	
					}
				} else if (args[1].equalsIgnoreCase("removeperm")){
					if (!sender.hasPermission("permissionsos.group.removeperm")){
						sender.sendMessage(ChatColor.RED+"You are not permitted to use that command.");
					} else {
						SettingsManager.getInstance().getGroup(g).removePerm(args[2]);
						sender.sendMessage(ChatColor.GREEN+"Removed permission node "+args[2]+" from group " + g);	
					}
				} 
			}
		}
	}

	/**
	 * The usage string mirrors the forms run accepts: a name alone, or a name followed by an
	 * action and its value.
	 */
	public GroupCmd(){
		super("group", "<name> [<setprefix | setsuffix | addinh | removeinh | addperm | removeperm> <prefix | suffix | group | permission>]");
	}
}
