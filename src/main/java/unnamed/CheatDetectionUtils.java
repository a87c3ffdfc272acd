/*
 * Static helpers for a Bukkit anti-cheat that test a player's surroundings, such as webs, liquids,
 * ladders, vines and solid or air blocks below. They also compute distances and the yaw and pitch
 * needed to face a point, and send out kicks and alerts. Checks are expected to call canCheck
 * first and skip players it rejects. Then they compare measured movement or aim against these
 * geometric values and call kickForCheat or sendDevAlert on a violation. No state is held besides
 * one constant, so every method can be called from any check in any order.
 */
package unnamed;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class CheatDetectionUtils {
    public static final double SPEED_LIMIT = 0.6;

    // kick player for cheating method
    public static void kickForCheat(Player player, String cheatType) {
        // Guards against kicking a player who has already left; the broadcast then names the
        // player to everyone online, in colour-coded text.
        if (player.isOnline()) {
            player.kickPlayer("§8[§4UCheat§8]:\n§c" + cheatType);
            Bukkit.broadcastMessage("§8[§4UCheat§8] §7kicked §0" + player.getDisplayName() + " §7for §a" + cheatType);
        }
    }

    public static void sendDevAlert(String alert) {

        // Only online players whose name matches one fixed account name, ignoring case, receive
        // the alert; if none is online the message is dropped.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase("ExampleDev")) {
                player.sendMessage("§8[§bDevAlerts§8] §7" + ChatColor.RED + alert);

            }
        }
    }

    public static double distance(Location l1, Location l2) {
        double distance = Math.sqrt(((l2.getX() - l1.getX()) * (l2.getX() - l1.getX())) +
                ((l2.getY() - l1.getY()) * (l2.getY() - l1.getY())) +
                ((l2.getZ() - l1.getZ()) * (l2.getZ() - l1.getZ())));

        return Math.abs(distance);

    }

    public static boolean isInWeb(Player player) {
        // Tests the feet block and the blocks directly below and above it, so a web touching
        // either the feet or the head exempts the player.
        return player.getLocation().getBlock().getType() == Material.WEB
                || player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.WEB
                || player.getLocation().getBlock().getRelative(BlockFace.UP).getType() == Material.WEB;
    }

    // true for players in a web, in liquid, on a climbable or above a solid block
    public static boolean isExempt(Player player) {
        return isInWeb(player) || isInLiquidOrClimbable(player.getLocation());
    }

    public static boolean canCheck(Player player) {
        // Because isInLiquidOrClimbable also returns true over solid ground, this is false for a
        // player standing on any solid block, not only in webs, liquids or on climbables.
        return !isExempt(player);
    }

    public static boolean isInLiquidOrClimbable(Location location) {
        // Samples the player's block and seven points offset by 0.3 on X and Z, so that a hitbox
        // overlapping a neighbouring water or ladder block still counts.
        return isLiquidOrClimbable(location.getBlock().getType())
                || isLiquidOrClimbable(location.clone().add(0.3, 0, 0).getBlock().getType())
                || isLiquidOrClimbable(location.clone().add(0.3, 0, 0.3).getBlock().getType())
                || isLiquidOrClimbable(location.clone().add(0.3, 0, -0.3).getBlock().getType())
                || isLiquidOrClimbable(location.clone().add(-0.3, 0, 0).getBlock().getType())
                || isLiquidOrClimbable(location.clone().add(-0.3, 0, -0.3).getBlock().getType())
                || isLiquidOrClimbable(location.clone().add(0, 0, -0.3).getBlock().getType())
                || isLiquidOrClimbable(location.clone().add(0, 0, 0.3).getBlock().getType())
                || hasSolidBelow(location);
    }

    public static boolean hasSolidBelow(Location location) {
        // The first test uses the block-aligned corner of the current block, and the rest use the
        // exact position plus 0.3 offsets. At y = 64.0 each probe therefore lands in the block
        // layer at y = 63.
        return location.getBlock().getLocation().clone().add(0.0D, -1.0D, 0.0D).getBlock().getType().isSolid()
                || location.clone().add(0.3, -1.0D, 0.0D).getBlock().getType().isSolid()
                || location.clone().add(0.3, -1.0D, 0.3).getBlock().getType().isSolid()
                || location.clone().add(0.3, -1.0D, -0.3).getBlock().getType().isSolid()
                || location.clone().add(-0.3, -1.0D, 0.0D).getBlock().getType().isSolid()
                || location.clone().add(-0.3, -1.0D, -0.3).getBlock().getType().isSolid()
                || location.clone().add(0.0D, -1.0D, -0.3).getBlock().getType().isSolid()
                || location.clone().add(0.0D, -1.0D, 0.3).getBlock().getType().isSolid();
    }

    public static boolean isLiquidOrClimbable(Material material) {
        // Only still lava is listed, so flowing lava falls through to false.
        switch (material) {
            case WATER:
            case STATIONARY_WATER:
            case STATIONARY_LAVA:
            case LADDER:
            case VINE:
                return true;
        }
        return false;
    }

    public static double angleDifference(float yaw1, float yaw2) {
        // Folds the gap onto 0 to 180: yaw1 = 350 and yaw2 = 10 give 340, which exceeds 180 and
        // becomes 20.
        float diff = Math.abs(yaw1 - yaw2) % 360;
        if (diff > 180) {
            diff = 360 - diff;
        }
        return diff;
    }

    public static Location getEyeLocation(Player player) {
        Location eyeLocation = player.getLocation();
        // Raises the feet position by the eye height to reach the eye point.
        eyeLocation.setY(eyeLocation.getY() + player.getEyeHeight());
        return eyeLocation;
    }

    /**
     * This method returns the double form of the distance between two points in a 3D space
     * represent via vectors
     * a  *the x,y,z coordinates of the vector itself will compose the point from
     *    where the (a- b) will be calculated
     * b  *point with comparing coordinates from vector a
     * @return double of vectorial distance between a and b
     */
    public static double vectorDistance(Vector a, Vector b) {
        // Bukkit's Vector.subtract changes a in place, so after the call a holds a minus b, and
        // the length of that is the returned distance.
        return a.subtract(b).length();
    }

    public static boolean isOnSolidBlock(Player player) {
        Location loc = player.getLocation();
        int x = loc.getBlockX();
        int y = loc.getBlockY();
        int z = loc.getBlockZ();

        Location newLoc = new Location(player.getWorld(), x, y - 1, z);
        // Needs the server's on-ground flag and a block one layer under the feet column that is
        // not air, web or liquid; any other material, even a non-solid one, passes.
        if (player.isOnGround() && newLoc.getBlock().getType() != Material.AIR && newLoc.getBlock().getType() != Material.WEB && !newLoc.getBlock().isLiquid()) {
            return true;
        }
        return false;
    }

    public static boolean isSurroundedByAir(Player player) {
        Block b = player.getLocation().getBlock().getRelative(BlockFace.DOWN);

        // Returns true only when the block under the feet and its four side neighbours are all
        // air; diagonal neighbours are not checked.
        if (!b.getType().equals(Material.AIR) || !b.getRelative(BlockFace.WEST).getType().equals(Material.AIR) || !b.getRelative(BlockFace.NORTH).getType().equals(Material.AIR) || !b.getRelative(BlockFace.EAST).getType().equals(Material.AIR) || !b.getRelative(BlockFace.SOUTH).getType().equals(Material.AIR)) {
            return false;
        }
        return true;
    }

    public static float sqrtFloat(double value) {
        // Narrows to float precision; getYawAndPitch and getPitch widen the result back to double.
        return (float) Math.sqrt(value);
    }

    /**
     * Returns yaw and pitch absolute angles between a given player and a given location and returns
     * a respective float array of such values
     * @return float[] with absolute yaw and pitch angles in scale 360 degrees
     */
    public static float[] getYawAndPitch(Player player, Location targetLocation) {
        double dX = targetLocation.getX() - player.getLocation().getX();
        double dZ = targetLocation.getZ() - player.getLocation().getZ();
        // Subtracts eye height so pitch is measured from the player's eyes rather than the feet.
        double dY = targetLocation.getY() - player.getLocation().getY() - player.getEyeHeight();
        double dXZ = sqrtFloat(dX * dX + dZ * dZ);
        // Minecraft yaw 0 faces +Z. A target straight along +Z has atan2 = 90 degrees, giving yaw
        // 0. The result lies in -270 to 90 and is not normalised.
        float yaw = (float) (Math.atan2(dZ, dX) * 180.0D / Math.PI) - 90f;
        // Negated so a target above the eyes gives a negative pitch, which is looking up.
        float pitch = (float) - (Math.atan2(dY, dXZ) * 180.0D / Math.PI);

        return new float[]{yaw, pitch};
    }

    /**
     *  This method calculates and returns yaw (360 degrees) differences between original location
     *  and a given targetLocation
     * @return double yaw difference
     */
    public static double yawDifference(Location originalLoc, Location targetLocation) {
        Location clonedLoc = originalLoc.clone();
        Vector vec = clonedLoc.toVector();

        // setDirection lets Bukkit derive the yaw that faces the target from the original
        // position.
        clonedLoc.setDirection(targetLocation.toVector().subtract(vec));

        // Normalised so the caller gets the signed shortest turn, for example 350 minus 10 gives
        // 340, which becomes -20.
        return normalizeAngle((double) clonedLoc.getYaw() - originalLoc.getYaw());
    }

    /**
     * Calculates the yaw and pitch from thisLoc towards targetLoc.
     * @return Vector holding (yaw, pitch, 0)
     */
    public static Vector directionVector(Location thisLoc, Location targetLoc) {

        double dX = targetLoc.getX() - thisLoc.getX();
        // Unlike getYawAndPitch, dY is not offset by eye height, so pitch is taken from thisLoc
        // itself.
        double dY = targetLoc.getY() - thisLoc.getY();
        double dZ = targetLoc.getZ() - thisLoc.getZ();
        // Get the distance & Calculate yaw
        double distanceXZ = Math.sqrt(dX * dX + dZ * dZ);
        float yaw = (float) (Math.atan2(dZ, dX) * 180.0D / Math.PI) - 90.0F;

        // Set pitch
        float pitch = (float) -(Math.atan2(dY, distanceXZ) * 180.0D / Math.PI);
        return new Vector(yaw, pitch, 0.0F);
    }

    public static double normalizeAngle(double angle) {
        // Java's % keeps the sign of the dividend, so -450 becomes -90 and 540 becomes 180. The
        // later steps then map the value into -180 inclusive to 180 exclusive, turning 180 into
        // -180 and 270 into -90.
        angle %= 360.0D;

        if (angle >= 180.0D) {
            angle -= 360.0D;
        }

        if (angle < -180.0D) {
            angle += 360.0D;
        }

        return angle;
    }

    public static float getYaw(Player player, Location targetLocation) {
        double dX = targetLocation.getX() - player.getLocation().getX();
        double dZ = targetLocation.getZ() - player.getLocation().getZ();
        // Same yaw formula as getYawAndPitch, computed alone when pitch is not needed.
        return (float) (Math.atan2(dZ, dX) * 180.0D / Math.PI) - 90f;
    }

    public static float getPitch(Player player, Location targetLocation) {
        double dX = targetLocation.getX() - player.getLocation().getX();
        double dZ = targetLocation.getZ() - player.getLocation().getZ();
        // Same pitch formula as getYawAndPitch, again measured from the player's eye height.
        double dY = targetLocation.getY() - player.getLocation().getY() - player.getEyeHeight();
        double dXZ = sqrtFloat(dX * dX + dZ * dZ);
        return (float) - (Math.atan2(dY, dXZ) * 180.0D / Math.PI);
    }

    public static double horizontalDistance(Location l1, Location l2) {
        // Ignores Y, so only movement across the ground plane is measured.
        double distance = Math.sqrt(((l2.getX() - l1.getX()) * (l2.getX() - l1.getX())) +
                ((l2.getZ() - l1.getZ()) * (l2.getZ() - l1.getZ())));

        return Math.abs(distance);

    }
}
