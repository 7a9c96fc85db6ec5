// Stand-in for the maker's command library: one sub-command of a BetterCommand.
package com.telrivia.binggreapi.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface CommandArgument {

    /**
     * False sends the argument's usage line.
     */
    boolean execute(CommandSender sender, Command command, String label, String[] args);

    String getArg();

    /**
     * How many words the command needs, the sub-command word included.
     */
    int length();

    String getDescription();

    /**
     * Empty when anyone may use it.
     */
    String getPermission();

    boolean onlyPlayer();

    /**
     * The number, or 0 when it does not parse.
     */
    default int toInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
