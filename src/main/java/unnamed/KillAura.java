/*
 * Inspects each player-on-player damage event for signs of automated aiming and cancels hits or
 * raises the attacker's violation count. After skipping creative attackers, attackers not level
 * with the victim, and attackers closer than 1.5 blocks, it runs several independent rotation and
 * angle tests in sequence. Every test writes count + 1 from one violation count read at the start,
 * so a hit raises the stored count by one at most however many tests fail. Flags are raised only
 * when that pre-hit count is already 6 or more.
 */
package unnamed;

import anticheat.UCheat;

import java.util.HashMap;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.util.Vector;

@HandlesEvent(EntityDamageByEntityEvent.class)
public class KillAura extends Check {

	public HashMap<Player,Double> playerValues = new HashMap<>();
	public HashMap<Player,Double> playerDistances = new HashMap<>();
	
	public KillAura() {
		super("KillAura", CheckCategory.COMBAT,UCheat.getInstance(),true);
		
	}
	
	@Override
	protected void onEvent(Event event) {
		// Returns without touching the event when getState() is false.
		if(!this.getState()) {
			return;
		}
		

	    if (event instanceof EntityDamageByEntityEvent) {
	        EntityDamageByEntityEvent eventDamage = (EntityDamageByEntityEvent) event;
	        Location victimLocation;
	        Location attackerLocation;
	        double diffYaw;
	        
	        if(eventDamage.getEntity() instanceof Player) {
	        	if(eventDamage.getDamager() instanceof Player) {
	        		
	                        Player victim = (Player) eventDamage.getEntity();
	                        Player attacker = (Player) eventDamage.getDamager();
	                        
	                        // Violation data is looked up by the attacker's UUID, and count is
	                        // read once here and reused by every test below.
	                        PlayerCheatData playerData = UCheat.getUserManager().findByUuid(attacker.getUniqueId());
	                        
	                        int count = playerData.getViolations();
	                        
	                        // Runs before the creative and distance exemptions, so an attacker at
	                        // 6 or more violations has every player hit cancelled regardless of
	                        // mode.
	                        if(count >= 6) {
                                 eventDamage.setCancelled(true);
                                 flag(attacker,"Aura overall");
                            }
	                        
	                        if(attacker.getGameMode() == GameMode.CREATIVE)  {
	                                return;
	                        }
	                        // A vertical gap of one block or more skips all tests.
	                        if(Math.abs(victim.getLocation().getY() - attacker.getLocation().getY()) >= 1) {
	                                
	                                return;
	                        }
	                        if(victim.getLocation().distance(attacker.getLocation()) < 1.5) {
	                                
	                                return;
	                        }
	                        victimLocation = victim.getLocation();
	                        attackerLocation = attacker.getLocation();
	                        
	                        // Angle check
	                        Vector vector1 = attacker.getLocation().toVector().subtract(victim.getLocation().toVector());
	                        Vector vector2;
	                        vector2 = attacker.getLocation().getDirection();
	                        
	                        float angle = vector1.angle(vector2);
	                        
	                        float yawtoPlayer = Math.abs(CheatDetectionUtils.getYaw(attacker, victimLocation));
	                        
	                        // Compares absolute yaw values, so a near-exact match under 0.1
	                        // degrees between the yaw toward the victim and the attacker's yaw
	                        // cancels the hit.
	                        float offsetYaw = Math.abs(Math.abs(yawtoPlayer) - Math.abs(attackerLocation.getYaw()));
	                        
	                        if(offsetYaw < 0.1) {
	                                eventDamage.setCancelled(true);
	                                playerData.setViolations(count + 1);
	                                
	                                if(count >=6) {
	                                        flag(attacker, "Invalid rotation");
	                                }
	                        }
	                        
	                        //Player Suspicion value
	                        
	                        Location target = victim.getLocation().add(0,victim.getEyeHeight(),0);
	                        Location shooter = attacker.getLocation().add(0,attacker.getEyeHeight(),0);
	                        // Holds yaw and pitch as x and y, not a direction, and is compared
	                        // component by component with v2.
	                        Vector v1 = new Vector(shooter.getYaw(),shooter.getPitch(),0f);
	                        Vector v2 = CheatDetectionUtils.directionVector(shooter, target);
	                        
	                        
	                        double value  = 0;
	                        // The yaw error is scaled by horizontal and full distance, and the
	                        // pitch error below by vertical gap and distance; e.g. a normalized
	                        // yaw error of 5 at horizontal distance 3 and distance 4 adds 60.
	                        value += Math.abs(CheatDetectionUtils.normalizeAngle(v1.getX() - v2.getX())* CheatDetectionUtils.horizontalDistance(shooter, target)* CheatDetectionUtils.distance(shooter, target));
	                        
	                        value += Math.abs(CheatDetectionUtils.normalizeAngle(v1.getY() - v2.getY()) * Math.abs(target.getY() - shooter.getY()) * CheatDetectionUtils.distance(shooter, target));
	                        
	                        
	                        
	                        // Values strictly between 100 and 200 count and cancel, values above
	                        // 200 only count, and exactly 100 or 200 do nothing.
	                        if(value > 100 && value < 200) {
	                                playerData.setViolations(count +1);
	                                
	                                if(count >=6) {
	                                        flag(attacker,"Failed angle");
	                                }
	                                eventDamage.setCancelled(true);
	                        }
	                        if(value > 200) {
	                                playerData.setViolations(count +1);
	                                        
	                                if(count >=6) {
	                                        flag(attacker,"Direction");
	                                }
	                                        
	                                        
	                        }
	                        
	                         // Used by the final test.
	                         diffYaw = Math.abs(CheatDetectionUtils.yawDifference(attackerLocation, victimLocation));
	                        
	                        attacker.getLocation().setDirection(vector2);
	                        
	                        // Combined yaw and pitch difference computed by angularDistance below.
	                        double angularDistance = angularDistance(attackerLocation,victimLocation);
	                        
	                        if(angularDistance < -500) {
	                                eventDamage.setCancelled(true);
	                                playerData.setViolations(count +1);
	                                
	                                if(count >=6) {
	                                        flag(attacker, "Invalid angle");
	                                }
	                        }
	                        
	                        // Distance between the unnormalized offset vector1 and the unit vector
	                        // vector2; an attacker 4 blocks east of the victim looking due west
	                        // gives (4,0,0) against (-1,0,0), a distance of exactly 5, which does
	                        // not exceed 5.
	                        double distance = vector1.distance(vector2);
	                        	
	                        if(distance > 5f) {
	                               eventDamage.setCancelled(true);
	                               playerData.setViolations(count+1);
	                               
	                               if(count >= 6) {
	                                       flag(attacker,"Typical aura rotation"); 
	                               }
	                        }
	                       
	                       
	                        
	                        // Fires when the distance has no fractional part, so the 5.0 from the
	                        // example above trips this test.
	                        if((int) distance == distance) {
	                               eventDamage.setCancelled(true);
	                               
	                               playerData.setViolations(count +1);
	                               
	                               if(count >=6) {
	                                       flag(attacker, "Aim pattern");
	                                       
	                               }
	                        }
	                        
	                        // An angle under 2.62 radians means the attacker's view is turned
	                        // noticeably away from the victim; with pitch under 45 degrees the hit
	                        // is cancelled, and only under 2.39999 is a violation also counted.
	                        if(angle < 2.62 && Math.abs(attacker.getLocation().getPitch()) < 45f) {
	                                
	                                
	                                
	                                
	                                if(angle < 2.39999 ) {
	                                        
	                                        playerData.setViolations(count + 1);
	                                        if(count >= 6) {
	                                                flag(attacker,"Suspicious Aim");
	                                        }
	                                }
	                                
	                                eventDamage.setCancelled(true);
	                                
	                        }
	                        
	                        
	                        
	                        
	                         // Yaw differences almost zero or almost 180 degrees both count and
	                         // cancel.
	                         if(diffYaw < .5 || diffYaw > 179) {
	                        	 playerData.setViolations(count + 1);
	                                 if(count >=6) {
	                                        flag(attacker, "Switch");
	                                }
	                                eventDamage.setCancelled(true);
	                                
	                        }
	                        
	                        
	                        

	                        }
	                        
	                        
	                }
	        }
	        }
	        
	        
	        public double angularDistance(Location loc1, Location loc2) {
	        	// Euclidean combination of the wrapped yaw and pitch differences; yaw 350 against
	        	// 10 gives 20 and pitch 0 against 15 gives 15, so the result is sqrt(400 + 225) =
	        	// 25.
	        	return Math.sqrt(Math.pow(Math.abs(normalizedAngleDiff(loc1.getYaw() % 360, loc2.getYaw())), 2) + 
                          Math.pow(Math.abs(normalizedAngleDiff(loc1.getPitch(), loc2.getPitch())), 2));
	            	
	            }
	            
	    		
	            public double normalizedAngleDiff(double a, double b) {
	            // Wraps any difference into the range -180 up to but not including 180; for a = 10
	            // and b = 350, -340 % 360 is -340, plus 540 is 200, % 360 is 200, minus 180 is 20.
	            return (((a-b) % 360) + 540) % 360 - 180;
	            }
	            
	            // Suspicion value of the damager's aim at the damaged player's eyes
	            public boolean isSuspicious(Player damager, Player damaged) {
	                    // Uses the same weighted sum as the suspicion value in onEvent.
	                    double value = 0;
	                    Location target = damaged.getLocation().add(0,damaged.getEyeHeight(),0);
	                    Location shooter = damager.getLocation().add(0, damager.getEyeHeight(),0);
	                    
	                    Vector v1 = new Vector(shooter.getYaw(), shooter.getPitch(), 0f);
	                    Vector v2 = CheatDetectionUtils.directionVector(shooter, target);
	                    
	                    value += Math.abs(CheatDetectionUtils.normalizeAngle(v1.getX() - v2.getX()) * CheatDetectionUtils.horizontalDistance(shooter, target) * CheatDetectionUtils.distance(shooter,target)) + 
	                                    Math.abs(CheatDetectionUtils.normalizeAngle(v1.getY() - v2.getY()) * Math.abs(target.getY() - shooter.getY()) * CheatDetectionUtils.distance(shooter, target));
	                    
	                    
	                    
	                    // Any value above 100 returns true, with no upper band as in onEvent.
	                    if(value > 100) {
	                            return true;
	                    }
	                    
	                    return false;
	            }
	        
}
