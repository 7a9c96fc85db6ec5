/*
 * Defines the admin command 타임레이드관리 and its subcommands. It overrides tab completion to suggest
 * online player names, raid ids from the raid repository, or the room numbers of a given raid,
 * depending on the word's position and the subcommand. When none of those cases match, completion
 * falls back to the parent's suggestions.
 */
package com.telrivia.mmotimeraid.commands;

import com.telrivia.binggreapi.command.BetterCommand;
import com.telrivia.binggreapi.command.CommandArgument;
import com.telrivia.mmotimeraid.MMOTimeRaid;
import com.telrivia.mmotimeraid.commands.arguments.admin.JoinCancelArgument;
import com.telrivia.mmotimeraid.commands.arguments.admin.PlayListArgument;
import com.telrivia.mmotimeraid.commands.arguments.admin.ReloadArgument;
import com.telrivia.mmotimeraid.commands.arguments.admin.StopAllArgument;
import com.telrivia.mmotimeraid.commands.arguments.admin.StopArgument;
import com.telrivia.mmotimeraid.objects.TimeRaid;

import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdminCommand extends BetterCommand {

    @Override
    public String getCommand() {
        return "타임레이드관리";
    }

    @Override
    public boolean isSingleCommand() {
        return false;
    }

    /**
     * List.of builds new argument objects on every call, and StopArgument reads the raid
     * repository from the plugin as it is built, so this needs the plugin enabled first.
     */
    @Override
    public List<CommandArgument> getArguments() {
        return List.of(
                new StopAllArgument(),
                new StopArgument(),
                new ReloadArgument(),
                new PlayListArgument(),
                new JoinCancelArgument()
        );
    }

    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        // Computed first so it can be returned when no case below applies.
        List<String> defaultCompletions = super.onTabComplete(sender, command, alias, args);
        // For 입장, the second word completes to online player names and the third to raid ids, e.g.
        // "입장 Steve " suggests every raid id.
        if (args[0].equals("입장")) {
            if (args.length == 2) {
                return Bukkit.getOnlinePlayers().stream()
                        .map(Player::getName)
                        .toList();
            } else if (args.length == 3) {
                return getIds();
            }
        }
        // Any other subcommand gets raid ids at the second word; a subcommand whose name contains
        // 위치 also gets the room numbers of the raid named by the second word.
        if (args.length == 2) {
            return getIds();
        } else if (args.length == 3 && args[0].contains("위치")) {
            return getRoomNumbers(args[1]);
        }
        return defaultCompletions;
    }

    /**
     * Returns the raid's room keys as strings, or an empty list when the id is not positive or
     * names no raid.
     */
    private List<String> getRoomNumbers(String idStr) {
        int id = toInt(idStr);
        if (id <= 0) {
            return Collections.emptyList();
        }
        TimeRaid timeRaid = MMOTimeRaid.getPlugin().getTimeRaidRepository().get(id);
        if (timeRaid == null) {
            return Collections.emptyList();
        }
        return timeRaid.getRooms().keySet()
                .stream().map(String::valueOf).toList();
    }

    /**
     * Suggests the id of every raid currently held by the repository, in the order its values are
     * returned.
     */
    private List<String> getIds() {
        return MMOTimeRaid.getPlugin().getTimeRaidRepository().values().stream()
                .map(dungeon -> dungeon.getId() + "")
                .toList();
    }
}
