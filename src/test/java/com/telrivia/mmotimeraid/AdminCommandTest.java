/*
 * Checks the admin command 타임레이드관리 through the console helpers of PluginTestBase. Each test logs
 * players in (several at once form one party), starts raids with "/타임레이드 입장 id difficulty" and
 * waits 0.2 seconds. It then reads the console output, the players' messages, their positions or
 * the static TimeRaid.getPlayings(). The shared @AfterEach stops whatever is still running, and
 * every test uses player names that no other test uses.
 */
package com.telrivia.mmotimeraid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrivia.mmotimeraid.objects.TimeRaid;
import com.telrivia.mongolibraryplugin.base.MongoConnection;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bson.Document;
import org.junit.jupiter.api.Test;

class AdminCommandTest extends PluginTestBase {

    @Test
    void stopAllStopsEveryRoomAndSaysHowMany() {
        login("all_a", "all_b");
        login("all_c", "all_d");
        // Two parties on raid 1 take two rooms. At 20 ticks a second, 0.2 seconds is four ticks,
        // which is past the two-tick start.
        run("chat all_a /타임레이드 입장 1 1", "chat all_c /타임레이드 입장 2 1", "wait 0.2");
        // The count in the reply is the number of rooms stopped, here 2.
        assertEquals("[Console] 2개의 방을 중지했습니다.", out("console 타임레이드관리 전체중지"));
        // all_d joined as a party member, not as the sender, yet is still sent back to world
        // 0,64,0.
        assertEquals("world 0,64,0", where("all_d"));
    }

    @Test
    void stopNamesThePlayersRaidOrSaysWhyNot() {
        login("stop_a", "stop_b");
        // An unknown name and a player who is online but not in a raid get different refusals.
        // Only the start of the output is compared.
        assertTrue(out("console 타임레이드관리 중지 nobody").startsWith("[Console] 존재하지 않는 플레이어입니다."));
        assertTrue(out("console 타임레이드관리 중지 stop_b").startsWith("[Console] 플레이중인 플레이어가 아닙니다."));
        run("chat stop_a /타임레이드 입장 2 1", "wait 0.2");
        // Naming any party member stops the whole party's raid, and the reply names the player
        // that was given.
        assertTrue(out("console 타임레이드관리 중지 stop_b").endsWith("[Console] stop_b님의 타임레이드를 중지했습니다."));
        assertEquals("§6관리자에 의해 중지되었습니다.", lastMessage("stop_a"));
        assertEquals("world 0,64,0", where("stop_a"));
    }

    @Test
    void reloadStopsRaidsAndReadsRaidsAgain() throws Exception {
        login("reload_a", "reload_b");
        run("chat reload_a /타임레이드 입장 2 1", "wait 0.2");
        // Raid 2's JSON is stored directly in the Dungeons collection as a third raid. Reload must
        // both end reload_a's run and read this new document.
        Document raid = Document.parse(Files.readString(Path.of("src/test/resources/raid2.json"))).append("id", 3).append("name", "새 레이드");
        MongoConnection.getDatabase("MMO-TimeRaid").getCollection("Dungeons").insertOne(raid);
        run("console 타임레이드관리 리로드");
        assertEquals("world 0,64,0", where("reload_b"));
        assertEquals("새 레이드", out("papi reload_a %TimeRaid_Name_3%"));
    }

    @Test
    void playingListsOneLinePerRunningRoom() {
        login("list_a", "list_b");
        login("list_c", "list_d");
        run("chat list_a /타임레이드 입장 1 1", "chat list_c /타임레이드 입장 1 1", "wait 0.2");
        // Two parties on the same raid get rooms 1 and 2 in join order. Each room is one console
        // line listing its players in party order.
        assertEquals("[Console] §5잊혀진 성채 §f1번 방: list_a, list_b\n[Console] §5잊혀진 성채 §f2번 방: list_c, list_d",
                out("console 타임레이드관리 진행중"));
    }

    @Test
    void joinCancelTogglesJoiningForEveryRaid() {
        login("cancel_a");
        run("op cancel_a");
        // The same word switches joining off here and back on below, for every raid at once.
        assertEquals("[Console] 입장 비활성화", out("console 타임레이드관리 입장캔슬"));
        run("chat cancel_a /타임레이드 입장 1 1 true");
        // An operator using force is refused as well while joining is off.
        assertEquals("§c현재 입장이 막혀 있습니다. 잠시 후 다시 시도하세요.", player("cancel_a").getMessages().getFirst());
        assertTrue(TimeRaid.getPlayings().isEmpty());
        assertEquals("[Console] 입장 활성화", out("console 타임레이드관리 입장캔슬"));
        run("chat cancel_a /타임레이드 입장 1 1 true");
        assertEquals(1, TimeRaid.getPlayings().size());
    }

    @Test
    void tabCompletesSubCommandsRaidIdsAndPlayers() {
        login("tab_a");
        // The five sub-command words come back in this order.
        assertEquals("[전체중지, 중지, 리로드, 진행중, 입장캔슬]", out("tab tab_a 타임레이드관리 "));
        // The regex accepts any list in which 1 and 2 appear side by side.
        assertTrue(out("tab tab_a 타임레이드관리 중지 ").matches("\\[.*\\b1, 2\\b.*]"));
        assertTrue(out("tab tab_a 타임레이드관리 입장 ").contains("tab_a"));
    }
}
