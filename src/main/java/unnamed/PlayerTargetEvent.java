/*
 * Custom Bukkit event that pairs a player with the Side they target; listeners read both through
 * the getters.
 */
package unnamed;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerTargetEvent extends Event {
    
    public Player player;
    
    /**
     * Bukkit needs one static handler list per event class, shared by both getters, to register
     * and dispatch listeners.
     */
    private static final HandlerList handlerList = new HandlerList();
    
    private Side target;
    
    public PlayerTargetEvent (Player player, Side target) {
        this.player = player;
        this.target = target;
    }
    
    public Player getPlayer() {
        return this.player;
    }
    
    public Side getTarget() {
        return this.target;
    }
    
    public HandlerList getHandlers() {
        return handlerList;
    }
    
    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
