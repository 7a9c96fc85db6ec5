// Stand-in for the maker's mail plugin: one mail with its attached items.
package com.telrivia.mmomail.objects;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public record Mail(String sender, String letter, int money, List<ItemStack> items) {
}
