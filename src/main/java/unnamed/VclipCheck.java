/*
 * Flags player moves that change height by two blocks or more and teleports the player back to the
 * last recorded solid-ground location. Creative players, players riding a vehicle and exempt
 * players are ignored. The saved location and its timer are kept per player in two maps.
 */
package unnamed;

import anticheat.UCheat;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;

@HandlesEvent(PlayerMoveEvent.class)
public class VclipCheck extends Check {
    public Map<Player, Location> previousLocations = new HashMap<>();
    /**
     * The timer limits how often the saved location for each player is refreshed.
     */
    public Map<Player, DelayTimer> delayTimers = new HashMap<>();
    public VclipCheck() {
        super("Vclip", CheckCategory.MOVEMENT, UCheat.getInstance(), true);
    }

    @Override
    protected void onEvent(final Event event) {
        if (!getState()) return;
        if (event instanceof PlayerMoveEvent) {
            PlayerMoveEvent e = (PlayerMoveEvent) event;
            Player player = e.getPlayer();
            if(player.getGameMode().equals(GameMode.CREATIVE)) {
                return;
            }
            if(player.getVehicle() != null) {
                return;
            }
            // Remember a safe ground position to set the player back to
            if(CheatDetectionUtils.isOnSolidBlock(player) && delayTimers.computeIfAbsent(player, k -> new DelayTimer()).hasReachedNanos(previousLocations.get(player) == null? 500L : 2500L)) {
                previousLocations.put(player, player.getLocation());
                // Resetting the timer here makes the next save wait out the full interval again.
                delayTimers.get(player).reset();
            }

            // Using the absolute difference flags falls too: a move from y 64 to 66.5 gives 2.5
            // and is flagged, while 64 to 65.9 is not.
            if (Math.abs(e.getTo().getY() - e.getFrom().getY()) >= 2.0D && !CheatDetectionUtils.isExempt(player)) {
                flag(player, "Type A");
                // If no ground location has been saved yet, teleportTo receives null and does
                // nothing.
                teleportTo(player, previousLocations.get(player));
            }

        }
    }
    public void teleportTo(Player player, Location to) {
        if(to != null) {
            player.teleport(to);
        }
    }
}
