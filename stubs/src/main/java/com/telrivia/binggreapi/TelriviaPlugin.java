// Stand-in for the maker's plugin base class: hands commands and listeners to the server.
package com.telrivia.binggreapi;

import com.telrivia.binggreapi.command.BetterCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class TelriviaPlugin extends JavaPlugin {

    /**
     * Puts the command on the plugin.yml command of the same name, as executor and tab completer.
     */
    public void executeCommand(JavaPlugin plugin, BetterCommand command) {
        PluginCommand pluginCommand = plugin.getCommand(command.getCommand());
        pluginCommand.setExecutor(command);
        pluginCommand.setTabCompleter(command);
    }

    public void registerEvents(Plugin plugin, Listener[] listeners) {
        for (Listener listener : listeners) {
            Bukkit.getPluginManager().registerEvents(listener, plugin);
        }
    }
}
