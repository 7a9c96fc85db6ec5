// Stand-in for the maker's time-reset plugin: fired at the weekly reset.
package com.telrivia.mmotimereset.api;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WeeklyResetEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
