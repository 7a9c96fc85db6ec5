// Stand-in for Paper's ItemStack: an amount of an item with its meta.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final ItemMeta itemMeta;
    private int amount = 1;

    public ItemStack(ItemMeta itemMeta) {
        this.itemMeta = itemMeta;
    }

    public ItemMeta getItemMeta() {
        return itemMeta;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return itemMeta.getDisplayName() + " x" + amount;
    }
}
