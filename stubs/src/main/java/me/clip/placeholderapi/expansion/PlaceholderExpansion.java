// Stand-in for PlaceholderAPI's PlaceholderExpansion: an expansion answers the placeholders of its identifier once registered.
package me.clip.placeholderapi.expansion;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    private static final Map<String, PlaceholderExpansion> registered = new HashMap<>();

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public abstract String onPlaceholderRequest(Player player, String params);

    public void register() {
        registered.put(getIdentifier(), this);
    }

    public void unregister() {
        registered.remove(getIdentifier(), this);
    }

    // host
    public static PlaceholderExpansion getRegistered(String identifier) {
        return registered.get(identifier);
    }
}
