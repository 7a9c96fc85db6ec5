// Stand-in for MMOCore's Party: its members, of whom the online ones are asked for.
package net.Indyuce.mmocore.party.provided;

import java.util.List;

import net.Indyuce.mmocore.api.player.PlayerData;

public class Party {

    private final List<PlayerData> members;

    public Party(List<PlayerData> members) {
        this.members = List.copyOf(members);
    }

    public List<PlayerData> getOnlineMembers() {
        return members.stream().filter(member -> member.getPlayer() != null).toList();
    }
}
