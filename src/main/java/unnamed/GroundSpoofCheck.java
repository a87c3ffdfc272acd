/*
 * Checks each player move for a report of standing on solid ground after a nonzero fall of at most
 * three blocks. When one is found, it flags the player, deals damage and teleports them back to a
 * stored location. Locations and their refresh timers are kept per player in two maps.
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
public class GroundSpoofCheck extends Check {

    public Map<Player,Location> lastLocations
            = new HashMap<>();

    public Map<Player,DelayTimer> timers
            = new HashMap<>();

    public GroundSpoofCheck() {
        super("GroundSpoof", CheckCategory.MOVEMENT, UCheat.getInstance(), true);
    }

    @Override
    protected void onEvent(Event event) {
        if (!getState()) {
            return;
        }
        if (event instanceof PlayerMoveEvent) {
            Player player = ((PlayerMoveEvent) event).getPlayer();
            if (player.getRemainingAir() == 300 && player.getNoDamageTicks() > 6) {
                return;
            }
            if (
                    player.getGameMode().equals(GameMode.CREATIVE)
                    || player.getVehicle() != null
                    || player.getAllowFlight()
            ) return;
            // A return point is saved only while the player is exempt: after 500 when none exists
            // yet, then after every 2500. Because computeIfAbsent creates the timer here, the get
            // on the reset line never returns null.
            if (
                    CheatDetectionUtils.isExempt(player)
                    && timers.computeIfAbsent(player, k -> new DelayTimer()).hasReachedNanos(
                            lastLocations.get(player) == null ? 500L : 2500L
                    )
            ) {
                lastLocations.put(player, player.getLocation());
                timers.get(player).reset();
            }
            if (
                    CheatDetectionUtils.hasSolidBelow(player.getLocation())
                    && player.isOnGround()
                    && player.getFallDistance() <= 3.0F
                    && player.getFallDistance() != 0.0
            ) {
                flag(player,"A");
                // Damage is half the fall distance, so a fall of 2.0 deals 1.0.
                player.damage(player.getFallDistance()/2.0F);
                teleportBack(player,lastLocations.get(player));
            }
        }
    }

    /**
     * Nothing happens when no location was saved, so a player who was never exempt stays in place.
     */
    public void teleportBack(Player player, Location location) {
        if (location != null)
            player.teleport(location);
    }
}
