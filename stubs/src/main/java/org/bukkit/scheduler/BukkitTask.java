// Stand-in for Paper's BukkitTask: a scheduled task, due at a tick and repeated every period ticks when period > 0.
package org.bukkit.scheduler;

/**
 * There is no cancel method here, unlike Bukkit's BukkitTask.
 */
public class BukkitTask {

    final int taskId;
    final Runnable task;
    final long period;
    long nextRun;

    BukkitTask(int taskId, Runnable task, long nextRun, long period) {
        this.taskId = taskId;
        this.task = task;
        this.nextRun = nextRun;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }
}
