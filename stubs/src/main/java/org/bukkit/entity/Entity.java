// Stand-in for Paper's Entity: a unique id and a location, kept in its world's entity list.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Entity {

    private final UUID uniqueId;
    private Location location;

    public Entity(UUID uniqueId, Location location) {
        this.uniqueId = uniqueId;
        this.location = location;
        location.getWorld().addEntity(this);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location to) {
        location.getWorld().removeEntity(this);
        location = to;
        to.getWorld().addEntity(this);
    }

    public void remove() {
        location.getWorld().removeEntity(this);
    }

    // host
    public boolean isValid() {
        return location.getWorld().getEntities().contains(this);
    }
}
