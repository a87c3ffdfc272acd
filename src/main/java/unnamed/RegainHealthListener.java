/*
 * Passes health-regain events to the anticheat's check manager, reached through the UCheat
 * singleton.
 */
package unnamed;

import anticheat.UCheat;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class RegainHealthListener implements Listener {

    @EventHandler
    public void onEntityRegainHealth(EntityRegainHealthEvent event) {
        // Other entities regaining health are ignored, so the check manager only receives events
        // whose entity is a player.
        if(event.getEntity() instanceof Player) {
            UCheat.getInstance().getCheckManager().handleEvent(event);
        }
    }
}
