// Stand-in for Paper's Player: an offline-mode player whose messages and titles print and are kept.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private final List<String> messages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;

    public Player(String name, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
        messages.add(message);
    }

    /**
     * There is no sound device here, so nothing is played.
     */
    public void playSound(Entity entity, Sound sound, float volume, float pitch) {
    }

    public void showTitle(Title title) {
        // A title or subtitle that is not a plain TextComponent throws ClassCastException here,
        // while Paper shows any Component.
        String text = ((TextComponent) title.title()).content() + " / " + ((TextComponent) title.subtitle()).content();
        System.out.println("[" + name + "] (title) " + text);
        titles.add(text);
    }

    /**
     * An operator has every permission and others none, as Bukkit's default "op".
     */
    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    // host
    public void setOp(boolean op) {
        this.op = op;
    }

    // host: a "/" line fires PlayerCommandPreprocessEvent and, unless cancelled, runs the command.
    public void chat(String text) {
        // Plain text is only printed here; Paper also fires a chat event for it.
        if (!text.startsWith("/")) {
            System.out.println("<" + name + "> " + text);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this);
        event.callEvent();
        if (!event.isCancelled()) {
            Bukkit.dispatchCommand(this, text.substring(1));
        }
    }

    // host
    public List<String> getMessages() {
        return messages;
    }

    // host
    public List<String> getTitles() {
        return titles;
    }
}
