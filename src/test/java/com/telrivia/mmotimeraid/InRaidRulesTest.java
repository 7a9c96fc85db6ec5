/*
 * Checks the rules that hold inside a running raid. A dead player spectates and is kept in the
 * stage, and the run fails once half of the party is dead. Raid mobs hit harder, players cannot
 * hurt each other, commands are kept for operators, and one quitting player ends the run for all.
 */
package com.telrivia.mmotimeraid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrivia.mmotimeraid.objects.TimeRaid;

import org.bukkit.GameMode;
import org.junit.jupiter.api.Test;

class InRaidRulesTest extends PluginTestBase {

    @Test
    void deadPlayersSpectateAreHeldInTheStageAndHalfDeadFails() {
        login("dead_a", "dead_b", "dead_c");
        // The kill at about 4.2 seconds clears stage 1. RaidRunTest shows the move to stage 2
        // comes between 2.9 and 3.2 seconds later, so this wait reaches stage 2.
        run("chat dead_a /타임레이드 입장 2 1", "wait 4.2", "kill", "wait 3.2");
        run("die dead_a", "wait 0.1");
        assertEquals(GameMode.SPECTATOR, player("dead_a").getGameMode());
        assertEquals("test 105,64,5", where("dead_a"));
        // Three seconds after being moved far off, the spectator is back at the stage point.
        run("move dead_a 300 64 300", "wait 3");
        assertEquals("test 105,64,5", where("dead_a"));
        // One death out of three is under half, so the run goes on.
        assertFalse(TimeRaid.getPlayings().isEmpty());

        run("die dead_b", "wait 0.1");
        // Two deaths out of three fail the run for everyone. The dead player is also set back to
        // survival mode at world spawn.
        assertEquals("§c! 실패 ! / ", player("dead_c").getTitles().getLast());
        assertEquals(GameMode.SURVIVAL, player("dead_a").getGameMode());
        assertEquals("world 0,64,0", where("dead_a"));
    }

    @Test
    void mobDamageGrowsByDamagePercentAndPlayersCannotHurtEachOther() {
        login("hit_a", "hit_b");
        // Outside a raid, a hit between players is not cancelled.
        assertEquals("cancelled: false", out("pvp hit_a hit_b"));
        run("class hit_a 크루세이더", "chat hit_a /타임레이드 입장 2 1", "wait 2.2");
        // A mob hit of 10 becomes 15 for hit_b (+50%) but 12 for hit_a, who has the class 크루세이더
        // (+20%).
        assertTrue(out("mobhit hit_b 10").endsWith("damage: 15.0"));
        assertTrue(out("mobhit hit_a 10").endsWith("damage: 12.0"));
        assertEquals("cancelled: true", out("pvp hit_a hit_b"));
    }

    @Test
    void onlyOperatorsRunCommandsInARaid() {
        login("cmd_a", "cmd_b");
        run("op cmd_b", "chat cmd_a /타임레이드 입장 2 1", "wait 0.2");
        run("chat cmd_a /타임레이드관리 진행중", "chat cmd_b /타임레이드관리 진행중");
        // A non-operator's command is dropped without any reply.
        assertTrue(player("cmd_a").getMessages().isEmpty());
        // An operator's reply comes without the [Console] prefix.
        assertEquals("시험 레이드 §f1번 방: cmd_a, cmd_b", lastMessage("cmd_b"));
    }

    @Test
    void aPlayerWhoQuitsStopsTheRaidForEveryone() {
        login("quit_a", "quit_b");
        run("chat quit_a /타임레이드 입장 2 1", "wait 0.2", "quit quit_a");
        // The remaining player is told who quit and is sent home at once. The room is freed one
        // wait later.
        assertEquals("§6quit_a §c님이 접속을 종료하여 중단되었습니다.", player("quit_b").getMessages().getFirst());
        assertEquals("world 0,64,0", where("quit_b"));
        run("wait 0.1");
        assertTrue(TimeRaid.getPlayings().isEmpty());
    }
}
