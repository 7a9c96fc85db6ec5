/*
 * Admin subcommand 입장캔슬 that flips the static TimeRaid.joinCancelled flag and reports the new
 * state to the sender.
 */
package com.telrivia.mmotimeraid.commands.arguments.admin;

import com.telrivia.binggreapi.command.CommandArgument;
import com.telrivia.mmotimeraid.objects.TimeRaid;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class JoinCancelArgument implements CommandArgument {

    @Override
    public boolean execute(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // This is a toggle, not a set: each run inverts the flag, and the message below reads the
        // value after the flip, so the sender sees the state now in force.
        TimeRaid.joinCancelled = !TimeRaid.joinCancelled;
        if (TimeRaid.joinCancelled) {
            commandSender.sendMessage("입장 비활성화");
        } else {
            commandSender.sendMessage("입장 활성화");
        }
        return true;
    }

    @Override
    public String getArg() {
        return "입장캔슬";
    }

    /**
     * No further words are needed after the subcommand.
     */
    @Override
    public int length() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getPermission() {
        return "timeraid.admin.joincancel";
    }

    @Override
    public boolean onlyPlayer() {
        return false;
    }
}
