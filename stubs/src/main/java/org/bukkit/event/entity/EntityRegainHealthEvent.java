// Stand-in for the Bukkit 1.7.10 API (not the real one): only what UCheat and the stand-in server use.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.HandlerList;

public class EntityRegainHealthEvent extends EntityEvent {

    /**
     * Only four of Bukkit's regain reasons exist here, and the event cannot be cancelled or
     * changed.
     */
    public enum RegainReason {
        REGEN, SATIATED, EATING, MAGIC
    }

    private final double amount;
    private final RegainReason reason;

    public EntityRegainHealthEvent(Entity entity, double amount, RegainReason reason) {
        super(entity);
        this.amount = amount;
        this.reason = reason;
    }

    public double getAmount() {
        return amount;
    }

    public RegainReason getRegainReason() {
        return reason;
    }

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
