// Stand-in for Paper's Plugin: a named plugin.
package org.bukkit.plugin;

public interface Plugin {

    String getName();
}
