/*
 * Remembers a player who entered a raid, together with their location at entry, and records the
 * raid clear in their persistent record.
 */
package com.telrivia.mmotimeraid.objects;

import com.telrivia.mmotimeraid.MMOTimeRaid;
import com.telrivia.mmotimeraid.repository.PlayerTimeRaidRepository;

import lombok.Getter;

import org.bukkit.Location;
import org.bukkit.entity.Player;

@Getter
public class RaidJoinPlayer {

    private final Player player;
    private final Location location;

    public RaidJoinPlayer(Player player) {
        this.player = player;
        // The location is captured when the object is built, which is the player's position as
        // they join.
        this.location = player.getLocation();
    }

    /**
     * The clear time is recorded through the repository's init so that a record exists, and the
     * record is then saved at once, which starts the raid's cooldown.
     */
    public void clear(TimeRaid timeRaid) {
        PlayerTimeRaidRepository playerRepository = MMOTimeRaid.getPlugin().getPlayerRepository();
        PlayerTimeRaid playerTimeRaid = playerRepository.init(player);
        playerTimeRaid.clearDungeon(timeRaid.getId());

        playerRepository.save(playerTimeRaid);
    }

    @Override
    public String toString() {
        return player.getName();
    }
}
