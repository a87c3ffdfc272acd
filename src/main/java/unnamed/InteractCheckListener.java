/*
 * Passes every player interact event, unfiltered, to the check manager, which is reached through
 * the plugin's shared UCheat instance.
 */
package unnamed;

import anticheat.UCheat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractCheckListener implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        UCheat.getInstance().getCheckManager().handleEvent(event);
    }
}
