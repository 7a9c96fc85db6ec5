// Stand-in for Paper's BossBar: a title and progress shown to a list of players.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {

    private final List<Player> players = new ArrayList<>();
    private String title;
    private double progress = 1;

    public BossBar(String title) {
        this.title = title;
    }

    public void addPlayer(Player player) {
        // A player added twice is listed twice here, while Bukkit's boss bar holds each player
        // once.
        players.add(player);
    }

    public void removeAll() {
        players.clear();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProgress(double progress) {
        if (progress < 0 || progress > 1) {
            throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
        }
        this.progress = progress;
    }

    // host
    public String getTitle() {
        return title;
    }

    // host
    public double getProgress() {
        return progress;
    }

    // host
    public List<Player> getPlayers() {
        return players;
    }
}
