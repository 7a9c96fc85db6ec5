// Stand-in for MythicMobs' MythicDamageEvent: a MythicMobs mob deals damage to a target.
package io.lumine.mythic.bukkit.events;

import io.lumine.mythic.api.adapters.AbstractEntity;
import io.lumine.mythic.core.mobs.ActiveMob;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MythicDamageEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final ActiveMob caster;
    private final AbstractEntity target;
    private double damage;

    public MythicDamageEvent(ActiveMob caster, AbstractEntity target, double damage) {
        this.caster = caster;
        this.target = target;
        this.damage = damage;
    }

    public ActiveMob getCaster() {
        return caster;
    }

    public AbstractEntity getTarget() {
        return target;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
