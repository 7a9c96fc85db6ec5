/*
 * Admin subcommand 리로드 that calls the plugin's reloadConfig, which stops all rooms and then
 * reloads the raids, the messages and the placeholder expansion.
 */
package com.telrivia.mmotimeraid.commands.arguments.admin;

import com.telrivia.binggreapi.command.CommandArgument;
import com.telrivia.mmotimeraid.MMOTimeRaid;

import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class ReloadArgument implements CommandArgument {

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        MMOTimeRaid.getPlugin().reloadConfig();
        // The completion note goes to the server log, not to the sender, so a player who runs this
        // gets no reply from here.
        MMOTimeRaid.getPlugin().getLogger().log(Level.INFO, "리로드 완료");
        return true;
    }

    @Override
    public String getArg() {
        return "리로드";
    }

    @Override
    public int length() {
        return 0;
    }

    @Override
    public String getDescription() {
        return "- config를 리로드합니다.";
    }

    @Override
    public String getPermission() {
        return "timeraid.admin.reload";
    }

    @Override
    public boolean onlyPlayer() {
        return false;
    }
}
