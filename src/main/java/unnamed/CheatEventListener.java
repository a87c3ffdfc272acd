/*
 * Forwards each fired cheat event to the check manager held by the plugin's singleton instance.
 */
package unnamed;

import anticheat.UCheat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CheatEventListener implements Listener {

    @EventHandler
    public void onCheatEvent(CheatEvent event) {
        UCheat.getInstance().getCheckManager().handleEvent(event);
    }
}
