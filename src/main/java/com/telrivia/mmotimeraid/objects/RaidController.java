/*
 * Runs one timed raid session for a group of players in a room, walking them through the room's
 * stages in order while MythicMobs spawn on a repeating timer and kills are counted until a
 * stage's kill condition is met or its countdown reaches zero. The controller holds the current
 * stage, countdown and spawn and kill counts, which the boss bar, the scheduled tasks and the
 * nested listener all read. The listener finds the controller through metadata stored on each
 * player and each spawned mob. Every scheduled task id is recorded so a stage change or stop can
 * cancel them together, and a session ends through clear(), or through stop() alone when a player
 * quits.
 */
package com.telrivia.mmotimeraid.objects;

import com.telrivia.binggreapi.utils.EconomyManager;
import com.telrivia.binggreapi.utils.NumberUtil;
import com.telrivia.binggreapi.utils.metadata.MetadataManager;
import com.telrivia.mmomail.MMOMail;
import com.telrivia.mmomail.api.MailAPI;
import com.telrivia.mmomail.objects.Mail;
import com.telrivia.mmotimeraid.MMOTimeRaid;
import com.telrivia.mmotimeraid.api.TimeRaidClearEvent;
import com.telrivia.mmotimeraid.config.DungeonMessageConfig;
import com.telrivia.mmotimeraid.util.ChunkTicket;
import com.telrivia.mmotimeraid.util.RewardUtil;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.api.exceptions.InvalidMobTypeException;
import io.lumine.mythic.bukkit.BukkitAPIHelper;
import io.lumine.mythic.bukkit.events.MythicDamageEvent;
import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;
import io.lumine.mythic.core.mobs.ActiveMob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import net.Indyuce.mmocore.api.MMOCoreAPI;
import net.Indyuce.mmocore.experience.EXPSource;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

@Data
public class RaidController {

    /**
     * Resolved once when the class loads, so the plugin instance must already exist by then.
     */
    private static final BukkitAPIHelper API = new BukkitAPIHelper();
    private static final BukkitScheduler SCHEDULER = Bukkit.getScheduler();
    private static final Plugin PLUGIN = MMOTimeRaid.getPlugin();

    private static final MetadataManager metadataManager = MMOTimeRaid.getPlugin().getMetadataManager();
    /**
     * Metadata key marking players of a session; the listener reads it to route player events to
     * their controller.
     */
    private static final String PLAYER_KEY = "TimeRaid_Player";
    /**
     * Metadata key placed on each mob spawned by a session, so death events can be credited to the
     * right controller.
     */
    private static final String MOB_KEY = "TimeRaid_Mob";

    /**
     * The nanoTime suffix gives each controller its own boss bar key, so parallel sessions don't
     * share one bar.
     */
    private String bossBarId = "TimeRaid_Info-" + System.nanoTime();
    /**
     * Seconds left in the current stage; timer() lowers it by one each second and goTo() resets it
     * from the stage.
     */
    private int time;
    private boolean dead;
    private double maxHp;
    /**
     * spawnCount rises on every spawn attempt and falls on every tagged death; both counters reset
     * to zero in goTo().
     */
    private int difficulty, spawnCount = 0, killCount = 0;
    /**
     * Ids of every task started through runLater and runTimer, so cancelTasks() can end a stage's
     * spawner, timer and spectator check at once.
     */
    private List<Integer> tasks = new ArrayList<>();
    private TimeRaid timeRaid;
    private RaidRoom parent;
    private RaidStage currentStage;
    private Map<String, Double> playerHits = new HashMap<>();
    private List<RaidJoinPlayer> players;
    private RaidDifficulty raidDifficulty;

    private BossBar infoBossBar;

    /**
     * Sets up the first stage and hands it to goTo(), whose work is scheduled, so players are only
     * moved on later ticks.
     */
    public RaidController(List<Player> players, int difficulty, RaidRoom room) {
        this.parent = room;
        this.timeRaid = parent.getParent();
        this.difficulty = difficulty;
        this.players = players.stream().map(RaidJoinPlayer::new).toList();

        init();
        goTo(currentStage);
    }

    private void init() {
        // An empty stage list throws here.
        currentStage = parent.getStages().getFirst();
        raidDifficulty = timeRaid.getDifficulties().get(difficulty);
        infoBossBar = Bukkit.createBossBar(bossBarInfoKey(), "", BarColor.PURPLE, BarStyle.SOLID, BarFlag.PLAY_BOSS_MUSIC);
        for (RaidJoinPlayer raidJoinPlayer : players) {
            Player player = raidJoinPlayer.getPlayer();
            infoBossBar.addPlayer(player);
            // Tags each player so every listener handler resolves this controller from the player.
            metadataManager.setEntity(player, PLAYER_KEY, this);
        }

        time = currentStage.getTime();

        refreshInfoBar();
    }

    private NamespacedKey bossBarInfoKey() {
        return new NamespacedKey(PLUGIN, bossBarId);
    }

    private void cancelTasks() {
        tasks.forEach(SCHEDULER::cancelTask);
        tasks.clear();
    }

    /**
     * Resets per-stage counters, clears leftover entities from all stage areas, moves chunk
     * tickets from the stage being left to the new one, then starts the stage.
     */
    private void goTo(RaidStage stage) {
        currentStage = stage;
        spawnCount = 0;
        killCount = 0;
        time = currentStage.getTime();

        // Re-read on each stage so the stats used for spawns and damage come from the current
        // difficulty entry.
        raidDifficulty = timeRaid.getDifficulties().get(difficulty);

        despawnMonsters();

        // Stages are only entered one after another, so the new stage's previous() is the stage
        // just left; its chunks can be released.
        RaidStage previous = currentStage.previous();
        if (previous != null) {
            SCHEDULER.runTask(PLUGIN,
                    () -> ChunkTicket.getChunk(previous.getPos1(), previous.getPos2())
                            .forEach(chunk -> chunk.removePluginChunkTicket(PLUGIN)));
        }

        SCHEDULER.runTask(PLUGIN, () -> {
            ChunkTicket.getChunk(currentStage.getPos1(), currentStage.getPos2())
                    .forEach(chunk -> chunk.addPluginChunkTicket(PLUGIN));
            // start() teleports players and spawns mobs, so it runs a tick after the chunk tickets
            // for the new stage are in place.
            SCHEDULER.runTask(PLUGIN, this::start);
        });
    }

    public void start() {
        players.forEach(raidJoinPlayer -> {
            Player player = raidJoinPlayer.getPlayer();
            player.teleport(currentStage.getWarpLocation());
        });
        playSound(Sound.ENTITY_SHULKER_TELEPORT, 1);

        // On the last stage spawnMonsters runs once, right away, with no repeating spawner; other
        // stages first spawn after one spawnTime interval and keep spawning each interval.
        if (currentStage.isLast()) {
            spawnMonsters();
        } else {
            runTimer(this::spawnMonsters, parent.getParent().getSpawnTime());
        }
        timer();
        // Every stage change cancels all tasks, so each stage starts its own spectator check.
        spectatorScheduler();
    }

    /**
     * Ends the session without messages or rewards: mobs and tasks go first so no timer fires
     * during teardown, then the bar is removed and each player is restored to survival at the
     * location kept by its wrapper.
     */
    public void stop() {
        despawnMonsters();
        cancelTasks();

        infoBossBar.removeAll();
        Bukkit.removeBossBar(bossBarInfoKey());

        players.forEach(raidJoinPlayer -> {
            Player player = raidJoinPlayer.getPlayer();
            player.setGameMode(GameMode.SURVIVAL);
            player.teleport(raidJoinPlayer.getLocation());
            // After this the listener ignores these players, as their metadata no longer points to
            // this controller.
            metadataManager.removeEntity(player, PLAYER_KEY);
        });

        // clear(false, ...) steps currentStage back after stop(), so the stage is read now.
        RaidStage stage = currentStage;
        SCHEDULER.runTask(PLUGIN, () -> {
            if (stage != null) {
                ChunkTicket.getChunk(stage.getPos1(), stage.getPos2())
                        .forEach(chunk -> chunk.removePluginChunkTicket(PLUGIN));
            }
            // The room is freed only when this task runs, not when stop() returns. Until
            // then isPlay stays true and controller still points here.
            parent.isPlay = false;
            parent.controller = null;
        });
    }

    /**
     * clear marks success and reward asks for payouts; both paths call stop() first, so players
     * are already back at their saved locations when titles and mail arrive.
     */
    public void clear(boolean clear, boolean reward) {
        stop();

        DungeonMessageConfig messageConfig = MMOTimeRaid.getPlugin().getMessageConfig();
        // subTitle stays empty on failure; only the success branch sets it.
        String title, subTitle = "";
        if (clear) {
            playSound(Sound.UI_TOAST_CHALLENGE_COMPLETE, 1.3F);
            title = messageConfig.getClearTitle();
            subTitle = messageConfig.getSubTitle();
        } else {
            // On failure the stage steps back one, and failing on the first stage leaves it null,
            // which skips the reward block below.
            currentStage = currentStage.previous();
            playSound(Sound.ENTITY_ZOMBIE_BREAK_WOODEN_DOOR, 1.3F);
            title = messageConfig.getFailTitle();
        }

        for (RaidJoinPlayer player : players) {
            player.clear(timeRaid);
        }

        if (reward) {
            if (currentStage != null) {
                // Gold, experience and the mail contents are the same for every player; one Mail
                // object is built and sent to each name.
                double gold = raidDifficulty.getGold();
                double exp = raidDifficulty.getExp();
                MailAPI mailAPI = MMOMail.getInstance().getMailAPI();
                String letter = messageConfig.getMailLetter()
                        .replace("<name>", parent.getParent().getName())
                        .replace("<difficulty>", difficulty + "");
                Mail mail = mailAPI.createMail(
                        messageConfig.getMailSender(), letter, 0, RewardUtil.getRewards(raidDifficulty.getRewards()));

                MMOCoreAPI mmoCore = new MMOCoreAPI(MMOTimeRaid.getPlugin());
                for (RaidJoinPlayer player : players) {
                    Player toPlayer = player.getPlayer();
                    mailAPI.sendMail(toPlayer.getName(), mail);

                    EconomyManager.addMoney(toPlayer, gold);
                    mmoCore.getPlayerData(toPlayer).giveExperience(exp, EXPSource.OTHER);
                }
            }
        }

        for (RaidJoinPlayer player : players) {
            player.getPlayer().showTitle(Title.title(Component.text(title), Component.text(subTitle)));
        }

        // Fired after titles, with the plain player list, on both success and failure.
        new TimeRaidClearEvent(players.stream().map(RaidJoinPlayer::getPlayer).toList(), timeRaid, difficulty)
                .callEvent();
    }

    /**
     * Scans each stage's box in the world of pos1 and removes every non-player entity inside, not
     * only raid mobs; MythicMobs go through their own despawn, anything else is removed directly.
     */
    private void despawnMonsters() {
        for (RaidStage stage : parent.getStages()) {
            Location pos1 = stage.getPos1();
            Location pos2 = stage.getPos2();
            World world = pos1.getWorld();
            for (Entity entity : world.getEntities()) {
                if (entity instanceof Player) {
                    continue;
                }
                if (!isInLocation(entity.getLocation(), pos1, pos2)) {
                    continue;
                }
                ActiveMob mythicMobInstance = API.getMythicMobInstance(entity);
                if (mythicMobInstance != null) {
                    mythicMobInstance.despawn();
                } else {
                    entity.remove();
                }
            }
        }
    }

    /**
     * Ticks once a second: it refreshes the bar and then decrements, so a stage with time 60 shows
     * 60 on the first tick and reaches the time-up branch on the 61st.
     */
    private void timer() {
        runTimer(() -> {
            if (time <= 0) {
                // Time is up: advance to the next stage, or fail on the last one

                if (!currentStage.isLast()) {
                    // Cancelling includes this timer itself, so the tick finishes with one last
                    // refresh and decrement and none follow; goTo runs 3 seconds later.
                    cancelTasks();
                    runLater(() -> goTo(currentStage.next()), 3);
                } else {
                    // Time running out on the last stage is a failure with no reward; the return
                    // skips the refresh because stop() has already removed the boss bar.
                    clear(false, false);
                    return;
                }
            }
            refreshInfoBar();
            time--;
        }, 1);
    }

    private void refreshInfoBar() {
        DungeonMessageConfig messageConfig = MMOTimeRaid.getPlugin().getMessageConfig();
        String bossBar = messageConfig.getInfoBossBar()
                .replace("<name>", timeRaid.getName())
                .replace("<difficulty>", difficulty + "")
                .replace("<min>", killCount + "")
                .replace("<max>", currentStage.getConditionMobCount() + "")
                .replace("<hp_per_player>", countExtraPlayers() * timeRaid.getHpPerPlayer() + "")
                .replace("<time>", NumberUtil.toTimeString(time))
                .replace("<mob_count>", spawnCount + "");
        infoBossBar.setTitle(bossBar);

        // Fraction of the stage time left, capped at 1.
        infoBossBar.setProgress(Math.min(1, (double) time / currentStage.getTime()));
    }


    /**
     * Spawns one random mob for the current difficulty and scales its health twice, the second
     * step building on the first: base 100 with healthPercent 50 becomes 150, then 2 extra players
     * at hpPerPlayer 10 add 20 percent for 180.
     */
    private void spawnMonsters() {
        List<String> monsters = currentStage.getMonsterDifficulty().get(difficulty);
        String randomMonster = monsters.get(NumberUtil.random(0, monsters.size()));
        // Each entry is "mobId=location"; an entry without "=" makes split[1] throw.
        String[] split = randomMonster.split("=");

        String mobId = split[0];
        Location location = RaidRoom.deserializeLocation(split[1]);

        try {
            LivingEntity boss = (LivingEntity) API.spawnMythicMob(mobId, location);
            metadataManager.setEntity(boss, MOB_KEY, this);

            double baseHealth = boss.getMaxHealth();
            double totalHealth = baseHealth + (baseHealth * raidDifficulty.getHealthPercent() / 100);
            boss.setMaxHealth(totalHealth);
            boss.setHealth(totalHealth);

            int extraPlayers = countExtraPlayers();
            // At or below the minimum player count only the difficulty scaling applies.
            if (extraPlayers == 0) {
                return;
            }

            baseHealth = boss.getMaxHealth();
            double percentageIncrease = extraPlayers * timeRaid.getHpPerPlayer();
            totalHealth = baseHealth + (baseHealth * percentageIncrease / 100);
            boss.setMaxHealth(totalHealth);
            boss.setHealth(totalHealth);

        } catch (InvalidMobTypeException e) {
            e.printStackTrace();
        } finally {
            // Counted even when the mob type was invalid and nothing spawned, so the bar's mob
            // count can include failed attempts.
            spawnCount++;
            playSound(Sound.UI_STONECUTTER_TAKE_RESULT, 1);
        }
    }

    /**
     * Players above the difficulty's minimum; each adds hpPerPlayer percent to every mob's health.
     */
    private int countExtraPlayers() {
        // E.g. 5 players with a minimum of 3 gives 2; 2 players gives 0 rather than a negative
        // count.
        return Math.max(0, players.size() - raidDifficulty.getMinPlayer());
    }

    private void playSound(Sound sound, float pitch, int amount) {
        for (int i = 0; i < amount; i++) {
            playSound(sound, pitch);
        }
    }

    private void playSound(Sound sound, float pitch) {
        players.forEach(raidJoinPlayer -> {
            Player player = raidJoinPlayer.getPlayer();
            player.playSound(player, sound, 1, pitch);
        });
    }

    private void broadcast(String message) {
        players.forEach(raidJoinPlayer -> {
            Player player = raidJoinPlayer.getPlayer();
            player.sendMessage(message);
        });
    }

    /**
     * Seconds become ticks at 20 per second; the id is recorded so stage changes cancel it.
     */
    private void runLater(Runnable runnable, long seconds) {
        int taskId = SCHEDULER.runTaskLater(PLUGIN, runnable, seconds * 20L).getTaskId();
        tasks.add(taskId);
    }

    private void runTimer(Runnable runnable, long seconds) {
        long delay = seconds * 20L;
        // The period is also used as the first delay, so the task first runs one full interval
        // after scheduling.
        int taskId = SCHEDULER.runTaskTimer(PLUGIN, runnable, delay, delay).getTaskId();
        tasks.add(taskId);
    }

    /**
     * Every 3 seconds, any spectating participant outside the current stage box is sent back to
     * the stage's warp location.
     */
    private void spectatorScheduler() {
        runTimer(() -> {
            for (RaidJoinPlayer player : players) {
                Player toPlayer = player.getPlayer();
                if (toPlayer.getGameMode() != GameMode.SPECTATOR) {
                    continue;
                }
                if (isInLocation(toPlayer.getLocation(), currentStage.getPos1(), currentStage.getPos2())) {
                    continue;
                }
                toPlayer.teleport(currentStage.getWarpLocation());
            }
        }, 3);
    }

    /**
     * Spectator mode is how this code marks a dead participant, as set in onPlayerRespawn.
     */
    private int getDeadPlayerCount() {
        int count = 0;
        for (RaidJoinPlayer player : players) {
            if (player.getPlayer().getGameMode() == GameMode.SPECTATOR) {
                count++;
            }
        }
        return count;
    }

    /**
     * Bounds are inclusive and corners may be given in either order; only coordinates are
     * compared, not the world.
     */
    private boolean isInLocation(Location location, Location pos1, Location pos2) {
        return isXInRange(location.getX(), pos1, pos2)
                && isYInRange(location.getY(), pos1, pos2)
                && isZInRange(location.getZ(), pos1, pos2);
    }

    private boolean isXInRange(double x, Location pos1, Location pos2) {
        double minX = Math.min(pos1.getX(), pos2.getX());
        double maxX = Math.max(pos1.getX(), pos2.getX());
        return x >= minX && x <= maxX;
    }

    private boolean isYInRange(double y, Location pos1, Location pos2) {
        double minY = Math.min(pos1.getY(), pos2.getY());
        double maxY = Math.max(pos1.getY(), pos2.getY());
        return y >= minY && y <= maxY;
    }

    private boolean isZInRange(double z, Location pos1, Location pos2) {
        double minZ = Math.min(pos1.getZ(), pos2.getZ());
        double maxZ = Math.max(pos1.getZ(), pos2.getZ());
        return z >= minZ && z <= maxZ;
    }

    /**
     * Each handler first looks up the controller in the entity's metadata and does nothing for
     * entities that aren't part of a session.
     */
    public static class ControllerListener implements Listener {
        private final MMOCoreAPI mmoCore = new MMOCoreAPI(MMOTimeRaid.getPlugin());

        /**
         * Scales damage from non-player casters to tagged players by the difficulty's damage
         * percent, then cuts it by a fifth for one fixed profession name: 10 at 50 percent becomes
         * 15, then 12. HIGHEST priority runs after lower-priority handlers have adjusted the
         * damage.
         */
        @EventHandler(priority = EventPriority.HIGHEST)
        public void onDamage(MythicDamageEvent event) {
            Object metadata = metadataManager.getEntity(event.getTarget().getBukkitEntity(), PLAYER_KEY);
            if (!(metadata instanceof RaidController controller)) {
                return;
            }

            AbstractEntity entity = event.getCaster().getEntity();
            if (entity.getBukkitEntity() instanceof Player) {
                return;
            }

            double damage = event.getDamage();
            double damagePercent = controller.raidDifficulty.getDamagePercent();
            double totalDamage = damage + (damage * damagePercent / 100);

            // The cast holds because PLAYER_KEY is only set on players in init().
            Player victim = (Player) event.getTarget().getBukkitEntity();
            String name = mmoCore.getPlayerData(victim).getProfess().getName();
            if ("크루세이더".equals(name)) {
                totalDamage *= 0.8;
            }

            event.setDamage(totalDamage);
        }

        @EventHandler
        public void onPlayerRespawn(PlayerRespawnEvent event) {
            Player player = event.getPlayer();
            Object metadata = metadataManager.getEntity(player, PLAYER_KEY);
            if (!(metadata instanceof RaidController controller)) {
                return;
            }

            SCHEDULER.runTask(PLUGIN, () -> {
                player.teleport(controller.currentStage.getWarpLocation());
                player.setGameMode(GameMode.SPECTATOR);

                int size = controller.players.size();
                int dead = controller.getDeadPlayerCount();

                if (dead >= size / 2.0) {
                    controller.clear(false, false);
                }
            });
        }


        @EventHandler
        public void onDamage(EntityDamageByEntityEvent event) {
            Object metadata = metadataManager.getEntity(event.getEntity(), PLAYER_KEY);
            if (!(metadata instanceof RaidController controller)) {
                return;
            }

            if (event.getDamager() instanceof Player) {
                event.setCancelled(true);
            } else if (controller.dead) {
                event.setCancelled(true);
            }
        }

        @EventHandler
        public void onPlayerQuit(PlayerQuitEvent event) {
            Object metadata = metadataManager.getEntity(event.getPlayer(), PLAYER_KEY);
            if (!(metadata instanceof RaidController controller)) {
                return;
            }

            controller.broadcast(MMOTimeRaid.getPlugin().getMessageConfig().getQuit()
                    .replace("<player>", event.getPlayer().getName()));
            controller.stop();
        }

        @EventHandler
        public void onCommand(PlayerCommandPreprocessEvent event) {
            Object metadata = metadataManager.getEntity(event.getPlayer(), PLAYER_KEY);
            if (!(metadata instanceof RaidController)) {
                return;
            }
            if (event.getPlayer().isOp()) {
                return;
            }

            event.setCancelled(true);
        }

        @EventHandler
        public void onDeath(MythicMobDeathEvent event) {
            Object metadata = metadataManager.getEntity(event.getEntity(), MOB_KEY);
            if (!(metadata instanceof RaidController controller)) {
                return;
            }

            controller.spawnCount--;
            controller.killCount++;

            if (controller.killCount >= controller.currentStage.getConditionMobCount()) {
                RaidStage next = controller.currentStage.next();
                controller.cancelTasks();
                if (next == null) {
                    controller.runLater(() -> controller.clear(true, true), 3);
                    return;
                }
                controller.runLater(() -> controller.goTo(next), 3);
            }
        }
    }
}
