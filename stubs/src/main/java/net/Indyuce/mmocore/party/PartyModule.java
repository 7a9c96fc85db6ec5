// Stand-in for MMOCore's party module: which party each player is in.
package net.Indyuce.mmocore.party;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmocore.party.provided.Party;

public class PartyModule {

    private final Map<PlayerData, Party> parties = new HashMap<>();

    /**
     * The party holding that player, or null.
     */
    public Party getParty(PlayerData playerData) {
        return parties.get(playerData);
    }

    // host: forms a party; its members leave any party they were in.
    public void createParty(List<PlayerData> members) {
        Party party = new Party(members);
        members.forEach(member -> parties.put(member, party));
    }
}
