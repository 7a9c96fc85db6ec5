// Stand-in for MMOCore's MMOCoreAPI: a player's MMOCore data.
package net.Indyuce.mmocore.api;

import net.Indyuce.mmocore.api.player.PlayerData;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class MMOCoreAPI {

    public MMOCoreAPI(Plugin plugin) {
    }

    public PlayerData getPlayerData(Player player) {
        return PlayerData.get(player.getUniqueId());
    }
}
