// Stand-in for the maker's metadata helper: keeps the values per entity unique id.
package com.telrivia.binggreapi.utils.metadata;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;

public class KeepMetadataManager implements MetadataManager {

    private final Map<UUID, Map<String, Object>> values = new HashMap<>();

    public KeepMetadataManager(Plugin plugin) {
    }

    @Override
    public void setEntity(Entity entity, String key, Object value) {
        values.computeIfAbsent(entity.getUniqueId(), id -> new HashMap<>()).put(key, value);
    }

    @Override
    public Object getEntity(Entity entity, String key) {
        return values.getOrDefault(entity.getUniqueId(), Map.of()).get(key);
    }

    @Override
    public void removeEntity(Entity entity, String key) {
        values.getOrDefault(entity.getUniqueId(), new HashMap<>()).remove(key);
    }
}
