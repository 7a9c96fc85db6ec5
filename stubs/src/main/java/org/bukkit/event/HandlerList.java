// Stand-in for Paper's HandlerList: the plugin manager finds handlers by their parameter type, so this holds nothing.
package org.bukkit.event;

public class HandlerList {
}
