// Stand-in for MMOCore's PlayerClass: a class by its name.
package net.Indyuce.mmocore.api.player.profess;

public class PlayerClass {

    private final String name;

    public PlayerClass(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
