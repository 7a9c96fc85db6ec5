/*
 * Checks the replay cooldown. A finished run of raid 1, even a failed one, stores the time under
 * lastClearTime in MongoDB's Player collection, and the refusal names every party member still
 * waiting. Records are cached per player. Quitting drops a record, so the next lookup reads
 * MongoDB again.
 */
package com.telrivia.mmotimeraid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrivia.mongolibraryplugin.base.MongoConnection;

import java.time.LocalDateTime;
import java.util.UUID;

import org.bson.Document;
import org.junit.jupiter.api.Test;

class CooldownTest extends PluginTestBase {

    @Test
    void aPlayedRaidIsBlockedForReplayHourAndTheRecordIsReadBackFromMongo() {
        login("cool_a", "cool_b");
        // One death out of two players fails the run, and the checks below show the cooldown is
        // still set.
        run("chat cool_a /타임레이드 입장 1 1", "wait 0.2", "die cool_a", "wait 0.2");
        run("chat cool_b /타임레이드 입장 1 1");
        // The refusal lists the sender cool_b first and reaches cool_a too.
        assertEquals("§6[cool_b, cool_a]§c님께서 입장 가능한 시간이 아닙니다.", player("cool_a").getMessages().getFirst());
        assertEquals("§aO", out("papi cool_a %TimeRaid_IsCooldown_1%"));
        // Raid 1 has a replay hour of 6, so a run that ended moments ago shows 5 hours 59 minutes
        // left.
        assertTrue(out("papi cool_a %TimeRaid_Cooldown_1%").startsWith("§c - 5시간 59분"));

        // Seven hours later, as MongoDB has it; quitting drops the cached records.
        for (String name : new String[]{"cool_a", "cool_b"}) {
            // Seven hours is past raid 1's 6-hour window.
            MongoConnection.getDatabase("MMO-TimeRaid").getCollection("Player").updateOne(
                    new Document("_id", player(name).getUniqueId().toString()),
                    new Document("$set", new Document("lastClearTime.1", LocalDateTime.now().minusHours(7).toString())));
            run("quit " + name);
        }
        login("cool_a", "cool_b");
        run("chat cool_b /타임레이드 입장 1 1");
        // A room being found means the join went through, which proves the cooldown was read back
        // from MongoDB after the re-login.
        assertNotNull(PLUGIN.getTimeRaidRepository().findRoom(player("cool_a")));
    }

    @Test
    void replayHourZeroNeverBlocks() {
        login("zero_a", "zero_b");
        run("chat zero_a /타임레이드 입장 2 1", "wait 0.2", "die zero_a", "wait 0.2");
        // The failure title shows the first run ended before the rejoin.
        assertEquals("§c! 실패 ! / ", player("zero_a").getTitles().getLast());
        run("chat zero_a /타임레이드 입장 2 1");
        assertNotNull(PLUGIN.getTimeRaidRepository().findRoom(player("zero_a")));
    }

    @Test
    void leavingTheServerDropsTheCachedRecord() {
        login("leave_a");
        // Asking for a placeholder is enough to load the player's record into the cache.
        run("papi leave_a %TimeRaid_IsCooldown_1%");
        assertNotNull(PLUGIN.getPlayerRepository().get(player("leave_a").getUniqueId()));
        UUID id = player("leave_a").getUniqueId();
        run("quit leave_a");
        assertNull(PLUGIN.getPlayerRepository().get(id));
    }
}
