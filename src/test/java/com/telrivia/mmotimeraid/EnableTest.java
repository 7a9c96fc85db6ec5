/*
 * Checks what enabling the plugin leaves behind: the example file, message texts stored raw in
 * MongoDB and kept colour-converted in memory, the loaded raids, the placeholder expansion and the
 * command usage. It also checks that disabling the plugin and the weekly reset both send raid
 * players home and empty TimeRaid.getPlayings().
 */
package com.telrivia.mmotimeraid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrivia.mmotimeraid.objects.TimeRaid;
import com.telrivia.mongolibraryplugin.base.MongoConnection;

import java.io.File;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class EnableTest extends PluginTestBase {

    @Test
    void enableWritesTheExampleKeepsMessagesInMongoAndRegistersEverything() {
        // The path is relative to the directory the tests run in.
        assertTrue(new File("plugins/MMOTimeRaid/example.json").isFile());
        // Saved as-is on the first run, read back with '&' colours applied on reload.
        Document saved = MongoConnection.getDatabase("MMO-TimeRaid").getCollection("Config-Message").find().first();
        // MongoDB keeps the '&' form, while the in-memory config holds the '§' form.
        assertTrue(saved.getString("subTitle").contains("&n"));
        assertTrue(PLUGIN.getMessageConfig().getSubTitle().contains("§n"));
        assertNotNull(PLUGIN.getTimeRaidRepository().get(1));
        assertNotNull(PlaceholderExpansion.getRegistered("TimeRaid"));

        login("enable_a");
        run("chat enable_a /타임레이드");
        // Without a sub-command the player gets the usage line, and only the last one is compared.
        assertEquals("/타임레이드 입장 [id] [difficulty] [force(true/false)", lastMessage("enable_a"));
        assertEquals("[Console] 진행중인 타임 레이드가 없습니다.", out("console 타임레이드관리 진행중").lines().findFirst().orElseThrow());
    }

    @Test
    void disableAndTheWeeklyResetStopEveryRaid() {
        login("enable_b", "enable_c");
        run("chat enable_b /타임레이드 입장 2 1", "wait 0.2");
        // Raid 2's start point in world "test" confirms the run began before the disable.
        assertEquals("test 5,64,5", where("enable_c"));
        Bukkit.getPluginManager().disablePlugin(PLUGIN);
        run("wait 0.1");
        assertEquals("world 0,64,0", where("enable_c"));
        assertTrue(TimeRaid.getPlayings().isEmpty());

        // "reset" triggers the weekly reset, which must stop a run the same way disabling does.
        run("chat enable_b /타임레이드 입장 2 1", "wait 0.2", "reset", "wait 0.1");
        assertEquals("world 0,64,0", where("enable_c"));
        assertTrue(TimeRaid.getPlayings().isEmpty());
    }
}
