/*
 * Stops every raid room currently in play whenever a weekly reset event fires.
 */
package com.telrivia.mmotimeraid.listener;

import com.telrivia.mmotimeraid.MMOTimeRaid;
import com.telrivia.mmotimeraid.objects.TimeRaid;
import com.telrivia.mmotimereset.api.WeeklyResetEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TimeResetListener implements Listener {

    private final MMOTimeRaid plugin;

    public TimeResetListener(MMOTimeRaid plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onWeeklyReset(WeeklyResetEvent event) {
        // Stopping covers every raid and every room that is playing at that moment, wherever its
        // players are.
        TimeRaid.stopAll();
    }
}
