/*
 * A Bukkit event carrying a player and an integer action code. The meaning of each code is set by
 * whichever code fires and handles the event.
 */
package unnamed;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerActionEvent extends Event {

    public Player player;
    /**
     * Raw code, stored as given with no range check.
     */
    public int action;

    private static final HandlerList handlerList = new HandlerList();

    public PlayerActionEvent(Player player, int action) {
        this.player = player;
        this.action = action;
    }

    public Player getPlayer() {
        return player;
    }

    public int getAction() {
        return action;
    }

    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
