/*
 * Forwards each player move to the check manager, then updates that player's cheat data: moves
 * inside a web add one to web ticks and reset air ticks, and any other move does the reverse.
 */
package unnamed;

import anticheat.UCheat;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        // Runs before the tick updates, so checks see the counts from earlier moves.
        UCheat.getInstance().getCheckManager().handleEvent(event);

        Player player = event.getPlayer();
        PlayerCheatData playerCheatData = UCheat.getUserManager().findByUuid(player.getUniqueId());

        if(CheatDetectionUtils.isInWeb(player)) {
            playerCheatData.setWebTicks(playerCheatData.getWebTicks() + 1);
            playerCheatData.setAirTicks(0);
        } else {
            playerCheatData.setWebTicks(0);
            playerCheatData.setAirTicks(playerCheatData.getAirTicks() + 1);
        }
    }
}
