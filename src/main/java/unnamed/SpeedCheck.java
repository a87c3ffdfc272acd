/*
 * Detects players whose movement between two positions is faster or steeper than a set of
 * thresholds and teleports them back to a periodically saved position. Each move event reads the
 * player's per-player data record, updates an ice counter, scales the speed limits by any Speed
 * effect, then runs five independent sub-checks labelled A to E. Every sub-check that matches a
 * move raises the shared swim-tick counter, and it flags and teleports only once that counter, as
 * read at the start of the event, is at least 5. The two maps keep the save timer and the last
 * saved position for each player across events.
 */
package unnamed;

import anticheat.UCheat;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Only move events reach this check; the body still tests the event type before casting.
 */
@HandlesEvent(PlayerMoveEvent.class)
public class SpeedCheck extends Check {

    /**
     * Per-player timer that paces how often a new return position is saved.
     */
    public Map<Player, DelayTimer> delayTimers = new HashMap<>();
    /**
     * Last saved return position per player; teleportBack does nothing while a player has no
     * entry.
     */
    public Map<Player, Location> safeLocations = new HashMap<>();

    public SpeedCheck() {
        super("Speed", CheckCategory.MOVEMENT, UCheat.getInstance(), true);
    }

    /**
     * Sub-checks A and B run only when canCheck is true, and C only when it is false; D and E run
     * either way.
     */
    @Override
    protected void onEvent(Event event) {
        if (!getState())
            return;

        if (event instanceof PlayerMoveEvent) {

            // Copies are taken so the later flattening of their vectors cannot alter the event's
            // own locations.
            final Location from = ((PlayerMoveEvent) event).getFrom().clone();
            final Location to = ((PlayerMoveEvent) event).getTo().clone();
            final PlayerMoveEvent e = (PlayerMoveEvent) event;
            final Player player = e.getPlayer();
            final PlayerCheatData data = UCheat.getUserManager().findByUuid(player.getUniqueId());
            // Block offsets from the player's block position: one is below the feet, two at the
            // feet, three at head height, four one block above the head, and five one block above
            // the head, shifted one block diagonally in x and z.
            Location loc = player.getLocation();
            int x = loc.getBlockX();
            int y = loc.getBlockY();
            int z = loc.getBlockZ();
            final Location one = new Location(player.getWorld(), x, y - 1, z);
            final Location two = new Location(player.getWorld(), x, y, z);
            final Location three = new Location(player.getWorld(), x, y + 1, z);
            final Location four = new Location(player.getWorld(), x, y + 2, z);
            final Location five = new Location(player.getWorld(), x - 1, y + 2, z - 1);
            // periodically store a position that flagged players are teleported back to
            if (CheatDetectionUtils.canCheck(player) && delayTimers.computeIfAbsent(player, k -> new DelayTimer()).hasReachedNanos(safeLocations.get(player) == null ? 500L : 2500L)) {
                safeLocations.put(player, player.getLocation());
                delayTimers.get(player).reset();
            }
            if (player.getNoDamageTicks() > 3)
                return;
            if (player.getVehicle() != null)
                return;
            if (player.getGameMode().equals(GameMode.CREATIVE))
                return;
            if (player.getAllowFlight())
                return;
            // A move with identical coordinates, such as a pure head rotation, is not checked.
            if (e.getTo().getX() == e.getFrom().getX() && e.getTo().getZ() == e.getFrom().getZ() && e.getTo().getY() == e.getFrom().getY())
                return;
            // A counter left at -1 by the decrement below is raised back to 0 here, so it never
            // goes further negative.
            if (data.getIceTicks() < 0) {
                data.setIceTicks(0);
            }

            // The ice counter rises by one per move over ice or packed ice and falls by one
            // otherwise; at 100 or more the ice limit becomes 1.
            if (one.getBlock().getType() == Material.ICE || one.getBlock().getType() == Material.PACKED_ICE) {
                data.setIceTicks(data.getIceTicks() + 1);
            } else {
                data.setIceTicks(data.getIceTicks() - 1);
            }

            double baseSpeed = 0.38;
            double jumpSpeed = 0.41;
            double baseIce = 0.75;
            if (data.getIceTicks() >= 100)
                baseIce = 1;
            double jumpIce = 0.28;
            // Horizontal distance only, because both vectors have their Y set to 0 first.
            final double speed = CheatDetectionUtils.vectorDistance(flattenVector(to.toVector()), flattenVector(from.toVector()));
            final double yDiff = to.getY() - from.getY();
            if (player.hasPotionEffect(PotionEffectType.SPEED)) {
                int amplifier = getPotionAmplifier(player, PotionEffectType.SPEED);
                // The helper returns the effect amplifier plus one, so a missing effect gives 0
                // and leaves the limits alone. For Speed II it returns 2, giving a factor of 2 *
                // 20 * 0.011 + 1 = 1.44, so baseSpeed becomes 0.38 * 1.44 = 0.5472.
                if (amplifier > 0) {
                    baseIce *= amplifier * 20 * 0.011 + 1.0;
                    baseSpeed *= amplifier * 20 * 0.011 + 1.0;
                    jumpSpeed *= amplifier * 20 * 0.011 + 1.0;
                    jumpIce *= amplifier * 20 * 0.011 + 1.0;
                }
            }

            // Read before any sub-check increments it, so a flag this event depends on the count
            // left by earlier events.
            int waterTicks = data.getSwimTicks();
            if (CheatDetectionUtils.canCheck(player)) {
                if (!player.hasPotionEffect(PotionEffectType.JUMP)) {
                    // Applies only with two free blocks above the feet.
                    if (four.getBlock().getType() == Material.AIR && three.getBlock().getType() == Material.AIR) {
                        // upward motion that matches none of the accepted vertical steps
                        if (yDiff > 0 && yDiff != 0 && yDiff != 0.41999998688697815D && yDiff != 0.33319999363422426D && yDiff != 0.1568672884460831D && yDiff != 0.4044491418477924D && yDiff != 0.4044449141847757D && yDiff != 0.40444491418477746D && yDiff != 0.24813599859094637D && yDiff != 0.1647732812606676D && yDiff != 0.24006865856430082D && yDiff != 0.20000004768370516D && yDiff != 0.19123230896968835D && yDiff != 0.10900766491188207D && yDiff != 0.20000004768371227D && yDiff != 0.40444491418477924D && yDiff != 0.0030162615090425504D && yDiff != 0.05999999821186108D && yDiff != 0.05199999886751172D && yDiff != 0.06159999881982792D && yDiff != 0.06927999889612124D && yDiff != 0.07542399904870933D && yDiff != 0.07532994414328797D && yDiff != 0.08033919924402255D && yDiff != 0.5D && yDiff != 0.08427135945886555D && yDiff != 0.340000110268593D && yDiff != 0.30000001192092896D && yDiff != 0.3955758986732967D && yDiff != 0.019999999105930755D && yDiff != 0.21560001587867816D && yDiff != 0.13283301814746876D && yDiff != 0.05193025879327907D && yDiff != 0.1875D && yDiff != 0.375D && yDiff != 0.08307781780646728D && yDiff != 0.125D && yDiff != 0.25D && yDiff != 0.01250004768371582D && yDiff != 0.1176000022888175D && yDiff != 0.0625D && yDiff != 0.20000004768371582D && yDiff != 0.4044448882341385D && yDiff != 0.40444491418477835D && yDiff != 0.019999999105934307D && yDiff != 0.4375D && yDiff != 0.36510663985490055D && yDiff != 0.4641593749554431D && yDiff != 0.3841593618424213D && yDiff != 0.2000000476837016D && yDiff != 0.011929668006757765D && yDiff != 0.4053654548823289D && yDiff != 0.07840000152587834D && yDiff != 0.40444491418477213D && yDiff != 0.019999999105920097D && yDiff != 0.395575898673286D && yDiff != 0.3955758986732931D && yDiff != 0.39557589867329757D && yDiff != 0.39557589867330023D && yDiff != 0.200000047683627D && yDiff != 0.019999999105927202D) {
                            data.setSwimTicks(data.getSwimTicks() + 1);
                            if (waterTicks >= 5) {
                                flag(player, "A");
                                teleportBack(player, safeLocations.get(player));
                                data.setSwimTicks(0);
                            }
                        }
                    }
                }

                // Level movement at or above the jump limit after more than 20 ground ticks and
                // with almost no fall distance; the ground counter is reset to 0 when it matches.
                if (to.getY() == from.getY()) {
                    if (speed >= jumpSpeed) {
                        if (data.getGroundTicks() > 20) {
                            if (player.getFallDistance() < 0.15) {
                                if (one.getBlock().getType() != Material.ICE && one.getBlock().getType() != Material.PACKED_ICE) {
                                    if (three.getBlock().getType() != Material.TRAP_DOOR) {
                                        if (four.getBlock().getType() == Material.AIR && five.getBlock().getType() == Material.AIR) {
                                            data.setSwimTicks(data.getSwimTicks() + 1);
                                            data.setGroundTicks(0);

                                            if (waterTicks >= 5) {
                                                flag(player, "B");
                                                teleportBack(player, safeLocations.get(player));
                                                data.setSwimTicks(0);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (!CheatDetectionUtils.canCheck(player)) {
                // Requires solid ground below and no liquid at the feet or underneath; the ice
                // counter is also reset to 0 when it matches.
                if (speed >= baseSpeed && data.getIceTicks() < 10 && one.getBlock().getType() != Material.ICE && !one.getBlock().isLiquid() && !two.getBlock().isLiquid() && one.getBlock().getType() != Material.PACKED_ICE) {
                    if (four.getBlock().getType() == Material.AIR && five.getBlock().getType() == Material.AIR) {
                        if (one.getBlock().getType() != Material.AIR) {
                            data.setSwimTicks(data.getSwimTicks() + 1);
                            data.setIceTicks(0);
                            if (waterTicks >= 5) {
                                flag(player, "C");
                                teleportBack(player, safeLocations.get(player));
                                data.setSwimTicks(0);
                            }
                        }
                    }
                }
            }
            // Uses the ice limit, which applies off ice as well because it only needs fewer than
            // 10 ice ticks.
            if (speed >= baseIce && data.getIceTicks() < 10) {
                if (player.getFallDistance() < 0.6) {
                    if (three.getBlock().getType() != Material.TRAP_DOOR) {
                        if (four.getBlock().getType() == Material.AIR && three.getBlock().getType() == Material.AIR) {
                            data.setSwimTicks(data.getSwimTicks() + 1);
                            data.setIceTicks(0);
                            if (waterTicks >= 5) {
                                flag(player, "D");
                                teleportBack(player, safeLocations.get(player));
                                data.setSwimTicks(0);
                            }
                        }
                    }
                }
            }
            // Fast horizontal movement combined with a drop of at least 0.4 in one move, while
            // fall distance is still at most 0.4.
            if (speed > jumpIce) {
                if (!CheatDetectionUtils.isExempt(player)) {
                    if (player.getFallDistance() <= 0.4) {
                        if (yDiff <= -0.4) {
                            if (one.getBlock().getType() != Material.ICE) {
                                if (to.getY() != from.getY()) {
                                    if (one.getBlock().getType() != Material.PACKED_ICE) {
                                        if (three.getBlock().getType() != Material.TRAP_DOOR) {
                                            if (four.getBlock().getType() == Material.AIR && five.getBlock().getType() == Material.AIR) {
                                                data.setSwimTicks(data.getSwimTicks() + 1);
                                                if (waterTicks >= 5) {
                                                    flag(player, "E");
                                                    teleportBack(player, safeLocations.get(player));
                                                    data.setSwimTicks(0);
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Effects are matched by type name. The amplifier is returned plus one, so the first effect
     * level gives 1.
     */
    private int getPotionAmplifier(Player player, PotionEffectType effectType) {
        for (PotionEffect potionEffect : player.getActivePotionEffects()) {
            if (potionEffect.getType().getName().equals(effectType.getName())) {
                return potionEffect.getAmplifier() + 1;
            }
        }
        return 0;
    }

    /**
     * Changes the given vector in place and returns the same object.
     */
    private Vector flattenVector(Vector vector) {
        vector.setY(0);
        return vector;
    }

    /**
     * A null location, for example before any position was saved, skips the teleport.
     */
    public void teleportBack(Player player, Location location) {
        if (location != null)
            player.teleport(location);
    }
}
