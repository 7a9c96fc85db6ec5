// Stand-in for Paper's EventPriority: handlers run from the first constant to the last.
package org.bukkit.event;

public enum EventPriority {
    /**
     * Bukkit also has LOWEST, LOW, HIGH and MONITOR.
     */
    NORMAL,
    HIGHEST
}
