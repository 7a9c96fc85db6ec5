/*
 * Describes one stage of a raid room. Its locations arrive as strings under the JSON keys
 * warpLocation, bossLocation, pos1 and pos2. init turns these into Locations through
 * RaidRoom.deserializeLocation, using the parent room, and stores the room. The navigation methods
 * find this stage's place in the parent's stage list, so init must run before any of them.
 */
package com.telrivia.mmotimeraid.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;

import org.bukkit.Location;

@Getter
public class RaidStage {

    private int time;
    /**
     * The raw strings have private getters, so outside code only sees the Location fields built by
     * init.
     */
    @SerializedName("warpLocation")
    @Getter(value = AccessLevel.PRIVATE)
    private String serializedWarpLocation;
    @SerializedName("bossLocation")
    @Getter(value = AccessLevel.PRIVATE)
    private String serializedBossLocation;
    @SerializedName("pos1")
    @Getter(value = AccessLevel.PRIVATE)
    private String serializedPos1;
    @SerializedName("pos2")
    @Getter(value = AccessLevel.PRIVATE)
    private String serializedPos2;
    private int conditionMobCount;
    /**
     * The map key is a difficulty number, and each value is a list of monster entries for that
     * difficulty.
     */
    private Map<Integer, List<String>> monsterDifficulty;
    /**
     * Gson skips transient fields, so these values exist only after init and are never written
     * back.
     */
    private transient RaidRoom parent;
    private transient Location warpLocation;
    private transient Location bossLocation;
    private transient Location pos1;
    private transient Location pos2;

    public void init(RaidRoom room) {
        parent = room;
        warpLocation = RaidRoom.deserializeLocation(parent, serializedWarpLocation);
        bossLocation = RaidRoom.deserializeLocation(parent, serializedBossLocation);
        pos1 = RaidRoom.deserializeLocation(parent, serializedPos1);
        pos2 = RaidRoom.deserializeLocation(parent, serializedPos2);
    }

    /**
     * getStage is 1-based while getIndex is 0-based. The first stage gives index 0 and stage 1.
     */
    public int getStage() {
        return getIndex() + 1;
    }

    public int getIndex() {
        // RaidStage does not override equals, so indexOf finds this exact instance in the list.
        return parent.getStages().indexOf(this);
    }

    public RaidStage next() {
        List<RaidStage> stages = parent.getStages();
        int index = stages.indexOf(this);
        // With 3 stages, index 2 has no next stage because 3 < 3 is false, so null is returned.
        return index + 1 < stages.size() ? stages.get(index + 1) : null;
    }

    public RaidStage previous() {
        List<RaidStage> stages = parent.getStages();
        int index = stages.indexOf(this);
        return index > 0 ? stages.get(index - 1) : null;
    }

    public boolean hasNext() {
        return next() != null;
    }

    public boolean hasPrevious() {
        return previous() != null;
    }

    public boolean isFirst() {
        return !hasPrevious();
    }

    public boolean isLast() {
        return !hasNext();
    }
}
