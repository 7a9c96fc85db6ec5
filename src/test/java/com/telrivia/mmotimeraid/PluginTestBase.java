package com.telrivia.mmotimeraid;

import com.telrivia.mmotimeraid.api.TimeRaidClearEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.AfterEach;

import standin.ServerConsole;

/**
 * Starts the stand-in server once per test run, as the console does, with the example raid and
 * the test raid (raid 2, world "test", 2~3 players) imported and loaded.
 */
abstract class PluginTestBase {

    /**
     * Static, so one server and one plugin serve every test class in the run.
     */
    static final MMOTimeRaid PLUGIN;
    static final List<TimeRaidClearEvent> CLEARS = new ArrayList<>();

    static {
        try {
            ServerConsole.start();
        } catch (Exception e) {
            // A failed start fails every test class that extends this one.
            throw new ExceptionInInitializerError(e);
        }
        PLUGIN = MMOTimeRaid.getPlugin();
        // Raids are read only on reload, so the imports come first; RaidZombie's 40 and RaidBoss's
        // 200 are the base health that the scaling checks rely on.
        run("import MMO-TimeRaid Dungeons plugins/MMOTimeRaid/example.json",
                "import MMO-TimeRaid Dungeons src/test/resources/raid2.json",
                "console 타임레이드관리 리로드",
                "mob RaidZombie 40", "mob RaidSkeleton 30", "mob RaidBoss 200",
                "item MATERIAL RAID_COIN §6레이드 코인");
        // CLEARS collects events from every test, so a test clears it before it counts.
        Bukkit.getPluginManager().registerEvents(new ClearListener(), PLUGIN);
    }

    public static class ClearListener implements Listener {

        @EventHandler
        public void onClear(TimeRaidClearEvent event) {
            CLEARS.add(event);
        }
    }

    /**
     * A raid starts two ticks after its join, and a stop before that start does not hold it back,
     * so the tests let it start before they stop it.
     */
    @AfterEach
    void stopRaids() {
        run("wait 0.2", "console 타임레이드관리 전체중지", "wait 0.1");
    }

    static void run(String... lines) {
        for (String line : lines) {
            try {
                ServerConsole.run(line);
            } catch (Exception e) {
                // The message names the line that failed.
                throw new IllegalStateException(line, e);
            }
        }
    }

    /**
     * What the console prints while it runs the line.
     */
    static String out(String line) {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // UTF-8 keeps the Korean text intact; finally restores System.out even when the line
        // throws.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            run(line);
        } finally {
            System.setOut(original);
        }
        // strip drops the trailing newline.
        return buffer.toString(StandardCharsets.UTF_8).strip();
    }

    /**
     * Logs the players in and, when there are several, puts them in one party.
     */
    static void login(String... names) {
        for (String name : names) {
            run("login " + name);
        }
        if (names.length > 1) {
            run("party " + String.join(" ", names));
        }
    }

    static Player player(String name) {
        return Bukkit.getPlayer(name);
    }

    static String lastMessage(String name) {
        List<String> messages = player(name).getMessages();
        // Null when the player has no messages.
        return messages.isEmpty() ? null : messages.getLast();
    }

    static String where(String name) {
        Location location = player(name).getLocation();
        // Coordinates are rounded to whole numbers, as in "world 0,64,0".
        return String.format("%s %.0f,%.0f,%.0f", location.getWorld().getName(), location.getX(), location.getY(), location.getZ());
    }
}
