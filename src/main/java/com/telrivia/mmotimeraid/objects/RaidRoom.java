package com.telrivia.mmotimeraid.objects;

import java.util.List;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * One room of a raid: the world it is built in and its stages in order. At most one party plays a
 * room at a time; isPlay and controller are written by TimeRaid and RaidController directly.
 */
@Getter
public class RaidRoom {

    /**
     * Each field is read straight from the stored raid; the transient ones are set at run time by
     * init and join.
     */
    private String world;
    private List<RaidStage> stages;
    private transient TimeRaid parent;
    private transient int number;
    transient boolean isPlay;
    transient RaidController controller;

    /**
     * Must run before the room is used: it sets the back reference and number, then hands this
     * room to each stage. stages must not be null; an empty list is fine.
     */
    public void init(TimeRaid parent, int number) {
        this.parent = parent;
        this.number = number;
        stages.forEach(stage -> stage.init(this));
    }

    /**
     * Does not check isPlay, so the caller must pick a free room.
     */
    public void join(List<Player> players, int difficulty) {
        isPlay = true;
        controller = new RaidController(players, difficulty, this);
    }

    /**
     * "world,x,y,z" or "world,x,y,z,yaw,pitch".
     */
    public static Location deserializeLocation(String serialized) {
        // Limit 2 keeps every coordinate in split[1]: "w,1,2,3" gives "w" and "1,2,3". Text with
        // no comma throws here.
        String[] split = serialized.split(",", 2);
        return toLocation(Bukkit.getWorld(split[0].trim()), split[1]);
    }

    /**
     * "x,y,z" or "x,y,z,yaw,pitch" in the room's world.
     */
    public static Location deserializeLocation(RaidRoom room, String serialized) {
        return toLocation(Bukkit.getWorld(room.getWorld()), serialized);
    }

    private static Location toLocation(World world, String coordinates) {
        String[] split = coordinates.split(",");
        // Yaw and pitch fall back to 0, values after the fifth are ignored, and fewer than three
        // coordinates throws.
        float yaw = split.length > 3 ? Float.parseFloat(split[3].trim()) : 0;
        float pitch = split.length > 4 ? Float.parseFloat(split[4].trim()) : 0;
        return new Location(world, Double.parseDouble(split[0].trim()), Double.parseDouble(split[1].trim()),
                Double.parseDouble(split[2].trim()), yaw, pitch);
    }
}
