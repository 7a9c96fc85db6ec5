// Stand-in for MythicMobs' InvalidMobTypeException: no mob type has that id.
package io.lumine.mythic.api.exceptions;

public class InvalidMobTypeException extends Exception {

    public InvalidMobTypeException(String mobId) {
        super("Invalid mob type: " + mobId);
    }
}
