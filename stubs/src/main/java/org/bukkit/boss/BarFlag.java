// Stand-in for Paper's BarFlag: the one flag the plugin uses.
package org.bukkit.boss;

public enum BarFlag {
    PLAY_BOSS_MUSIC
}
