/*
 * Checks the %TimeRaid_...% placeholders, which are read through the papi console line. Known
 * fields give the raid's name, party bounds, replay hour, rewards and the player's cooldown state,
 * while malformed or unknown ones give an empty string. It also checks how RewardUtil turns reward
 * strings into items.
 */
package com.telrivia.mmotimeraid;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telrivia.mmotimeraid.util.RewardUtil;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PlaceholderTest extends PluginTestBase {

    @Test
    void eachFieldIsAnswered() {
        login("papi_a");
        // Fields in order: raid 2's name, min and max players, raid 1's replay hour, gold with a
        // thousands comma, exp, the first item reward as name x amount, not in cooldown, and can
        // join.
        assertEquals("시험 레이드|2|3|6|2,500|10|§6레이드 코인 §fx1|§cX|§a - 입장하실 수 있습니다!", out("papi papi_a "
                + "%TimeRaid_Name_2%|%TimeRaid_MinPlayer_2_1%|%TimeRaid_MaxPlayer_2_1%|%TimeRaid_ReplayHour_1%|"
                + "%TimeRaid_Reward_2_1_Gold%|%TimeRaid_Reward_2_1_Exp%|%TimeRaid_Reward_2_1_0%|"
                + "%TimeRaid_IsCooldown_1%|%TimeRaid_Cooldown_1%"));
    }

    @Test
    void malformedOrUnknownGivesEmpty() {
        login("papi_b");
        // Seven placeholders give six separators with nothing between them. The cases are: no id,
        // a non-numeric id, unknown raid 99, unknown difficulty 9, item indexes 1 and 7 past the
        // single item reward, and an unknown field.
        assertEquals("||||||", out("papi papi_b %TimeRaid_Name%|%TimeRaid_Name_x%|%TimeRaid_Name_99%|"
                + "%TimeRaid_Reward_2_9_Gold%|%TimeRaid_Reward_2_1_1%|%TimeRaid_Reward_2_1_7%|%TimeRaid_Other_1%"));
    }

    @Test
    void rewardsThatMakeNoItemAreSkipped() {
        // Only the first string makes an item. The rest lack an amount, split into three parts at
        // the dash, have a non-numeric amount, use an unknown type or name an item that was never
        // registered.
        List<ItemStack> rewards = RewardUtil.getRewards(List.of("MATERIAL-RAID_COIN:2", "MATERIAL-RAID_COIN",
                "MATERIAL-RAID-COIN:1", "MATERIAL-RAID_COIN:x", "NOTYPE-RAID_COIN:1", "MATERIAL-NOPE:1"));
        assertEquals("[§6레이드 코인 x2]", rewards.toString());
    }
}
