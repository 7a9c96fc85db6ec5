/*
 * Holds every player-facing message for the raids, with placeholders in angle brackets such as
 * <min>, <max> and <player>. Values are loaded from a Mongo document through MongoConfiguration.
 * On the first run, when no document exists, the built-in defaults are saved. Later loads replace
 * each field with the stored text after passing it through ColorManager.format. Lombok generates a
 * getter for each field, and callers fill in the placeholders with String.replace.
 */
package com.telrivia.mmotimeraid.config;

import com.telrivia.binggreapi.utils.ColorManager;
import com.telrivia.binggreapi.utils.file.FileManager;
import com.telrivia.mongolibraryplugin.base.MongoConfiguration;

import lombok.Getter;

import org.bson.Document;

/**
 * Each field's initializer is the default text that gets saved when no stored document exists.
 */
@Getter
public class DungeonMessageConfig extends MongoConfiguration {

    private String infoBossBar = "[<name> - 난이도 Lv.<difficulty>] [남은 몬스터 <min>/<max>] [보스 체력 증가 <hp_per_player>%]\n" +
            "남은 시간 : <time>";
    private String notPermission = "§c권한이 없습니다.";
    private String notFoundRoom = "§c입장 가능한 방이 없습니다. 잠시 후 다시 시도하세요.";
    private String playerSizeError = "§c입장 가능한 인원은 <min>~<max>명 입니다.";
    private String playerCooldownError = "§6<player>§c님께서 입장 가능한 시간이 아닙니다.";
    private String quit = "§6<player> §c님이 접속을 종료하여 중단되었습니다.";
    private String noReward = "§c보상 정보가 없습니다.";
    private String rewardInfo =
                    "\n" +
                    "던전 : <name> Lv.<difficulty>\n" +
                    "스테이지 : <stage>\n" +
                    "참여자 : <players>\n" +
                    "클리어 시간 : <clear_time>\n ";

    /**
     * mailSender and mailLetter name the mail that carries raid rewards, and mailLetter takes the
     * <name> and <difficulty> placeholders.
     */
    private String mailSender = "타임 레이드 클리어 보상";
    private String mailLetter = "<name> Lv.<difficulty> 을(를) 클리어했습니다.";

    private String clearTitle = "§a! 클리어 !";
    private String failTitle = "§c! 실패 !";
    private String subTitle = "§7보상은 §b&n'/메일함' §7을 통해 받으실 수 있습니다.";

    public DungeonMessageConfig(String database, String collection) {
        super(database, collection);
    }

    @Override
    public void init() {
        Document configDocument = getConfigDocument();
        // When no document is found, the defaults are written and kept as they are, without going
        // through ColorManager.format.
        if (configDocument == null) {
            save();
            return;
        }

        // The stored JSON is turned into a second instance, and its fields are copied across one
        // by one. A newly added message field must be copied here too, or its stored value will
        // never be used.
        DungeonMessageConfig newInstance = FileManager.toObject(configDocument.toJson(), this.getClass());
        infoBossBar = ColorManager.format(newInstance.infoBossBar);
        notPermission = ColorManager.format(newInstance.notPermission);
        notFoundRoom = ColorManager.format(newInstance.notFoundRoom);
        playerSizeError = ColorManager.format(newInstance.playerSizeError);
        playerCooldownError = ColorManager.format(newInstance.playerCooldownError);

        noReward = ColorManager.format(newInstance.noReward);
        quit = ColorManager.format(newInstance.quit);

        rewardInfo = ColorManager.format(newInstance.rewardInfo);

        mailSender = ColorManager.format(newInstance.mailSender);
        mailLetter = ColorManager.format(newInstance.mailLetter);

        clearTitle = ColorManager.format(newInstance.clearTitle);
        failTitle = ColorManager.format(newInstance.failTitle);
        subTitle = ColorManager.format(newInstance.subTitle);
    }
}
