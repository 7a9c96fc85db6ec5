// Stand-in for Paper's World: its entities and its chunks, one Chunk object per coordinate.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;

public class World {

    private final String name;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<List<Integer>, Chunk> chunks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A copy, so entities can be removed while the caller iterates.
     */
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent(List.of(x, z), key -> new Chunk());
    }

    // host
    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    // host
    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }
}
