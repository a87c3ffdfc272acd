package unnamed;

import anticheat.UCheat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerVelocityEvent;

public class VelocityListener implements Listener {
    /**
     * The event handler for when a player's velocity changes.
     * @param event The event.
     */
    @EventHandler
    public void onVelocity(PlayerVelocityEvent event){
        CheckRegistry.getCheckByName("GroundSpoof").onEvent(event);
    }
}
