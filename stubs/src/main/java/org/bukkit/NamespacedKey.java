// Stand-in for Paper's NamespacedKey: "plugin:key", both lower-cased.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {

    private final String key;

    public NamespacedKey(Plugin plugin, String key) {
        // No character check here, unlike Bukkit, which throws for an invalid key.
        this.key = (plugin.getName() + ":" + key).toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamespacedKey namespacedKey && key.equals(namespacedKey.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
