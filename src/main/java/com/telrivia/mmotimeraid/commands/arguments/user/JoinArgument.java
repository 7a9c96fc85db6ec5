/*
 * Handles the join subcommand for a timed raid: it checks the requested raid and difficulty,
 * gathers the sender's party, and then puts everyone into a free room. Unless an operator passes a
 * true force flag, the group size must fall within the difficulty's limits and no member may still
 * be on cooldown. Each failure after the sender is known sends a message and returns false. The
 * raid repository, the player repository and the message config are shared with the rest of the
 * plugin.
 */
package com.telrivia.mmotimeraid.commands.arguments.user;

import com.telrivia.binggreapi.command.CommandArgument;
import com.telrivia.mmotimeraid.MMOTimeRaid;
import com.telrivia.mmotimeraid.config.DungeonMessageConfig;
import com.telrivia.mmotimeraid.objects.PlayerTimeRaid;
import com.telrivia.mmotimeraid.objects.RaidDifficulty;
import com.telrivia.mmotimeraid.objects.RaidRoom;
import com.telrivia.mmotimeraid.objects.TimeRaid;
import com.telrivia.mmotimeraid.repository.PlayerTimeRaidRepository;
import com.telrivia.mmotimeraid.repository.TimeRaidRepository;

import io.lumine.mythic.lib.data.SynchronizedDataHolder;

import java.util.ArrayList;
import java.util.List;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmocore.party.provided.Party;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class JoinArgument implements CommandArgument {

    /**
     * Both repositories are taken from the plugin when the command object is built, so the plugin
     * must already have them ready at that point.
     */
    private final PlayerTimeRaidRepository playerRepository = MMOTimeRaid.getPlugin().getPlayerRepository();
    private final TimeRaidRepository repository = MMOTimeRaid.getPlugin().getTimeRaidRepository();

    @Override
    public boolean execute(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // The raid id is read from args[1] and the difficulty from args[2]; args[0] is the
        // subcommand word itself.
        int dungeonId = toInt(args[1]);
        int difficulty = toInt(args[2]);
        boolean forceJoin = false;
        String forceString = args.length > 3 ? args[3] : null;
        // Only operators may force a join; for anyone else the fourth argument is ignored.
        // Boolean.parseBoolean treats any text other than "true" (in any case) as false.
        if (forceString != null && commandSender.isOp()) {
            forceJoin = Boolean.parseBoolean(forceString);
        }
        // A non-positive raid id or difficulty ends the command quietly, with no message.
        if (dungeonId <= 0 || difficulty <= 0) {
            return false;
        }

        // The cast expects the sender to be a player, which matches onlyPlayer() returning true.
        Player player = (Player) commandSender;
        // The global flag on TimeRaid blocks every join, forced ones included.
        if (TimeRaid.joinCancelled) {
            player.sendMessage("§c현재 입장이 막혀 있습니다. 잠시 후 다시 시도하세요.");
            return false;
        }
        TimeRaid timeRaid = repository.get(dungeonId);
        if (timeRaid == null) {
            player.sendMessage("§c존재하지 않는 던전입니다. 관리자에게 문의하세요.");
            return false;
        }

        // The difficulty number is looked up as a key in the raid's difficulty map, not as a list
        // index.
        RaidDifficulty raidDifficulty = timeRaid.getDifficulties().get(difficulty);
        if (raidDifficulty == null) {
            player.sendMessage("§c존재하지 않는 난이도입니다. 관리자에게 문의하세요.");
            return false;
        }

        DungeonMessageConfig messageConfig = MMOTimeRaid.getPlugin().getMessageConfig();
        // The sender always comes first in the list. Party members are added after the sender, and
        // the filter keeps the sender from being counted twice. For example, a sender in a party
        // with two other online members gives a group of 3.
        List<Player> players = new ArrayList<>(List.of(player));
        Party party = (Party) MMOCore.plugin.partyModule.getParty(PlayerData.get(player.getUniqueId()));
        if (party != null) {
            players.addAll(party.getOnlineMembers().stream()
                    .map(SynchronizedDataHolder::getPlayer)
                    .filter(member -> !member.equals(player))
                    .toList());
        }

        if (!forceJoin) {
            int playerSize = players.size();
            // Both bounds are inclusive. With a minimum of 2 and a maximum of 4, groups of 2 to 4
            // pass, while a solo player or a group of 5 is refused.
            if (playerSize < raidDifficulty.getMinPlayer() || playerSize > raidDifficulty.getMaxPlayer()) {
                broadcast(players, messageConfig.getPlayerSizeError()
                        .replace("<min>", raidDifficulty.getMinPlayer() + "")
                        .replace("<max>", raidDifficulty.getMaxPlayer() + ""));
                return false;
            }

            // 입장 가능 시간 확인
            List<String> checkCooldownPlayers = new ArrayList<>();
            for (Player checkPlayer : players) {
                // init is used instead of a plain lookup, so a player with no cached record gets
                // one here before the cooldown is checked.
                PlayerTimeRaid ptr = playerRepository.init(checkPlayer);
                if (ptr.isCooldown(dungeonId)) {
                    checkCooldownPlayers.add(checkPlayer.getName());
                }
            }
            if (!checkCooldownPlayers.isEmpty()) {
                // The names are gathered first so that one message lists every blocked member, for
                // example "[A, B]" in place of <player>.
                broadcast(players, messageConfig.getPlayerCooldownError().replace("<player>", checkCooldownPlayers.toString()));
                return false;
            }
        }

        // The room check also applies to forced joins. The raid's difficulty number is passed to
        // the room, not the RaidDifficulty object.
        RaidRoom emptyRoom = timeRaid.findEmptyRoom();
        if (emptyRoom == null) {// 입장 가능 장소 확인
            broadcast(players, messageConfig.getNotFoundRoom());
            return false;
        }

        emptyRoom.join(players, difficulty);
        return true;
    }

    private void broadcast(List<Player> players, String msg) {
        players.forEach(player -> player.sendMessage(msg));
    }

    @Override
    public String getArg() {
        return "입장";
    }

    @Override
    public int length() {
        return 3;
    }

    @Override
    public String getDescription() {
        return "[id] [difficulty] [force(true/false)";
    }

    @Override
    public String getPermission() {
        return "";
    }

    @Override
    public boolean onlyPlayer() {
        return true;
    }
}
