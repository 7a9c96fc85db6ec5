/*
 * Turns reward strings of the form TYPE-ID:AMOUNT into MMOItems item stacks and returns null for
 * any string that cannot be parsed or resolved. getRewards applies the conversion to a list and
 * drops entries that fail, so its result can be shorter than its input.
 */
package com.telrivia.mmotimeraid.util;

import java.util.ArrayList;
import java.util.List;

import net.Indyuce.mmoitems.MMOItems;
import net.Indyuce.mmoitems.api.Type;

import org.bukkit.inventory.ItemStack;

public class RewardUtil {

    // Expected format: "TYPE-ID:AMOUNT"; returns null when malformed or unknown
    public static ItemStack toItemStack(String rewardFormat) {
        // Exactly one colon is required. "SWORD-FIRE:3" splits into ["SWORD-FIRE", "3"], while
        // "SWORD-FIRE:" splits to a single element because trailing empty strings are dropped, so
        // it returns null.
        String[] splitAmount = rewardFormat.split(":");
        if (splitAmount.length != 2) {
            return null;
        }

        // An id that itself contains a hyphen, such as SWORD-FIRE-BLADE, splits into three parts
        // and is rejected.
        String[] splitTypeId = splitAmount[0].split("-");
        if (splitTypeId.length != 2) {
            return null;
        }

        String typeName = splitTypeId[0];
        String id = splitTypeId[1];

        int amount;
        try {
            // Any int parses here, including 0 and negative values. Only non-numeric text or a
            // number outside the int range returns null.
            amount = Integer.parseInt(splitAmount[1]);
        } catch (NumberFormatException e) {
            return null;
        }

        Type type = Type.get(typeName);
        if (type == null) {
            return null;
        }

        ItemStack item = MMOItems.plugin.getItem(type, id);
        if (item == null) {
            return null;
        }
        item.setAmount(amount);
        return item;
    }

    public static List<ItemStack> getRewards(List<String> rewardFormats) {

        List<ItemStack> items = new ArrayList<>();
        // Entries that convert to null are skipped, so ["SWORD-FIRE:3", "bad"] yields one item.
        for (String reward : rewardFormats) {
            ItemStack item = toItemStack(reward);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }
}
