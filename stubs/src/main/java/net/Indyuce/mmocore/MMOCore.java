// Stand-in for MMOCore's MMOCore: the plugin instance and its party module.
package net.Indyuce.mmocore;

import net.Indyuce.mmocore.party.PartyModule;

public class MMOCore {

    public static final MMOCore plugin = new MMOCore();

    public final PartyModule partyModule = new PartyModule();
}
