/*
 * Flags players whose health comes back too fast, using Bukkit health-regain events outside
 * peaceful worlds. Regain events are taken in pairs through regenTimes: the first stores a
 * timestamp, and the second compares against it and clears the entry. A pair that is too close
 * together cuts the player's food and raises flag A. Separately, every event is tested for flag B:
 * a satiated regain of more than one point while food is above 16.
 */
package unnamed;

import anticheat.UCheat;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.potion.PotionEffectType;

@HandlesEvent(EntityRegainHealthEvent.class)
public class RegenCheck extends Check {

    public Map<Player, Long> regenTimes = new HashMap<>();

    public RegenCheck() {
        super("Regen", CheckCategory.COMBAT,UCheat.getInstance(), true);
    }

    @Override
    protected void onEvent(Event event) {
        if(!this.getState()) return;

        if(event instanceof EntityRegainHealthEvent) {
            EntityRegainHealthEvent regenEvent = (EntityRegainHealthEvent) event;

            if(regenEvent.getEntity() instanceof Player) {
                Player player = (Player) regenEvent.getEntity();
                if(player.getWorld().getDifficulty().equals(Difficulty.PEACEFUL)) return;

                if(!regenTimes.containsKey(player)) {
                    // With a regeneration effect the stored mark is set 100 ms in the future, so a
                    // second event within 100 ms gives a negative elapsed time.
                    regenTimes.put(player, System.currentTimeMillis());
                    if(player.hasPotionEffect(PotionEffectType.REGENERATION)) {
                        regenTimes.put(player, System.currentTimeMillis() + 100);
                    }
                }else {
                    // This passes only when under 50 ms have elapsed. Example: stored 1000, next
                    // event at 1030 gives 30, so food 20 becomes 20/2+2 = 12 and A is flagged.
                    if(System.currentTimeMillis() - regenTimes.get(player) < 400 && System.currentTimeMillis() - regenTimes.get(player) < 50) {
                        // a stored time in the future (regeneration effect) skips the food cut and the flag
                        if(System.currentTimeMillis() - regenTimes.get(player) > 0) {
                            player.setFoodLevel(player.getFoodLevel() / 2 + 2);
                            Bukkit.getScheduler().runTaskLater(UCheat.getInstance(), new ReferenceRunnable(this), 100);

                            flag(player, "A");
                        }
                    }
                    // The entry is removed on every second event, so the next regain starts a new
                    // pair.
                    regenTimes.remove(player);
                }

                if(player.getFoodLevel() > 16 && regenEvent.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED && regenEvent.getAmount() > 1) {
                    flag(player, "B");
                }
            }
        }
    }
}
