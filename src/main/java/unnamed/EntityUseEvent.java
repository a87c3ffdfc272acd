/*
 * A Bukkit event pairing a player with the entity they used and the ProtocolLib use action. The
 * fields are set once in the constructor and can be read through the getters or directly, since
 * they are public.
 */
package unnamed;

import com.comphenix.protocol.wrappers.EnumWrappers.EntityUseAction;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityUseEvent extends Event {

    public EntityUseAction action;
    public Player player;
    public Entity entity;

    /**
     * Static, so every instance reports the same list, as Bukkit requires for listener
     * registration.
     */
    private static final HandlerList handlerList = new HandlerList();

    public EntityUseEvent(EntityUseAction action, Player player, Entity entity) {
        this.action = action;
        this.player = player;
        this.entity = entity;
    }

    public EntityUseAction getAction() {
        return action;
    }

    public Player getPlayer() {
        return player;
    }

    public Entity getEntity() {
        return entity;
    }

    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
