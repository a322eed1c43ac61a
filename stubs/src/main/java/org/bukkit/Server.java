// Stand-in for Bukkit's Server, and the runnable stand-in server.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is not a CommandSender and keeps a separate console sender; this stub is its own
 * console, so its permission checks always pass and its messages print with no name in front.
 */
public class Server implements CommandSender {
	private final File folder;
	private final PrintStream out;
	private final Logger logger = new Logger(null, null) {
		public void info(String message) {
			print(message);
		}
	};
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) server.load(jar);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) server.console(line);
		server.stop();
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * An exact, case-sensitive lookup, while Bukkit's getPlayer also matches a name by
	 * case-insensitive prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void sendMessage(String message) {
		print(message);
	}

	public boolean hasPermission(String node) {
		return true;
	}

	public void print(String text) {
		out.println(text.replaceAll("\u00a7.", ""));
	}

	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + yml.get("name")), loader);
		for (Object name : ((Map<?, ?>) yml.getOrDefault("commands", Collections.emptyMap())).keySet()) commands.put(name.toString(), plugin);
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void console(String line) {
		String[] words = line.split(" ", 3);
		try {
			switch (words[0]) {
			case "join":
				Player player = new Player(words[1]);
				players.put(words[1], player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
				break;
			case "click":
				String[] click = line.split(" ", 5);
				String[] meta = (click.length > 4 ? click[4] : "").split("\\|", 2);
				ItemStack item = new ItemStack(new ItemMeta(meta[0].isEmpty() ? null : meta[0], meta.length > 1 ? Collections.singletonList(meta[1]) : null));
				String[] slot = click[3].split(":");
				int key = slot.length > 1 ? Integer.parseInt(slot[1]) : -1;
				if (key >= 0) players.get(click[1]).getInventory().setItem(key, item);
				InventoryClickEvent event = new InventoryClickEvent(players.get(click[1]), new Inventory(InventoryType.valueOf(click[2])), InventoryType.SlotType.valueOf(slot[0]), key < 0 ? item : null, key);
				pluginManager.callEvent(event);
				print(event.isCancelled() ? "Click cancelled" : "Click passed");
				break;
			case "chat":
				print("<" + players.get(words[1]).getDisplayName() + "> " + words[2]);
				break;
			case "as":
				dispatch(players.get(words[1]), words[2]);
				break;
			default:
				dispatch(this, line);
			}
		} catch (Exception e) {
			print("Error: " + (e.getCause() == null ? e : e.getCause()));
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		JavaPlugin plugin = commands.get(words[0]);
		if (plugin == null) print("Unknown command");
		else plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) plugin.onDisable();
	}
}
