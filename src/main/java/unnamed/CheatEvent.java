/*
 * A Bukkit event with no data of its own; the static handler list is shared by every instance so
 * Bukkit can find its listeners.
 */
package unnamed;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CheatEvent extends Event {

    private static final HandlerList handlerList = new HandlerList();

    public CheatEvent() {

    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public HandlerList getHandlers() {
        return handlerList;
    }
}
