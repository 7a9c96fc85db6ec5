/*
 * Converts PlayerTimeRaid objects, keyed by player UUID, to and from BSON documents by serialising
 * them to JSON and parsing that JSON. init returns the inherited get result for a player when it
 * is non-null; otherwise it looks the player up with findById, creates and saves a new record if
 * none is found, and passes the record to putIn.
 */
package com.telrivia.mmotimeraid.repository;

import com.telrivia.binggreapi.utils.file.FileManager;
import com.telrivia.mmotimeraid.objects.PlayerTimeRaid;
import com.telrivia.mongolibraryplugin.base.MongoCachedRepository;

import java.util.Map;
import java.util.UUID;

import org.bson.Document;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlayerTimeRaidRepository extends MongoCachedRepository<UUID, PlayerTimeRaid> {

    public PlayerTimeRaidRepository(Plugin plugin, String database, String collection, Map<UUID, PlayerTimeRaid> cache) {
        super(plugin, database, collection, cache);
    }

    @Override
    public Document toDocument(PlayerTimeRaid playerTimeRaid) {
        return Document.parse(FileManager.toJson(playerTimeRaid));
    }

    @Override
    public PlayerTimeRaid toEntity(Document document) {
        return FileManager.toObject(document.toJson(), PlayerTimeRaid.class);
    }

    public PlayerTimeRaid init(Player player) {
        UUID id = player.getUniqueId();
        // A non-null get result returns at once, so the lookup and creation below run only for ids
        // that get does not yet return.
        if (get(id) != null) {
            return get(id);
        }
        PlayerTimeRaid byId = findById(id);
        // When findById yields null, a fresh PlayerTimeRaid for this UUID is built and saved;
        // otherwise the loaded object is reused.
        if (byId == null) {
            byId = new PlayerTimeRaid(id);
            save(byId);
        }
        putIn(byId);
        return byId;
    }
}
