/*
 * Registers the player command 타임레이드 with one subcommand, the join argument, which is run through
 * the shared command base class.
 */
package com.telrivia.mmotimeraid.commands;

import com.telrivia.binggreapi.command.BetterCommand;
import com.telrivia.binggreapi.command.CommandArgument;
import com.telrivia.mmotimeraid.commands.arguments.user.JoinArgument;

import java.util.List;

public class UserCommand extends BetterCommand {

    @Override
    public String getCommand() {
        return "타임레이드";
    }

    @Override
    public boolean isSingleCommand() {
        return false;
    }

    @Override
    public List<CommandArgument> getArguments() {
        return List.of(new JoinArgument());
    }
}
