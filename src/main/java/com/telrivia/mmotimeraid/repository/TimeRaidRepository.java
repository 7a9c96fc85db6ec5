/*
 * Converts TimeRaid objects, keyed by Integer id, to and from BSON documents through a JSON round
 * trip and offers lookups over them. init rebuilds the cache map from findAll, calling each raid's
 * own init before storing it under its id. findByName scans values() in order. findRoom does not
 * use this repository's stored data: it searches the static TimeRaid.getPlayings() rooms and
 * matches players by UUID.
 */
package com.telrivia.mmotimeraid.repository;

import com.telrivia.binggreapi.utils.file.FileManager;
import com.telrivia.mmotimeraid.objects.RaidJoinPlayer;
import com.telrivia.mmotimeraid.objects.RaidRoom;
import com.telrivia.mmotimeraid.objects.TimeRaid;
import com.telrivia.mongolibraryplugin.base.MongoCachedRepository;

import java.util.Map;
import java.util.Objects;

import org.bson.Document;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class TimeRaidRepository extends MongoCachedRepository<Integer, TimeRaid> {

    public TimeRaidRepository(Plugin plugin, String database, String collection, Map<Integer, TimeRaid> cache) {
        super(plugin, database, collection, cache);
    }

    @Override
    public Document toDocument(TimeRaid timeRaid) {
        return Document.parse(FileManager.toJson(timeRaid));
    }

    @Override
    public TimeRaid toEntity(Document document) {
        return FileManager.toObject(document.toJson(), TimeRaid.class);
    }

    /**
     * Returns the first raid from values() whose name equals the argument, or null when none does.
     */
    public TimeRaid findByName(String name) {
        for (TimeRaid value : values()) {
            if (value.getName().equals(name)) {
                return value;
            }
        }
        return null;
    }

    public void init() {
        // Clearing first means raids that findAll no longer returns do not survive a reload.
        cache.clear();
        findAll().forEach(dungeon -> {
            // Each raid is initialised before it becomes reachable through the cache.
            dungeon.init();
            cache.put(dungeon.getId(), dungeon);
        });
    }


    /**
     * Returns the first running room whose controller lists a player with this player's UUID, or
     * null if there is none.
     */
    public RaidRoom findRoom(Player player) {
        for (RaidRoom playing : TimeRaid.getPlayings()) {
            for (RaidJoinPlayer raidJoinPlayer : playing.getController().getPlayers()) {
                // Comparing the UUID values with Objects.equals matches players by their id, not
                // by the Player objects.
                if (Objects.equals(raidJoinPlayer.getPlayer().getUniqueId(), player.getUniqueId())) {
                    return playing;
                }
            }
        }
        return null;

    }


}
