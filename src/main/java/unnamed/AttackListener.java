/*
 * Records each player who damages an entity in a shared static map and schedules a
 * RemoveDamagerTask 100 ticks later, only when that player is not already present. Every damage
 * event caused by a player, recorded or not, is then passed to the check manager.
 */
package unnamed;

import anticheat.UCheat;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class AttackListener implements Listener {

    public static ConcurrentHashMap<Player, String> attackedPlayers = new ConcurrentHashMap<>();

    public AttackListener() {

    }

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player) {
            // The key check means at most one task is scheduled per player while their entry
            // remains.
            if (!attackedPlayers.containsKey(event.getDamager())) {
                attackedPlayers.put((Player) event.getDamager(), "Has Attacked Entity");
                // 100 ticks is five seconds at the normal 20 ticks per second.
                Bukkit.getScheduler().runTaskLater(UCheat.getInstance(), new RemoveDamagerTask(this, event), 100L);
            }

            UCheat.getInstance().getCheckManager().handleEvent(event);
        }
    }
}
