/*
 * Admin subcommand 진행중 that lists every room TimeRaid reports as playing, sorted by room number.
 * It sends one line per room with the raid name, the room number and the names of the players in
 * the room's controller.
 */
package com.telrivia.mmotimeraid.commands.arguments.admin;

import com.telrivia.binggreapi.command.CommandArgument;
import com.telrivia.mmotimeraid.objects.RaidController;
import com.telrivia.mmotimeraid.objects.RaidJoinPlayer;
import com.telrivia.mmotimeraid.objects.RaidRoom;
import com.telrivia.mmotimeraid.objects.TimeRaid;

import java.util.Comparator;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class PlayListArgument implements CommandArgument {

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Rooms of all raids are sorted together by number alone, so the room 1 of two different
        // raids appear next to each other.
        List<RaidRoom> list = TimeRaid.getPlayings()
                .stream().sorted(Comparator.comparing(RaidRoom::getNumber))
                .toList();
        // With no running rooms, the sender gets a notice and the command returns false.
        if (list.isEmpty()) {
            sender.sendMessage("진행중인 타임 레이드가 없습니다.");
            return false;
        }
        for (RaidRoom playingRoom : list) {
            RaidController controller = playingRoom.getController();
            // Each name comes from RaidJoinPlayer.toString, so its format is set there.
            List<String> names = controller.getPlayers().stream().map(RaidJoinPlayer::toString).toList();
            // Raid name, then §f switching to white, then "<number>번 방:" and the comma-joined
            // player names.
            sender.sendMessage(String.format("%s §f%d번 방: %s", playingRoom.getParent().getName(), playingRoom.getNumber(), String.join(", ", names)));
        }
        return true;
    }

    @Override
    public String getArg() {
        return "진행중";
    }

    @Override
    public int length() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "- 진행중인 방을 확인합니다.";
    }

    @Override
    public String getPermission() {
        return "timeraid.admin.playlist";
    }

    @Override
    public boolean onlyPlayer() {
        return false;
    }
}
