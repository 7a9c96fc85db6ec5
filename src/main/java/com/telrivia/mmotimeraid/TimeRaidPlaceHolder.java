/*
 * Serves PlaceholderAPI values about a raid and the requesting player. Params take the shape
 * key_raidId, with a third part giving a difficulty index for MinPlayer, MaxPlayer and Reward, and
 * a fourth part for Reward. onPlaceholderRequest parses the raid id, looks the raid up in the
 * plugin's raid repository, loads the player's record from the player repository and then switches
 * on the key, with getDifficulty resolving the third part. Malformed ids, unknown raids or keys,
 * and failed index lookups yield an empty string rather than null.
 */
package com.telrivia.mmotimeraid;

import com.telrivia.binggreapi.utils.NumberUtil;
import com.telrivia.mmotimeraid.objects.PlayerTimeRaid;
import com.telrivia.mmotimeraid.objects.RaidDifficulty;
import com.telrivia.mmotimeraid.objects.TimeRaid;
import com.telrivia.mmotimeraid.util.RewardUtil;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TimeRaidPlaceHolder extends PlaceholderExpansion {

    private final MMOTimeRaid plugin;

    public TimeRaidPlaceHolder(MMOTimeRaid plugin) {
        this.plugin = plugin;
    }

    @Override
    public @NotNull String getIdentifier() {
        return "TimeRaid";
    }

    @Override
    public @NotNull String getAuthor() {
        return "raiddev";
    }

    @Override
    public @NotNull String getVersion() {
        return "1.0.0";
    }

    @Override
    public @Nullable String onPlaceholderRequest(Player player, @NotNull String params) {
        // Example: "Reward_3_0_Gold" splits into the key Reward, raid 3, difficulty index 0 and
        // Gold.
        String[] split = params.split("_");
        if (split.length < 2) {
            return "";
        }
        int id;
        try {
            id = Integer.parseInt(split[1]);
        } catch (NumberFormatException e) {
            return "";
        }
        TimeRaid timeRaid = plugin.getTimeRaidRepository().get(id);
        if (timeRaid == null) {
            return "";
        }
        // Runs for every request that names an existing raid, even for keys such as Name or
        // ReplayHour that never read the player record.
        PlayerTimeRaid ptr = plugin.getPlayerRepository().init(player);
        switch (split[0]) {
            case "IsCooldown" -> {
                // A green O when the player is on cooldown for this raid, a red X otherwise.
                if (ptr.isCooldown(id)) {
                    return "§aO";
                }
                return "§cX";
            }
            case "Cooldown" -> {
                // An empty cooldown string is replaced by a green message saying the player may
                // enter.
                if (ptr.getCooldownTime(id).isEmpty()) {
                    return "§a - 입장하실 수 있습니다!";
                }
                return ptr.getCooldownTime(id);
            }
            case "Name" -> {
                return timeRaid.getName();
            }
            case "MinPlayer" -> {
                RaidDifficulty raidDifficulty = getDifficulty(timeRaid, split);
                if (raidDifficulty == null) {
                    return "";
                }
                return String.valueOf(raidDifficulty.getMinPlayer());
            }
            case "MaxPlayer" -> {
                RaidDifficulty raidDifficulty = getDifficulty(timeRaid, split);
                if (raidDifficulty == null) {
                    return "";
                }
                return String.valueOf(raidDifficulty.getMaxPlayer());
            }
            case "ReplayHour" -> {
                return String.valueOf(timeRaid.getReplayHour());
            }
            case "Reward" -> {
                RaidDifficulty raidDifficulty = getDifficulty(timeRaid, split);
                if (raidDifficulty == null) {
                    return "";
                }
                // A fourth part of Gold or Exp shows that amount with thousands commas; any other
                // fourth part is read as an index into the difficulty's rewards.
                if (split.length > 3 && split[3].equals("Gold")) {
                    return NumberUtil.applyComma(raidDifficulty.getGold());
                }
                if (split.length > 3 && split[3].equals("Exp")) {
                    return NumberUtil.applyComma(raidDifficulty.getExp());
                }
                // With no fourth part, split[3] throws ArrayIndexOutOfBoundsException, a subclass
                // of IndexOutOfBoundsException, so the catch returns an empty string; a rewards
                // lookup that throws IndexOutOfBoundsException ends the same way.
                try {
                    int index = Integer.parseInt(split[3]);
                    ItemStack itemStack = RewardUtil.toItemStack(raidDifficulty.getRewards().get(index));
                    if (itemStack == null || itemStack.getItemMeta() == null) {
                        return "";
                    }
                    // Display name, then a white "x" and the stack size, e.g. a stack of 5 gives
                    // "<name> §fx5".
                    return itemStack.getItemMeta().getDisplayName() + " §fx" + itemStack.getAmount();
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * The difficulty named by the third part, or null when that part is missing or not a number.
     */
    private static @Nullable RaidDifficulty getDifficulty(TimeRaid timeRaid, String[] split) {
        // A failed parse, a missing third part and a lookup that throws IndexOutOfBoundsException
        // all give null, which each caller turns into an empty string.
        try {
            return timeRaid.getDifficulties().get(Integer.parseInt(split[2]));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return null;
        }
    }
}
