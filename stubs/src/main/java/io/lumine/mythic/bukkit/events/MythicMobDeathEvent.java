// Stand-in for MythicMobs' MythicMobDeathEvent: a MythicMobs mob died.
package io.lumine.mythic.bukkit.events;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MythicMobDeathEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final Entity entity;

    public MythicMobDeathEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
