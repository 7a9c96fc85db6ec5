// Stand-in for Paper's GameMode: the two modes the plugin sets.
package org.bukkit;

public enum GameMode {
    SURVIVAL,
    SPECTATOR
}
