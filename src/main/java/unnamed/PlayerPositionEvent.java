/*
 * Custom Bukkit event that carries a player and an x, y, z position, all set once in the
 * constructor and only read afterward. The handler list is static, so every instance and the
 * static accessor share the same listener registry.
 */
package unnamed;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerPositionEvent extends Event {
    private Player player;
    private double x, y, z;

    public PlayerPositionEvent(Player player, double x, double y, double z) {
        this.player = player;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Player getPlayer() {
        return player;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Bukkit finds the static getHandlerList when listeners register, so it and getHandlers must
     * return this one shared list.
     */
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
