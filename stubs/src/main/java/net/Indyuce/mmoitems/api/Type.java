// Stand-in for MMOItems' Type: an item type, registered by its id.
package net.Indyuce.mmoitems.api;

import java.util.HashMap;
import java.util.Map;

public class Type {

    private static final Map<String, Type> types = new HashMap<>();

    private Type() {
    }

    /**
     * A registered type, or null.
     */
    public static Type get(String id) {
        return types.get(id);
    }

    // host
    public static Type register(String id) {
        return types.computeIfAbsent(id, key -> new Type());
    }
}
