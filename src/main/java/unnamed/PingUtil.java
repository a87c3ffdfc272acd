/*
 * Reads a player's ping from the underlying server player, so the player must be a CraftPlayer or
 * the cast throws.
 */
package unnamed;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PingUtil {

    public PingUtil() {

    }

    public int getPing(Player player) {
        return ((CraftPlayer)player).getHandle().ping;
    }
}
