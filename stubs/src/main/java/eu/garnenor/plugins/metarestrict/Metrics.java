// Stand-in for the plugin-metrics client: its server can't be reached here, so it sends nothing.
package eu.garnenor.plugins.metarestrict;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	public Metrics(Plugin plugin) throws IOException {
	}

	public void start() {
	}
}
