/*
 * Describes one timed raid: its id, name, timing values, difficulties keyed by number and rooms
 * keyed by room number. Static helpers search every raid in the plugin's repository for rooms in
 * play and can stop them all. init gives each room its parent raid and number, and it must run
 * before the rooms are used.
 */
package com.telrivia.mmotimeraid.objects;

import com.telrivia.mmotimeraid.MMOTimeRaid;
import com.telrivia.mongolibraryplugin.base.MongoData;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Getter;

import org.jetbrains.annotations.Nullable;

@Getter
public class TimeRaid implements MongoData<Integer> {

    /**
     * A single static flag shared by every raid; JoinArgument refuses all joins while it is true.
     */
    public static boolean joinCancelled = false;
    private int id;
    private String name;
    private int spawnTime;
    /**
     * replayHour is the cooldown after a clear, in hours, and 0 means no cooldown.
     */
    private int replayHour;
    private int life;
    private double hpPerPlayer;
    private Map<Integer, RaidDifficulty> difficulties;
    private Map<Integer, RaidRoom> rooms;

    public static List<RaidRoom> getPlayings() {
        return MMOTimeRaid.getPlugin().getTimeRaidRepository()
                .values()
                .stream()
                .flatMap(dungeon -> dungeon.getRooms().values().stream())
                .filter(RaidRoom::isPlay)
                .collect(Collectors.toList());
    }

    /**
     * The count returned is the number of rooms found playing when the list was collected.
     */
    public static int stopAll() {
        List<RaidRoom> playings = getPlayings();
        playings.forEach(room -> {
            if (room.isPlay) {
                room.controller.stop();
            }
        });
        return playings.size();
    }

    @Nullable
    public RaidRoom findEmptyRoom() {
        return rooms.values()
                .stream()
                .filter(room -> !room.isPlay())
                .findFirst()
                .orElse(null);
    }

    @Nullable
    public RaidRoom getRoom(int roomNumber) {
        return this.rooms.get(roomNumber);
    }

    @Override
    public Integer getId() {
        return id;
    }

    public void init() {
        // Each room receives this raid and its own map key as its room number.
        rooms.forEach((roomNumber, dungeonRoom) -> dungeonRoom.init(this, roomNumber));
    }
}
