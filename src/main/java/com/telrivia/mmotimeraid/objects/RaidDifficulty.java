/*
 * Holds the settings of one raid difficulty: player-count limits, rewards, gold, experience, and
 * damage and health percentages.
 */
package com.telrivia.mmotimeraid.objects;

import java.util.List;

import lombok.Getter;

@Getter
public class RaidDifficulty {

    private List<String> rewards;
    private int minPlayer;
    private int maxPlayer;
    private double gold;
    private double exp;
    private double damagePercent;
    private double healthPercent;
}
