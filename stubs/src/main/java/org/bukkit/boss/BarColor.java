// Stand-in for Paper's BarColor: the one colour the plugin uses.
package org.bukkit.boss;

public enum BarColor {
    PURPLE
}
