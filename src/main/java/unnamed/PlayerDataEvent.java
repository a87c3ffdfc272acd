/*
 * Bundles a player with a MovementType value as a custom Bukkit event, which listeners read
 * through the getters; every instance shares one static handler list, as Bukkit's event system
 * requires.
 */
package unnamed;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerDataEvent extends Event {
	
		private Player player;

	    private static final HandlerList HANDLERS = new HandlerList();

	    private MovementType data;




	    public PlayerDataEvent(Player player , MovementType data) {
	        this.player = player;
	        this.data = data;
	    }

	    public Player getPlayer() {
	        return player;
	    }

	    public MovementType getData() {
	        return data;
	    }

	    @Override
	    public HandlerList getHandlers() {
	        return HANDLERS;
	    }

	    /**
	     * Bukkit finds this static method by reflection when registering listeners, so it must
	     * return the same list that getHandlers returns.
	     */
	    public static HandlerList getHandlerList() {
	        return HANDLERS;
	    }

}
