// Stand-in for Paper's Chunk: keeps the plugin chunk tickets that hold it loaded.
package org.bukkit;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class Chunk {

    private final Set<Plugin> pluginChunkTickets = new HashSet<>();

    public void addPluginChunkTicket(Plugin plugin) {
        pluginChunkTickets.add(plugin);
    }

    public void removePluginChunkTicket(Plugin plugin) {
        pluginChunkTickets.remove(plugin);
    }

    // host
    public Set<Plugin> getPluginChunkTickets() {
        return pluginChunkTickets;
    }
}
