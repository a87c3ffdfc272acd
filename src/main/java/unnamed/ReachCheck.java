package unnamed;

import anticheat.UCheat;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

@HandlesEvent(EntityDamageByEntityEvent.class)
public class ReachCheck extends Check {

    private PingUtil pingUtil = new PingUtil();

    public ReachCheck() {
        super("Reach", CheckCategory.COMBAT, UCheat.getInstance(), true);
    }

    // Go through their potion effects to see what level it is
    private int getPotionAmplifier(Player player, PotionEffectType potionEffectType) {
        for(PotionEffect potionEffect : player.getActivePotionEffects())
            if(potionEffect.getType().getName().equals(potionEffectType.getName()))
                return potionEffect.getAmplifier() + 1;
        return 0;
    }

    @Override
    protected void onEvent(Event event) {
        if(!getState())
            return;

        // Our event has damaged a player
        if(event instanceof EntityDamageByEntityEvent) {
            EntityDamageByEntityEvent entityDamageByEntityEvent = (EntityDamageByEntityEvent) event;

            if (!(entityDamageByEntityEvent.getEntity() instanceof Player))
                return;

            if (!(entityDamageByEntityEvent.getDamager() instanceof Player))
                return;

            Player damager = (Player) entityDamageByEntityEvent.getDamager();
            Player damaged = (Player) entityDamageByEntityEvent.getEntity();

            //Boiler plate, if the damager isn't a player, nor the damaged, then return
            if(!(damager instanceof Player))
                return;

            if(!(damaged instanceof Player))
                return;

            // Ignore damagers in creative mode
            if(damager.getGameMode() == GameMode.CREATIVE)
                return;

            // 3.2, with 4x the damaged player's latest velocity added, as a base reach range with some wiggle room
            double expandedHit = 3.2f + (damaged.getVelocity().length() * 4);
            double distance = damager.getLocation().distance(damaged.getLocation());

            // Check if the player has speed potions, and if they do, add a bit more of a threshold
            if(damager.hasPotionEffect(PotionEffectType.SPEED)) {

                if(getPotionAmplifier(damager, PotionEffectType.SPEED) == 1) {
                    expandedHit += 0.1;
                } else {
                    expandedHit += .2;
                }
            }

            // If the damaged player is moving fast, add a bit more threshold
            if(damaged.getVelocity().length() >= .2) {
                expandedHit += .2;
            }

            // If the damaged player isn't sprinting or faces about the same way as the damager, allow for a bit extra
            if(!damaged.isSprinting() || CheatDetectionUtils.angleDifference(damager.getLocation().getYaw(), damaged.getLocation().getYaw()) < 90) {
                expandedHit += 2;
            }

            // Allow more range the higher the damager's ping is
            if (pingUtil.getPing(damager) <= 50) {
                expandedHit += .1;
            } else if (pingUtil.getPing(damager) > 50 && pingUtil.getPing(damager) < 100) {
                expandedHit += .2;
            } else if (pingUtil.getPing(damager) >= 100 && pingUtil.getPing(damager) < 150) {
                expandedHit += .3;
            } else if (pingUtil.getPing(damager) >= 150 && pingUtil.getPing(damager) < 200) {
                expandedHit += .4;
            } else if (pingUtil.getPing(damager) >= 200 && pingUtil.getPing(damager) < 250) {
                expandedHit += .5;
            } else if (pingUtil.getPing(damager) >= 250 && pingUtil.getPing(damager) < 300) {
                expandedHit += .6;
            } else if (pingUtil.getPing(damager) >= 300 && pingUtil.getPing(damager) < 350) {
                expandedHit += .7;
            } else if (pingUtil.getPing(damager) >= 350 && pingUtil.getPing(damager) < 400) {
                expandedHit += .8;
            } else {
                expandedHit += 2;
            }

            // Get the cheat profile for fall ticks, reset to 0 once the player is flagged
            PlayerCheatData playerCheatData = UCheat.getUserManager().findByUuid(damager.getUniqueId());
            int fallTicks = playerCheatData.getFallTicks();

            // If they hit from too far, increase the count and cancel the event
            if(distance >= expandedHit) {
                playerCheatData.setFallTicks(fallTicks + 1);
                entityDamageByEntityEvent.setCancelled(true);
                if(fallTicks >= 2) {
                    flag(damager, "*");
                    playerCheatData.setFallTicks(0);
                }
            }


        }
    }
}
