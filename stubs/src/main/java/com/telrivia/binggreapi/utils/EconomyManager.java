// Stand-in for the maker's economy helper: balances kept per player.
package com.telrivia.binggreapi.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class EconomyManager {

    private static final Map<UUID, Double> balances = new HashMap<>();

    private EconomyManager() {
    }

    public static void addMoney(Player player, double amount) {
        balances.merge(player.getUniqueId(), amount, Double::sum);
    }

    // host
    public static double getMoney(Player player) {
        return balances.getOrDefault(player.getUniqueId(), 0.0);
    }
}
