/*
 * Bukkit event that carries the players, the raid and an int difficulty for a raid clear, which
 * listeners read through the getters.
 */
package com.telrivia.mmotimeraid.api;

import com.telrivia.mmotimeraid.objects.TimeRaid;

import java.util.List;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class TimeRaidClearEvent extends Event {

    /**
     * Bukkit finds handlers through the static getHandlerList, so it and getHandlers must return
     * this one shared list.
     */
    public static final HandlerList handlers = new HandlerList();

    @Getter
    private final List<Player> players;
    @Getter
    private final TimeRaid timeRaid;
    @Getter
    private final int difficulty;

    public TimeRaidClearEvent(List<Player> players, TimeRaid timeRaid, int difficulty) {
        this.players = players;
        this.timeRaid = timeRaid;
        this.difficulty = difficulty;
    }

    @Override
    public @NotNull HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
