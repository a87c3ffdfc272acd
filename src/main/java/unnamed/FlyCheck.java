/*
 * Inspects each player move for three airborne patterns, labelled A, B and C. On a hit it flags
 * the player and teleports them to their current spot shifted by their vertical velocity. It skips
 * players who are in creative mode, riding, allowed to fly or exempt, and moves that are off solid
 * ground, in webs, in liquids or on climbables. The B and C paths both raise and reset the same
 * per-player fly tick counter in PlayerCheatData.
 */
package unnamed;

import anticheat.UCheat;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;

@HandlesEvent(PlayerMoveEvent.class)
public class FlyCheck extends Check {
	public FlyCheck() {
		super("Fly", CheckCategory.MOVEMENT, UCheat.getInstance(), true);
	}

	@Override
	protected void onEvent(Event event) {
		if (!getState()) {
			return;
		}
		

		if (event instanceof PlayerMoveEvent) {
			PlayerMoveEvent moveEvent = (PlayerMoveEvent) event;
			Player player = moveEvent.getPlayer();
			PlayerCheatData cheatData = UCheat.getUserManager().findByUuid(player.getUniqueId());
			Location location;
			if(player.getGameMode().equals(GameMode.CREATIVE) ||player.getVehicle() != null
					|| player.getAllowFlight()){
				return;
			}
			if(CheatDetectionUtils.isExempt(player)) return;
			if(!CheatDetectionUtils.isOnSolidBlock(player)) return;
			if(CheatDetectionUtils.isInWeb(player)) return;
			if(CheatDetectionUtils.isInLiquidOrClimbable(player.getLocation())) return;
			// Y is cut to an int, so the checks compare block levels. A move from 64.9 to 65.1
			// reads as 64 to 65.
			int toY = (int)moveEvent.getTo().getY();
			int fromY = (int)moveEvent.getFrom().getY();
			double velocityY = player.getVelocity().getY();
			boolean flying = false;

			// Negative velocity marks flying. Positive velocity or an unchanged level clears it,
			// so the liquid branch is reached only at zero velocity with a changed level.
			if(velocityY < 0) {
				flying = true;
			} else if(velocityY > 0 || fromY == toY){
				flying = false;
			}else if(CheatDetectionUtils.isInLiquidOrClimbable(player.getLocation())){
				flying = false;
			}
			location = null;
			if(player != null){
				// Target height is current Y plus velocity: 70.0 with a velocity of -0.08 gives
				// 69.92.
				location = new Location(player.getWorld(), 
						player.getLocation().getX(), player.getLocation().getY() + velocityY, 
						player.getLocation().getZ()
						);
			}
			if(flying){
				//Fly A
				if(fromY > toY){
					if(player.getNoDamageTicks() == 0){
						if(player.getFallDistance() < 3){
							flag(player, "A");
							if(location != null){
								player.teleport(location);
							}
						}
					}
				}
			}

			if(!flying) {
				if(!CheatDetectionUtils.isExempt(player)) {
					if(CheatDetectionUtils.isOnSolidBlock(player)) {
						//Fly B
						if(fromY < toY){
							if(player.getNoDamageTicks() == 0){
								if(cheatData.getAirTicks() >= 5){
									if(player.getFallDistance() < 3){

										cheatData.setFlyTicks(cheatData.getFlyTicks() + 1);

										if(cheatData.getFlyTicks() >= 3){
											flag(player, "B");
											if(location != null){
												player.teleport(location);
											}
											cheatData.setFlyTicks(0);
										}
									}
								}
							}
						}
					}
				}
			}
			if(CheatDetectionUtils.isOnSolidBlock(player)){
				//Fly C
				if (cheatData.getAirTicks() > 20) {
					if(fromY == toY){
						if(player.getNoDamageTicks() == 0){
							if(cheatData.getMotionY() == 0){
								cheatData.setFlyTicks(cheatData.getFlyTicks() + 1);
								if(cheatData.getFlyTicks() >= 15){
									flag(player, "C");
									if(location != null){
										player.teleport(location);
									}
									cheatData.setFlyTicks(0);
								}
							}
						}
					}
				} 

			}
		}


	}
}
