/*
 * Admin subcommand 전체중지 that stops every running room through TimeRaid.stopAll and tells the
 * sender how many were stopped.
 */
package com.telrivia.mmotimeraid.commands.arguments.admin;

import com.telrivia.binggreapi.command.CommandArgument;
import com.telrivia.mmotimeraid.objects.TimeRaid;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class StopAllArgument implements CommandArgument {

    @Override
    public boolean execute(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // The count shown is stopAll's return value, e.g. 3 gives "3개의 방을 중지했습니다.".
        commandSender.sendMessage(TimeRaid.stopAll() + "개의 방을 중지했습니다.");
        return true;
    }

    @Override
    public String getArg() {
        return "전체중지";
    }

    @Override
    public int length() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "진행중인 던전을 모두 중지합니다.";
    }

    @Override
    public String getPermission() {
        return "timeraid.admin.stopall";
    }

    @Override
    public boolean onlyPlayer() {
        return false;
    }
}
