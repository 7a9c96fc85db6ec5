// Stand-in for Paper's LivingEntity: an entity with health, 20 by default.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class LivingEntity extends Entity {

    private double maxHealth = 20;
    private double health = 20;

    public LivingEntity(UUID uniqueId, Location location) {
        super(uniqueId, location);
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public void setHealth(double health) {
        // Unchecked here, unlike Bukkit, which throws for health below 0 or above the maximum.
        this.health = health;
    }

    // host
    public double getHealth() {
        return health;
    }
}
