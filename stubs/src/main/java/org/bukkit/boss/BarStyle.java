// Stand-in for Paper's BarStyle: the one style the plugin uses.
package org.bukkit.boss;

public enum BarStyle {
    SOLID
}
