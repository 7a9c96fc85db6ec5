/*
 * Follows whole raid runs. These tests cover stage progression with mob health scaled by
 * difficulty and party size, chunk tickets held around the current stage only, the timeout path to
 * failure, and a clear that pays everyone, saves the cooldown and fires TimeRaidClearEvent. The
 * helpers read living raid mobs by world, the plugin's chunk tickets in world "test" and a
 * player's boss bar title. The timings rely on a raid starting two ticks after the join.
 */
package com.telrivia.mmotimeraid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrivia.binggreapi.utils.EconomyManager;
import com.telrivia.mmomail.MMOMail;
import com.telrivia.mmotimeraid.api.TimeRaidClearEvent;
import com.telrivia.mmotimeraid.objects.TimeRaid;
import com.telrivia.mongolibraryplugin.base.MongoConnection;

import io.lumine.mythic.bukkit.BukkitAPIHelper;

import java.util.List;

import net.Indyuce.mmocore.api.player.PlayerData;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class RaidRunTest extends PluginTestBase {

    private static List<LivingEntity> mobsIn(String world) {
        // Only living raid mobs count, each cast to its Bukkit entity, filtered by world name.
        return BukkitAPIHelper.getLivingMobs().stream()
                .map(mob -> (LivingEntity) mob.getEntity().getBukkitEntity())
                .filter(mob -> mob.getLocation().getWorld().getName().equals(world))
                .toList();
    }

    private static boolean ticketed(int chunkX, int chunkZ) {
        // A chunk counts as ticketed only when the plugin itself holds the ticket.
        return Bukkit.getWorld("test").getChunkAt(chunkX, chunkZ).getPluginChunkTickets().contains(PLUGIN);
    }

    private static String bossBar(String name) {
        // Fails the test if the player is shown no boss bar.
        return Bukkit.getBossBars().stream().filter(bar -> bar.getPlayers().contains(player(name))).findFirst().orElseThrow().getTitle();
    }

    @Test
    void stagesSpawnScaledMobsAndMoveOnWhenTheGoalIsKilled() {
        login("run_a", "run_b", "run_c");
        run("chat run_a /타임레이드 입장 2 1", "wait 0.2");
        assertEquals("test 5,64,5", where("run_c"));
        // Before any spawn, 0 of 2 monsters remain. The boss gets +10% because three players is
        // one above raid 2's minimum of 2.
        assertTrue(bossBar("run_b").startsWith("[시험 레이드 - 난이도 Lv.1] [남은 몬스터 0/2] [보스 체력 증가 10.0%]"));
        // Stage 1's box covers chunks 0 to 2 on both axes, since block x >> 4 gives the chunk (for
        // example 40 >> 4 = 2).
        assertTrue(ticketed(0, 0) && ticketed(2, 2));

        run("wait 2");
        // 40 HP, +50% for the difficulty, then +10% for the one player above the minimum: 66, not 64.
        assertEquals(List.of(66.0), mobsIn("test").stream().map(LivingEntity::getMaxHealth).toList());
        // After the kill, the party is still on stage 1 at 2.9 seconds and on stage 2 by 3.2
        // seconds.
        run("wait 2", "kill", "wait 2.9");
        assertEquals("test 5,64,5", where("run_a"));
        run("wait 0.3");
        assertEquals("test 105,64,5", where("run_a"));
        // Moving on releases stage 1's tickets. Stage 2 holds chunk 6,0, which contains block x
        // 105, since 105 >> 4 = 6.
        assertFalse(ticketed(0, 0));
        assertTrue(ticketed(6, 0));
        // The 200 HP boss is scaled to 200 × 1.5 × 1.1 = 330.
        assertEquals(List.of(330.0), mobsIn("test").stream().map(LivingEntity::getMaxHealth).toList());
    }

    @Test
    void timeoutMovesOnAndFailsOnTheLastStageWithoutReward() {
        login("late_a", "late_b");
        CLEARS.clear();
        // With no kills, stage 1 times out within 14.5 seconds and the party moves to stage 2.
        run("chat late_a /타임레이드 입장 2 1", "wait 14.5");
        assertEquals("test 105,64,5", where("late_a"));
        run("wait 11");
        assertEquals("§c! 실패 ! / ", player("late_b").getTitles().getLast());
        assertEquals("world 0,64,0", where("late_b"));
        // A failed run pays no money and sends no mail.
        assertEquals(0, EconomyManager.getMoney(player("late_b")));
        assertTrue(MMOMail.getInstance().getMailAPI().getMailbox("late_b").isEmpty());
        // The event fired once even though the run failed.
        assertEquals(1, CLEARS.size());
        run("wait 0.1");
        assertFalse(ticketed(6, 0));
        assertTrue(TimeRaid.getPlayings().isEmpty());
    }

    @Test
    void clearRewardsEveryoneSavesTheCooldownAndFiresTheEvent() {
        login("clear_a", "clear_b");
        // clear_b waits at 100,64,100 before joining and is returned there.
        run("move clear_b 100 64 100");
        CLEARS.clear();
        // The wait of 11 seconds lets stage 1's mobs spawn before the first kill, and the second
        // kill clears the last stage.
        run("chat clear_a /타임레이드 입장 1 1", "wait 11", "kill", "wait 5", "kill", "wait 3.5");
        for (String name : List.of("clear_a", "clear_b")) {
            assertEquals("§a! 클리어 ! / §7보상은 §b§n'/메일함' §7을 통해 받으실 수 있습니다.", player(name).getTitles().getLast());
            // Each player gets mail holding 3 coins, 1500 money and 300 experience.
            assertEquals("[§6레이드 코인 x3]", MMOMail.getInstance().getMailAPI().getMailbox(name).getFirst().items().toString());
            assertEquals(1500, EconomyManager.getMoney(player(name)));
            assertEquals(300, PlayerData.get(player(name).getUniqueId()).getExperience());
            assertEquals(GameMode.SURVIVAL, player(name).getGameMode());
            Document record = MongoConnection.getDatabase("MMO-TimeRaid").getCollection("Player")
                    .find(new Document("_id", player(name).getUniqueId().toString())).first();
            // The cooldown record is keyed by raid id, here "1".
            assertTrue(record.get("lastClearTime", Document.class).containsKey("1"));
        }
        assertEquals("world 100,64,100", where("clear_b"));
        TimeRaidClearEvent event = CLEARS.getFirst();
        // The event lists the players in party order, with the raid and difficulty of the run.
        assertEquals(List.of(player("clear_a"), player("clear_b")), event.getPlayers());
        assertEquals(1, event.getTimeRaid().getId());
        assertEquals(1, event.getDifficulty());
        run("wait 0.1");
        assertTrue(TimeRaid.getPlayings().isEmpty());
    }
}
