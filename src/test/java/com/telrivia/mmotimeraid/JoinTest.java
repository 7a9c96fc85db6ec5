/*
 * Checks joining a raid. The sender's whole party is placed in the first free room of the raid.
 * Bad ids, unknown difficulties and wrong party sizes are each refused with their own message, and
 * no room is taken. Force skips the checks only for operators.
 */
package com.telrivia.mmotimeraid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrivia.mmotimeraid.objects.TimeRaid;

import org.junit.jupiter.api.Test;

class JoinTest extends PluginTestBase {

    @Test
    void partyJoinsWithTheSenderInTheFirstFreeRoom() {
        login("join_a", "join_b");
        run("chat join_a /타임레이드 입장 1 1", "wait 0.2");
        // Room 1 of raid 1 starts at 16,64,16 in world "world".
        assertEquals("world 16,64,16", where("join_b"));
        assertEquals(1, PLUGIN.getTimeRaidRepository().findRoom(player("join_b")).getNumber());

        login("join_c");
        run("chat join_c /타임레이드 입장 1 1", "wait 0.2");
        // Room 1 is busy, so a lone player on raid 1 gets room 2.
        assertEquals(2, PLUGIN.getTimeRaidRepository().findRoom(player("join_c")).getNumber());
    }

    @Test
    void eachRefusalGivesItsMessageAndTakesNoRoom() {
        login("refuse_a");
        // A non-numeric id gives the usage line.
        run("chat refuse_a /타임레이드 입장 x 1");
        assertEquals("/타임레이드 입장 [id] [difficulty] [force(true/false)", lastMessage("refuse_a"));
        run("chat refuse_a /타임레이드 입장 99 1");
        // The indexes step by two because each refused join here leaves two messages, with the
        // refusal first.
        assertEquals("§c존재하지 않는 던전입니다. 관리자에게 문의하세요.", player("refuse_a").getMessages().get(1));
        run("chat refuse_a /타임레이드 입장 1 9");
        assertEquals("§c존재하지 않는 난이도입니다. 관리자에게 문의하세요.", player("refuse_a").getMessages().get(3));
        run("chat refuse_a /타임레이드 입장 2 1");
        // Alone is below raid 2's range of 2 to 3 players.
        assertEquals("§c입장 가능한 인원은 2~3명 입니다.", player("refuse_a").getMessages().get(5));

        login("refuse_b", "refuse_c");
        run("chat refuse_b /타임레이드 입장 2 1", "wait 0.2");
        login("refuse_d", "refuse_e");
        run("chat refuse_d /타임레이드 입장 2 1");
        // Raid 2 has no free room left, so the second party is refused, and the message reaches
        // refuse_e, who did not send the command.
        assertEquals(PLUGIN.getMessageConfig().getNotFoundRoom(), player("refuse_e").getMessages().getFirst());
        assertNull(PLUGIN.getTimeRaidRepository().findRoom(player("refuse_d")));
        assertEquals(1, TimeRaid.getPlayings().size());
    }

    @Test
    void partySizeBoundsAreInclusive() {
        login("size_a", "size_b", "size_c", "size_d");
        run("chat size_a /타임레이드 입장 2 1");
        // Four players are over the maximum of 3, and every member is told.
        assertEquals("§c입장 가능한 인원은 2~3명 입니다.", player("size_d").getMessages().getFirst());
        login("size_e", "size_f", "size_g");
        run("chat size_e /타임레이드 입장 2 1");
        // Exactly three players is accepted, so the upper bound counts.
        assertNotNull(PLUGIN.getTimeRaidRepository().findRoom(player("size_g")));
    }

    @Test
    void forceSkipsTheChecksForOperatorsOnly() {
        login("force_a");
        // Without operator rights, "true" changes nothing and the size check still refuses.
        run("chat force_a /타임레이드 입장 2 1 true");
        assertEquals("§c입장 가능한 인원은 2~3명 입니다.", player("force_a").getMessages().getFirst());
        assertTrue(TimeRaid.getPlayings().isEmpty());
        run("op force_a", "chat force_a /타임레이드 입장 2 1 true");
        // An operator with force enters raid 2 alone, below its minimum of 2.
        assertNotNull(PLUGIN.getTimeRaidRepository().findRoom(player("force_a")));
    }
}
