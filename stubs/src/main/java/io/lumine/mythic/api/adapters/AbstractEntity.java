// Stand-in for MythicMobs' AbstractEntity: wraps a Bukkit entity.
package io.lumine.mythic.api.adapters;

import org.bukkit.entity.Entity;

public class AbstractEntity {

    private final Entity bukkitEntity;

    public AbstractEntity(Entity bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
    }

    public Entity getBukkitEntity() {
        return bukkitEntity;
    }
}
