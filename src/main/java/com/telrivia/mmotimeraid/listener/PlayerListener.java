/*
 * Removes a player's cached raid record from the player repository when they leave the server.
 */
package com.telrivia.mmotimeraid.listener;

import com.telrivia.mmotimeraid.MMOTimeRaid;
import com.telrivia.mmotimeraid.repository.PlayerTimeRaidRepository;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    private final PlayerTimeRaidRepository playerRepository = MMOTimeRaid.getPlugin().getPlayerRepository();

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Removing the record on quit means the next init call for this player builds a fresh
        // record.
        playerRepository.remove(event.getPlayer().getUniqueId());
    }
}
