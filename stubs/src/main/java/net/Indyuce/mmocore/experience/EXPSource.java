// Stand-in for MMOCore's EXPSource: the one source the plugin gives experience from.
package net.Indyuce.mmocore.experience;

public enum EXPSource {
    OTHER
}
