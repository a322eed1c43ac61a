/*
 * Holds group data under groups.<name>. and user data under users.<player name>. in the plugin's
 * config, reached through one shared instance whose setup must run before any other call. Each
 * write stores the whole value and saves the file at once.
 */
package eu.garnenor.plugins.permissionsos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;

public class SettingsManager {

	private static final SettingsManager instance = new SettingsManager();
	private PermissionsOS plugin;

	public static SettingsManager getInstance(){
		return instance;
	}

	public void setup(PermissionsOS plugin){
		this.plugin = plugin;
	}

	public Group getGroup(String name){
		// A group exists when anything is stored at its path, which is why createGroup writes an
		// empty perms list.
		return plugin.getConfig().contains("groups." + name) ? new Group(name) : null;
	}

	public void createGroup(String name){
		set("groups." + name + ".perms", new ArrayList<String>());
	}

	public List<String> getPerms(Player p){
		return getList(user(p) + "perms");
	}

	public List<String> getGroups(Player p){
		return getList(user(p) + "groups");
	}

	public void setGroup(Player p, String group){
		set(user(p) + "groups", Arrays.asList(group));
	}

	public void addGroup(Player p, String group){
		add(user(p) + "groups", group);
	}

	public void removeGroup(Player p, String group){
		remove(user(p) + "groups", group);
	}

	public void addPerm(Player p, String perm){
		add(user(p) + "perms", perm);
	}

	public void removePerm(Player p, String perm){
		remove(user(p) + "perms", perm);
	}

	private String user(Player p){
		return "users." + p.getName() + ".";
	}

	String getString(String path){
		String value = plugin.getConfig().getString(path);
		// Missing values read as an empty string, so a group without a prefix adds nothing to the
		// display name.
		return value == null ? "" : value;
	}

	List<String> getList(String path){
		return plugin.getConfig().getStringList(path);
	}

	void set(String path, Object value){
		plugin.getConfig().set(path, value);
		plugin.saveConfig();
	}

	void add(String path, String value){
		// Only adds when absent, so adding twice keeps one entry; the list is then written back
		// and saved.
		List<String> list = getList(path);
		if (!list.contains(value)) list.add(value);
		set(path, list);
	}

	void remove(String path, String value){
		List<String> list = getList(path);
		list.remove(value);
		set(path, list);
	}
}
