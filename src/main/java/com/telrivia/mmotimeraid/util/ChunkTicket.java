package com.telrivia.mmotimeraid.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;

public class ChunkTicket {

    /**
     * Every chunk of pos1's world that the box between the two corners spans; the corners may be
     * given in either order.
     */
    public static List<Chunk> getChunk(Location pos1, Location pos2) {
        World world = pos1.getWorld();
        // The shift floors to the chunk, negatives included: block 17 gives chunk 1, block -1
        // gives chunk -1.
        int minX = Math.min(pos1.getBlockX(), pos2.getBlockX()) >> 4;
        int maxX = Math.max(pos1.getBlockX(), pos2.getBlockX()) >> 4;
        int minZ = Math.min(pos1.getBlockZ(), pos2.getBlockZ()) >> 4;
        int maxZ = Math.max(pos1.getBlockZ(), pos2.getBlockZ()) >> 4;
        List<Chunk> chunks = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // Both bounds are inclusive, so blocks 0..47 give chunks 0..2 on each axis, nine
                // chunks.
                chunks.add(world.getChunkAt(x, z));
            }
        }
        return chunks;
    }
}
