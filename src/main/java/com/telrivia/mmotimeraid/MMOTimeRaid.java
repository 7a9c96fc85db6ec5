/*
 * Boots the raid plugin: it stores itself in a static field that other classes reach through
 * getPlugin, loads the message config and the raid repository, then registers the admin and user
 * commands, the listeners and the placeholder expansion. Startup order matters because
 * StopArgument reads the raid repository from the static plugin when it is built, so the
 * repository has to exist before the commands are set up. reloadConfig and onDisable both stop
 * every running raid through TimeRaid.stopAll before doing anything else.
 */
package com.telrivia.mmotimeraid;

import com.telrivia.binggreapi.TelriviaPlugin;
import com.telrivia.binggreapi.utils.metadata.KeepMetadataManager;
import com.telrivia.binggreapi.utils.metadata.MetadataManager;
import com.telrivia.mmotimeraid.commands.AdminCommand;
import com.telrivia.mmotimeraid.commands.UserCommand;
import com.telrivia.mmotimeraid.config.DungeonMessageConfig;
import com.telrivia.mmotimeraid.listener.PlayerListener;
import com.telrivia.mmotimeraid.listener.TimeResetListener;
import com.telrivia.mmotimeraid.objects.RaidController;
import com.telrivia.mmotimeraid.objects.TimeRaid;
import com.telrivia.mmotimeraid.repository.PlayerTimeRaidRepository;
import com.telrivia.mmotimeraid.repository.TimeRaidRepository;

import java.util.HashMap;

import lombok.Getter;

import org.bukkit.event.Listener;

public final class MMOTimeRaid extends TelriviaPlugin {

    /**
     * Passed as the first name argument to the message config and to both repositories, so all
     * three share it.
     */
    public static final String DATABASE_NAME = "MMO-TimeRaid";

    @Getter
    private static MMOTimeRaid plugin;

    @Getter
    private MetadataManager metadataManager;

    @Getter
    private DungeonMessageConfig messageConfig;
    @Getter
    private PlayerTimeRaidRepository playerRepository;
    @Getter
    private TimeRaidRepository timeRaidRepository;

    @Getter
    private TimeRaidPlaceHolder placeHolder;

    @Override
    public void onEnable() {
        // Set before anything else, because code reached from the steps below reads the plugin
        // through the static getter.
        plugin = this;
        metadataManager = new KeepMetadataManager(this);

        // Passing true makes Bukkit overwrite any existing example.json on every enable.
        saveResource("example.json", true);

        initConfig();
        initRepository();

        executeCommand(this, new AdminCommand());
        executeCommand(this, new UserCommand());

        registerEvents(this, new Listener[]{
                new RaidController.ControllerListener(),
                new TimeResetListener(this),
                new PlayerListener()
        });
        placeHolder = new TimeRaidPlaceHolder(this);
        placeHolder.register();
    }

    private void initConfig() {
        messageConfig = new DungeonMessageConfig(DATABASE_NAME, "Config-Message");
        messageConfig.init();
    }

    private void initRepository() {
        timeRaidRepository = new TimeRaidRepository(this, DATABASE_NAME, "Dungeons", new HashMap<>());
        timeRaidRepository.init();
        playerRepository = new PlayerTimeRaidRepository(this, DATABASE_NAME, "Player", new HashMap<>());
    }

    @Override
    public void reloadConfig() {
        // Rooms are stopped first, before the raid repository and the messages are read again.
        TimeRaid.stopAll();
        timeRaidRepository.init();
        messageConfig.init();
        // Unregistering and then registering again makes PlaceholderAPI take up the expansion
        // afresh after the reload.
        placeHolder.unregister();
        placeHolder.register();
    }

    @Override
    public void onDisable() {
        TimeRaid.stopAll();
    }
}
