// Stand-in for MythicLib's SynchronizedDataHolder: data kept for a player's unique id.
package io.lumine.mythic.lib.data;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SynchronizedDataHolder {

    private final UUID uniqueId;

    public SynchronizedDataHolder(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * The online player, or null when the player is offline.
     */
    public Player getPlayer() {
        return Bukkit.getPlayer(uniqueId);
    }
}
