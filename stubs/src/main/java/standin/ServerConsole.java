// Stand-in for the Paper server's console, and the start: loads the plugin that plugin.yml names and runs the verbs read from standard input.
package standin;

import com.telrivia.binggreapi.utils.EconomyManager;
import com.telrivia.mmomail.MMOMail;
import com.telrivia.mmotimereset.api.WeeklyResetEvent;
import com.telrivia.mongolibraryplugin.base.MongoConnection;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.bukkit.BukkitAPIHelper;
import io.lumine.mythic.bukkit.events.MythicDamageEvent;
import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;
import io.lumine.mythic.core.mobs.ActiveMob;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmoitems.MMOItems;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class ServerConsole {

    private static final Map<String, String> USAGE = new LinkedHashMap<>();

    static {
        USAGE.put("login", "login <p>                  a player comes online in \"world\" at 0,64,0");
        USAGE.put("op", "op <p>                     makes <p> an operator");
        USAGE.put("chat", "chat <p> <text>            <p> types text; \"/...\" runs a command as a player would");
        USAGE.put("console", "console <command line>     the console runs a command (no leading /)");
        USAGE.put("tab", "tab <p> <command line>     tab completion of the last word, printed");
        USAGE.put("party", "party <p> <p>...           an MMOCore party of these players");
        USAGE.put("class", "class <p> <name>           sets <p>'s MMOCore class");
        USAGE.put("mob", "mob <id> <health>          a MythicMobs mob type");
        USAGE.put("item", "item <type> <id> <name>    an MMOItems item");
        USAGE.put("import", "import <db> <coll> <file>  inserts a JSON file as one document into MongoDB");
        USAGE.put("wait", "wait <seconds>             advances server time");
        USAGE.put("kill", "kill                       every living MythicMobs mob dies (MythicMobDeathEvent)");
        USAGE.put("mobhit", "mobhit <p> <damage>        a MythicMobs mob hits <p>; prints the damage after handlers");
        USAGE.put("pvp", "pvp <p1> <p2>              <p1> hits <p2>; prints whether it was cancelled");
        USAGE.put("die", "die <p>                    <p> dies and respawns (PlayerRespawnEvent)");
        USAGE.put("move", "move <p> <x> <y> <z>       <p> walks to that point of its world");
        USAGE.put("quit", "quit <p>                   <p> leaves (PlayerQuitEvent)");
        USAGE.put("reset", "reset                      the weekly reset (WeeklyResetEvent)");
        USAGE.put("papi", "papi <p> <text>            prints text with its %placeholders% resolved for <p>");
        USAGE.put("status", "status <p>                 location, game mode, boss bar title, money, MMOCore exp, mailbox");
    }

    private static JavaPlugin plugin;

    private ServerConsole() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            try {
                run(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        Bukkit.getPluginManager().disablePlugin(plugin);
        System.exit(0);
    }

    /**
     * Makes world "world", then loads and enables the plugin.
     */
    public static void start() throws Exception {
        Bukkit.getWorld("world");
        plugin = Bukkit.getPluginManager().loadPlugin();
        Bukkit.getPluginManager().enablePlugin(plugin);
    }

    /**
     * Runs one verb; a mistyped verb or a missing argument prints a usage line.
     */
    public static void run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        String verb = words[0];
        if (verb.isEmpty() || verb.startsWith("#")) {
            return;
        }
        String usage = USAGE.get(verb);
        if (usage == null) {
            System.out.println("Unknown verb. Verbs: " + String.join(", ", USAGE.keySet()));
            return;
        }
        String syntax = usage.substring(0, usage.indexOf("  "));
        int needed = syntax.length() - syntax.replace("<", "").length();
        if (words.length <= needed) {
            System.out.println("Usage: " + usage);
            return;
        }
        try {
            verb(verb, words, line.stripLeading().split("\\s+", needed + 1)[needed]);
        } catch (NumberFormatException e) {
            System.out.println("Usage: " + usage);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }

    private static void verb(String verb, String[] words, String last) throws Exception {
        switch (verb) {
            case "login" -> Bukkit.addPlayer(new Player(words[1], new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0)));
            case "op" -> player(words[1]).setOp(true);
            case "chat" -> player(words[1]).chat(last);
            case "console" -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), last);
            case "tab" -> {
                String[] command = last.split(" ", -1);
                System.out.println(Bukkit.getPluginManager().getCommand(command[0])
                        .tabComplete(player(words[1]), command[0], Arrays.copyOfRange(command, 1, command.length)));
            }
            case "party" -> MMOCore.plugin.partyModule.createParty(Arrays.stream(words, 1, words.length)
                    .map(name -> PlayerData.get(player(name).getUniqueId())).toList());
            case "class" -> PlayerData.get(player(words[1]).getUniqueId()).setClass(words[2]);
            case "mob" -> BukkitAPIHelper.registerMobType(words[1], Double.parseDouble(words[2]));
            case "item" -> MMOItems.plugin.registerItem(words[1], words[2], last);
            case "import" -> MongoConnection.getDatabase(words[1]).getCollection(words[2])
                    .insertOne(Document.parse(Files.readString(Path.of(words[3]))));
            // Time passes only here, not on its own as on a Paper server: seconds become ticks at
            // 20 a second and are rounded, so 0.52 gives round(10.4) = 10 ticks.
            case "wait" -> Bukkit.getScheduler().advance(Math.round(Double.parseDouble(words[1]) * 20));
            case "kill" -> BukkitAPIHelper.getLivingMobs().forEach(mob -> {
                Entity entity = mob.getEntity().getBukkitEntity();
                new MythicMobDeathEvent(entity).callEvent();
                entity.remove();
            });
            case "mobhit" -> {
                List<ActiveMob> mobs = BukkitAPIHelper.getLivingMobs();
                if (mobs.isEmpty()) {
                    System.out.println("No living MythicMobs mob.");
                    return;
                }
                MythicDamageEvent event = new MythicDamageEvent(mobs.getFirst(), new AbstractEntity(player(words[1])),
                        Double.parseDouble(words[2]));
                event.callEvent();
                System.out.println("damage: " + event.getDamage());
            }
            case "pvp" -> {
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player(words[1]), player(words[2]));
                event.callEvent();
                System.out.println("cancelled: " + event.isCancelled());
            }
            case "die" -> {
                Player player = player(words[1]);
                // The player is placed at 0,64,0 before PlayerRespawnEvent fires, so handlers see
                // the new location; on Paper the event fires first and its respawn location
                // decides where the player appears.
                player.teleport(new Location(player.getLocation().getWorld(), 0, 64, 0, 0, 0));
                new PlayerRespawnEvent(player).callEvent();
            }
            case "move" -> {
                Player player = player(words[1]);
                player.teleport(new Location(player.getLocation().getWorld(), Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0));
            }
            case "quit" -> {
                Player player = player(words[1]);
                new PlayerQuitEvent(player).callEvent();
                Bukkit.removePlayer(player);
            }
            case "reset" -> new WeeklyResetEvent().callEvent();
            case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(player(words[1]), last));
            case "status" -> status(player(words[1]));
            default -> throw new IllegalStateException(verb);
        }
    }

    private static void status(Player player) {
        System.out.println("location: " + player.getLocation());
        System.out.println("game mode: " + player.getGameMode());
        Bukkit.getBossBars().stream().filter(bar -> bar.getPlayers().contains(player)).map(BossBar::getTitle)
                .forEach(title -> System.out.println("boss bar: " + title));
        System.out.println("money: " + EconomyManager.getMoney(player));
        System.out.println("exp: " + PlayerData.get(player.getUniqueId()).getExperience());
        MMOMail.getInstance().getMailAPI().getMailbox(player.getName())
                .forEach(mail -> System.out.println("mail: " + mail.sender() + " - " + mail.letter() + " " + mail.items()));
    }

    private static Player player(String name) {
        Player player = Bukkit.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("No such player online: " + name);
        }
        return player;
    }
}
