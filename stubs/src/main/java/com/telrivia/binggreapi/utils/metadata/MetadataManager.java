// Stand-in for the maker's metadata helper: values kept on entities by key.
package com.telrivia.binggreapi.utils.metadata;

import org.bukkit.entity.Entity;

public interface MetadataManager {

    void setEntity(Entity entity, String key, Object value);

    Object getEntity(Entity entity, String key);

    void removeEntity(Entity entity, String key);
}
