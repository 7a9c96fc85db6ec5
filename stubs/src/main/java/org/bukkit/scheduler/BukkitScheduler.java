// Stand-in for Paper's BukkitScheduler: tasks run only when the host advances time, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(task, 1, 0);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period));
    }

    /**
     * Runs on the next tick, never inside the call that scheduled it.
     */
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        // The task runs on the ticking thread here, not on a separate thread as in Bukkit.
        return schedule(task, 1, 0);
    }

    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.taskId == taskId);
    }

    private BukkitTask schedule(Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(nextId++, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    // host: runs the due tasks of each tick in order; a task cancelled earlier in the same tick does not run.
    public void advance(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            List<BukkitTask> due = tasks.stream()
                    .filter(task -> task.nextRun <= currentTick)
                    .sorted(Comparator.comparingLong((BukkitTask task) -> task.nextRun).thenComparingInt(task -> task.taskId))
                    .toList();
            for (BukkitTask task : due) {
                if (!tasks.contains(task)) {
                    continue;
                }
                if (task.period > 0) {
                    task.nextRun += task.period;
                } else {
                    tasks.remove(task);
                }
                task.task.run();
            }
        }
    }
}
