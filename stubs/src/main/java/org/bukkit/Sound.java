// Stand-in for Paper's Sound: the four sounds the plugin plays.
package org.bukkit;

public enum Sound {
    ENTITY_SHULKER_TELEPORT,
    ENTITY_ZOMBIE_BREAK_WOODEN_DOOR,
    UI_STONECUTTER_TAKE_RESULT,
    UI_TOAST_CHALLENGE_COMPLETE
}
