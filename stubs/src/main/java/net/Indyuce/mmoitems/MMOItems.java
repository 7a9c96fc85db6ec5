// Stand-in for MMOItems' MMOItems: the plugin instance, making items of the registered types and ids.
package net.Indyuce.mmoitems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.Indyuce.mmoitems.api.Type;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MMOItems {

    public static final MMOItems plugin = new MMOItems();

    private final Map<List<Object>, String> displayNames = new HashMap<>();

    /**
     * A fresh item of a registered type and id, or null.
     */
    public ItemStack getItem(Type type, String id) {
        String displayName = displayNames.get(List.of(type, id));
        return displayName == null ? null : new ItemStack(new ItemMeta(displayName));
    }

    // host
    public void registerItem(String type, String id, String displayName) {
        displayNames.put(List.of(Type.register(type), id), displayName);
    }
}
