/*
 * Reads and writes one group's settings through SettingsManager under the path groups.<name>., so
 * a Group holds no data of its own and every setter saves the config at once.
 */
package eu.garnenor.plugins.permissionsos;

import java.util.List;

public class Group {

	private final String path;
	private final SettingsManager settings = SettingsManager.getInstance();

	/**
	 * Builds the path without checking that the group exists; SettingsManager.getGroup checks that
	 * before creating one.
	 */
	public Group(String name){
		path = "groups." + name + ".";
	}

	public List<String> getPerms(){
		return settings.getList(path + "perms");
	}

	public List<String> getInheritance(){
		return settings.getList(path + "inheritance");
	}

	public String getPrefix(){
		return settings.getString(path + "prefix");
	}

	public String getSuffix(){
		return settings.getString(path + "suffix");
	}

	public void setPrefix(String prefix){
		settings.set(path + "prefix", prefix);
	}

	public void setSuffix(String suffix){
		settings.set(path + "suffix", suffix);
	}

	public void addInh(String group){
		settings.add(path + "inheritance", group);
	}

	public void removeInh(String group){
		settings.remove(path + "inheritance", group);
	}

	public void addPerm(String perm){
		settings.add(path + "perms", perm);
	}

	public void removePerm(String perm){
		settings.remove(path + "perms", perm);
	}
}
