// Stand-in for MythicMobs' BukkitAPIHelper: spawns mobs of the registered types and finds a mob's ActiveMob.
package io.lumine.mythic.bukkit;

import io.lumine.mythic.api.exceptions.InvalidMobTypeException;
import io.lumine.mythic.core.mobs.ActiveMob;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class BukkitAPIHelper {

    private static final Map<String, Double> mobTypes = new HashMap<>();
    private static final Map<UUID, ActiveMob> activeMobs = new LinkedHashMap<>();

    /**
     * Spawns a mob of a known type with that type's health.
     */
    public Entity spawnMythicMob(String mobId, Location location) throws InvalidMobTypeException {
        Double health = mobTypes.get(mobId);
        if (health == null) {
            throw new InvalidMobTypeException(mobId);
        }
        LivingEntity entity = new LivingEntity(UUID.randomUUID(), location);
        entity.setMaxHealth(health);
        entity.setHealth(health);
        activeMobs.put(entity.getUniqueId(), new ActiveMob(entity));
        return entity;
    }

    public ActiveMob getMythicMobInstance(Entity entity) {
        return activeMobs.get(entity.getUniqueId());
    }

    // host
    public static void registerMobType(String mobId, double health) {
        mobTypes.put(mobId, health);
    }

    // host
    public static List<ActiveMob> getLivingMobs() {
        return activeMobs.values().stream().filter(mob -> mob.getEntity().getBukkitEntity().isValid()).toList();
    }
}
