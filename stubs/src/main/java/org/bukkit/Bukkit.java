// Stand-in for Paper's Bukkit: the one server of the stand-in console, holding its players, worlds, boss bars and commands.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final PluginManager pluginManager = new PluginManager();
    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final Map<String, World> worlds = new HashMap<>();
    private static final Map<NamespacedKey, BossBar> bossBars = new LinkedHashMap<>();
    private static final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[Console] " + message);
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    private Bukkit() {
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Returns a fresh copy of the players, so later joins and quits don't show in it, unlike
     * Paper, which returns a live view.
     */
    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public static Player getPlayer(String name) {
        // Needs the exact name, ignoring case, unlike Paper, which also matches a player whose
        // name starts with the given text.
        return players.get(name.toLowerCase());
    }

    public static Player getPlayer(UUID uniqueId) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(uniqueId)).findFirst().orElse(null);
    }

    /**
     * The stand-in server has every world it is asked for: a world is made on first use.
     */
    public static World getWorld(String name) {
        // Paper instead gives null for a world that is not loaded.
        return worlds.computeIfAbsent(name, World::new);
    }

    public static BossBar createBossBar(NamespacedKey key, String title, BarColor color, BarStyle style, BarFlag... flags) {
        BossBar bossBar = new BossBar(title);
        bossBars.put(key, bossBar);
        return bossBar;
    }

    public static void removeBossBar(NamespacedKey key) {
        bossBars.remove(key);
    }

    /**
     * The label is the first word; the rest are the arguments.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        return command.execute(sender, words[0], args);
    }

    // host
    public static void addPlayer(Player player) {
        players.put(player.getName().toLowerCase(), player);
    }

    // host
    public static void removePlayer(Player player) {
        players.remove(player.getName().toLowerCase());
    }

    // host
    public static CommandSender getConsoleSender() {
        return console;
    }

    // host
    public static Collection<BossBar> getBossBars() {
        return bossBars.values();
    }
}
