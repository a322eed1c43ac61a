package eu.garnenor.plugins.metarestrict;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MetaRestrictTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private String run(String... lines) {
		// Clearing first makes the result hold only what these lines printed.
		out.reset();
		for (String line : lines) server.console(line);
		return out.toString();
	}

	private File start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(out, true));
		server.load(new File("target/classes"));
		return new File(folder.getRoot(), "plugins/MetaRestrict/config.yml");
	}

	@Test
	public void startWritesTheDefaultConfig() throws Exception {
		File config = start();
		server.stop();
		assertEquals("MetaRestrict has been enabled!\nMetaRestrict has been disabled!\n", out.toString());
		assertTrue(new String(Files.readAllBytes(config.toPath())).contains("lore:\n  enchant: []\n  anvil: []\n  beacon: []"));
	}

	@Test
	public void restrictedItemsAreRefusedInTheirInventoryUnlessBypassed() throws Exception {
		Files.write(start().toPath(), "name: {anvil: [Excalibur], beacon: [Star]}\nlore: {enchant: [Cursed]}\n".getBytes());
		String refused = "[Steve] You are not allowed to use that item in ";
		assertEquals(refused + "an anvil.\nClick cancelled\n", run("join Steve", "click Steve ANVIL CRAFTING Excalibur"));
		// Book|Cursed makes an item named Book with one lore line Cursed, so the enchanting lore
		// list refuses it.
		assertEquals(refused + "an enchantment table.\nClick cancelled\n", run("click Steve ENCHANTING CRAFTING Book|Cursed"));
		// With CRAFTING:3 the item goes into hotbar slot 3 and the cursor is empty, so the hotbar
		// item is what gets refused.
		assertEquals(refused + "a beacon.\nClick cancelled\n", run("click Steve BEACON CRAFTING:3 Star"));
		// One passes for each reason: a chest has no list, the slot is not CRAFTING, and Stick is
		// in no list.
		assertEquals("Click passed\nClick passed\nClick passed\n", run("click Steve CHEST CRAFTING Excalibur",
				"click Steve ANVIL CONTAINER Excalibur", "click Steve ANVIL CRAFTING Stick"));
		server.getPlayer("Steve").addAttachment(null).setPermission("metarestrict.bypass.anvil", true);
		assertEquals("Click passed\n", run("click Steve ANVIL CRAFTING Excalibur"));
		assertEquals(refused + "a beacon.\nClick cancelled\n", run("click Steve BEACON CRAFTING Star"));
	}
}
