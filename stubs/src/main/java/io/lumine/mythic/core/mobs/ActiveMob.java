// Stand-in for MythicMobs' ActiveMob: a living mob of a MythicMobs type.
package io.lumine.mythic.core.mobs;

import io.lumine.mythic.api.adapters.AbstractEntity;

import org.bukkit.entity.LivingEntity;

public class ActiveMob {

    private final AbstractEntity entity;

    public ActiveMob(LivingEntity entity) {
        this.entity = new AbstractEntity(entity);
    }

    public AbstractEntity getEntity() {
        return entity;
    }

    public void despawn() {
        entity.getBukkitEntity().remove();
    }
}
