/*
 * Passes every inventory click event, unfiltered, to the check manager, which is reached through
 * the plugin's shared UCheat instance.
 */
package unnamed;

import anticheat.UCheat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        UCheat.getInstance().getCheckManager().handleEvent(event);
    }

}
