/*
 * Tracks, for one player, when each raid was last cleared, keyed by raid id. It uses this to
 * decide whether the player may enter again and to build the remaining-wait text. The wait length
 * comes from the raid's replayHour, looked up in the plugin's raid repository. The class is a
 * MongoData record whose id is the player's UUID.
 */
package com.telrivia.mmotimeraid.objects;

import com.telrivia.binggreapi.utils.NumberUtil;
import com.telrivia.mmotimeraid.MMOTimeRaid;
import com.telrivia.mongolibraryplugin.base.MongoData;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class PlayerTimeRaid implements MongoData<UUID> {


    private final UUID id;
    /**
     * Only the latest clear of each raid is kept, because a new clear overwrites the earlier time.
     */
    private final Map<Integer, LocalDateTime> lastClearTime;

    public PlayerTimeRaid(UUID id) {
        this.id = id;
        this.lastClearTime = new HashMap<>();
    }

    /**
     * A raid never cleared, or one with a replayHour of 0, has no cooldown. Otherwise, if the raid
     * was cleared at 10:00 with a replayHour of 6, the player stays blocked until 16:00.
     */
    public boolean isCooldown(int raidId) {
        LocalDateTime clearTime = getClearTime(raidId);
        if (clearTime == null) {
            return false;
        }

        TimeRaid timeRaid = MMOTimeRaid.getPlugin().getTimeRaidRepository().get(raidId);
        int replayHour = timeRaid.getReplayHour();
        if (replayHour == 0) {
            return false;
        }

        LocalDateTime now = LocalDateTime.now();
        LocalDateTime canReplayTime = clearTime.plusHours(replayHour);
        return now.isBefore(canReplayTime);
    }

    /**
     * Returns an empty string when there is no wait left, so callers can append the result without
     * any extra check.
     */
    public String getCooldownTime(int raidId) {
        LocalDateTime clearTime = getClearTime(raidId);
        if (clearTime == null) {
            return "";
        }
        TimeRaid timeRaid = MMOTimeRaid.getPlugin().getTimeRaidRepository().get(raidId);
        if (timeRaid == null) {
            return "";
        }

        LocalDateTime canReplayTime = clearTime.plusHours(timeRaid.getReplayHour());
        LocalDateTime now = LocalDateTime.now();
        if (!now.isBefore(canReplayTime)) {
            return "";
        }

        // Seconds until entry is allowed again, for example 5400 when 90 minutes remain. It is
        // cast to int for NumberUtil.toTimeString.
        long seconds = Duration.between(now, canReplayTime).getSeconds();
        return "§c - " + NumberUtil.toTimeString((int) seconds) + " 후에 입장하실 수 있습니다.";
    }
    public void clearDungeon(int raidId) {
        // The time comes from LocalDateTime.now, so clear and cooldown times use the server's
        // default time zone.
        lastClearTime.put(raidId, LocalDateTime.now());
    }

    @Nullable
    public LocalDateTime getClearTime(int raidId) {
        return lastClearTime.get(raidId);
    }

    @Override
    public UUID getId() {
        return id;
    }
}
