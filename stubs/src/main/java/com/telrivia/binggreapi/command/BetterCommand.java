// Stand-in for the maker's command library: a command whose first word picks one of its arguments.
package com.telrivia.binggreapi.command;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public abstract class BetterCommand implements CommandExecutor, TabCompleter {

    public abstract String getCommand();

    /**
     * A single command runs its only argument without a sub-command word.
     */
    public abstract boolean isSingleCommand();

    public abstract List<CommandArgument> getArguments();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        CommandArgument argument = isSingleCommand() ? getArguments().getFirst() : getArguments().stream()
                .filter(candidate -> args.length > 0 && candidate.getArg().equals(args[0]))
                .findFirst().orElse(null);
        if (argument == null) {
            getArguments().stream().filter(candidate -> mayUse(sender, candidate))
                    .forEach(candidate -> sender.sendMessage(usage(candidate)));
            return true;
        }
        if (!mayUse(sender, argument)) {
            sender.sendMessage("§c권한이 없습니다.");
        } else if (argument.onlyPlayer() && !(sender instanceof Player)) {
            sender.sendMessage("§c플레이어만 사용할 수 있는 명령어입니다.");
        } else if (args.length < argument.length() || !argument.execute(sender, command, label, args)) {
            sender.sendMessage(usage(argument));
        }
        return true;
    }

    /**
     * The argument names at position 1.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return args.length == 1 ? getArguments().stream().map(CommandArgument::getArg).toList() : List.of();
    }

    /**
     * The number, or 0 when it does not parse.
     */
    public int toInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean mayUse(CommandSender sender, CommandArgument argument) {
        return argument.getPermission().isEmpty() || sender.hasPermission(argument.getPermission());
    }

    private String usage(CommandArgument argument) {
        return "/" + getCommand() + " " + argument.getArg() + " " + argument.getDescription();
    }
}
