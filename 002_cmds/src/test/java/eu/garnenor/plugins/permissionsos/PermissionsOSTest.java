package eu.garnenor.plugins.permissionsos;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PermissionsOSTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private String run(String... lines){
		out.reset();
		for (String line : lines) server.console(line.replaceFirst("^p ", "permissionsos "));
		return out.toString();
	}

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(out, true));
		server.load(new File("target/classes"));
		run("join Steve");
	}

	@Test
	public void usageIsSentWithoutASubcommand(){
		assertTrue(run("permissionsos").matches("/permissionsos group <name> .*\n/permissionsos user <name> .*\n"));
	}

	@Test
	public void groupsAreCreatedViewedAndEdited(){
		// The first line creates admin; the same line again, with no action, lists its nodes, of
		// which there are none yet.
		assertEquals("Created group!\nNo permissions for admin\nGroup nosuch does not exist.\n", run("p group admin", "p group admin", "p group nosuch addperm a.b"));
		run("p group admin addperm a.b", "p group admin addperm c.d", "p group admin removeperm a.b");
		assertEquals("c.d\n", run("p group admin"));
	}

	@Test
	public void groupNodesInheritanceAndPrefixReachThePlayer() throws Exception {
		// MetaRestrict is loaded as well, so a node granted through groups shows up as an anvil
		// click that passes.
		server.load(new File("../001_metarestrict/target/classes"));
		Files.write(new File(folder.getRoot(), "plugins/MetaRestrict/config.yml").toPath(), "name: {anvil: [Excalibur]}\n".getBytes());
		run("p group admin", "p group mods", "p group mods addperm metarestrict.bypass.anvil", "p group admin addinh mods",
				"p group admin setprefix [A]", "p group admin setsuffix !", "p user Steve addgroup admin");
		// The bypass reaches Steve only through admin inheriting mods, and the chat line shows
		// admin's prefix and suffix around his name.
		assertEquals("Click passed\n<[A]Steve!> hi\n", run("click Steve ANVIL CRAFTING Excalibur", "chat Steve hi"));
		run("p group admin removeinh mods");
		assertTrue(run("click Steve ANVIL CRAFTING Excalibur").endsWith("Click cancelled\n"));
	}

	@Test
	public void usersGetGroupsAndNodes(){
		run("p group admin", "p group mods", "p group mods addperm mods.node");
		assertEquals("Group nosuch does not exist.\nPlayer Alex is not online.\n", run("p user Steve addgroup nosuch", "p user Alex addgroup mods"));
		// setgroup replaces the whole list with mods, so the next line finds Steve no longer in
		// admin.
		run("p user Steve addgroup admin", "p user Steve setgroup mods", "p user Steve addperm own.node");
		assertEquals("The player is not in the group admin\n", run("p user Steve removegroup admin"));
		Player steve = server.getPlayer("Steve");
		assertTrue(steve.hasPermission("mods.node") && steve.hasPermission("own.node"));
		run("p user Steve removegroup mods", "p user Steve removeperm own.node");
		// Each command rebuilds Steve's attachment, so removed nodes stop counting on the same
		// Player object.
		assertFalse(steve.hasPermission("mods.node") || steve.hasPermission("own.node"));
		assertEquals("No permissions for Steve\n", run("p user Steve"));
	}

	@Test
	public void actionsNeedTheirNode(){
		// Sent as Steve, the command checks his nodes; console lines pass every check on this
		// server.
		assertEquals("[Steve] You are not permitted to use that command.\n", run("as Steve permissionsos group mods"));
		run("p user Steve addperm permissionsos.group.create");
		assertEquals("[Steve] Created group!\n", run("as Steve permissionsos group mods"));
	}

	@Test
	public void dataIsKeptAcrossARestart() throws Exception {
		run("p group admin", "p group admin addperm a.b", "p user Steve addgroup admin");
		server.stop();
		// A new server over the same folder reads the saved config, and joining Steve again
		// rebuilds his nodes from it.
		start();
		assertTrue(server.getPlayer("Steve").hasPermission("a.b"));
	}
}
