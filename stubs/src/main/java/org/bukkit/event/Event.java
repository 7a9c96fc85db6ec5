// Stand-in for Paper's Event: calling it hands it to the plugin manager's handlers.
package org.bukkit.event;

import org.bukkit.Bukkit;

public abstract class Event {

    public abstract HandlerList getHandlers();

    /**
     * This stub returns nothing, while Paper's callEvent returns whether a cancellable event was
     * left uncancelled.
     */
    public void callEvent() {
        Bukkit.getPluginManager().callEvent(this);
    }
}
