/*
 * Admin subcommand 중지 that stops the room a named player is in. It resolves the player by name,
 * finds their room through the raid repository, stops the room's controller, tells each member of
 * the room, and confirms to the sender.
 */
package com.telrivia.mmotimeraid.commands.arguments.admin;

import com.telrivia.binggreapi.command.CommandArgument;
import com.telrivia.mmotimeraid.MMOTimeRaid;
import com.telrivia.mmotimeraid.objects.RaidRoom;
import com.telrivia.mmotimeraid.repository.TimeRaidRepository;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class StopArgument implements CommandArgument {

    /**
     * Read from the plugin when this argument is built, so the plugin's repository must already be
     * set by then.
     */
    private final TimeRaidRepository raidRepository = MMOTimeRaid.getPlugin().getTimeRaidRepository();

    @Override
    public boolean execute(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // args[1] holds the nickname, the word after 중지.
        Player target = Bukkit.getPlayer(args[1]);
        // Bukkit.getPlayer matches only online players, so an offline name also ends here.
        if (target == null) {
            commandSender.sendMessage("존재하지 않는 플레이어입니다.");
            return false;
        }
        RaidRoom room = raidRepository.findRoom(target);
        if (room == null) {
            commandSender.sendMessage("플레이중인 플레이어가 아닙니다.");
            return false;
        }
        room.getController().stop();
        // Members are messaged after stop has returned, from the controller's player list as it
        // stands at that point.
        room.getController().getPlayers().forEach(player -> player.getPlayer().sendMessage("§6관리자에 의해 중지되었습니다."));

        commandSender.sendMessage(target.getName() + "님의 타임레이드를 중지했습니다.");
        return true;
    }

    @Override
    public String getArg() {
        return "중지";
    }

    @Override
    public int length() {
        return 2;
    }

    @Override
    public String getDescription() {
        return "[닉네임]";
    }

    @Override
    public String getPermission() {
        return "timeraid.admin.stop";
    }

    @Override
    public boolean onlyPlayer() {
        return false;
    }
}
