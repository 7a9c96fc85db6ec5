// Stand-in for MMOCore's PlayerData: a player's class and experience, one per unique id.
package net.Indyuce.mmocore.api.player;

import io.lumine.mythic.lib.data.SynchronizedDataHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.Indyuce.mmocore.api.player.profess.PlayerClass;
import net.Indyuce.mmocore.experience.EXPSource;

public class PlayerData extends SynchronizedDataHolder {

    private static final Map<UUID, PlayerData> data = new HashMap<>();
    private PlayerClass profess = new PlayerClass("NONE");
    private double experience;

    private PlayerData(UUID uniqueId) {
        super(uniqueId);
    }

    public static PlayerData get(UUID uniqueId) {
        return data.computeIfAbsent(uniqueId, PlayerData::new);
    }

    public void giveExperience(double value, EXPSource source) {
        // Only adds the value and ignores the source, with no level-up as MMOCore does.
        experience += value;
    }

    public PlayerClass getProfess() {
        return profess;
    }

    // host
    public void setClass(String name) {
        profess = new PlayerClass(name);
    }

    // host
    public double getExperience() {
        return experience;
    }
}
