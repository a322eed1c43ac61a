/*
 * Base for each subcommand: PermissionsOS matches its name to the first argument, hands the
 * remaining arguments to run, and prints name and usage as help.
 */
package eu.garnenor.plugins.permissionsos.cmds;

import org.bukkit.command.CommandSender;

public abstract class PermissionsCommand {

	private final String name, usage;

	public abstract void run(CommandSender sender, String[] args);

	public String getName(){
		return name;
	}

	public String getUsage(){
		return usage;
	}

	public PermissionsCommand(String name, String usage){
		this.name = name;
		this.usage = usage;
	}
}
