/*
 * Holds per-player counters, flags and last-seen movement values for one Bukkit player and its
 * UUID, for checks to read and update through plain setters. hasViolations tests five counters
 * against fixed thresholds. resetTicks zeroes counters but keeps the player, while clearData also
 * drops the player and UUID references.
 */
package unnamed;

import java.util.UUID;

import org.bukkit.entity.Player;

public class PlayerCheatData {
	
	private Player player;
	
	/**
	 * Captured once at construction, so getUUID returns it until clearData nulls it.
	 */
	private UUID uniqueId;
	
	/**
	 * Tick and count fields start at zero with no upper bound; callers decide when to increment or
	 * reset them.
	 */
	private int airTicks = 0;
	private int fallTicks = 0;
	private int swimTicks = 0;
	private int regenTicks = 0;
	private int speedTicks = 0;
	private int flyTicks = 0;
	private int clickCount = 0;
	
	private boolean flagged = false;
	private boolean onGround = false;
	private boolean sprinting = false;
	
	private int lagTicks = 0;
	private int velocityTicks = 0;
	private int menuState = 0;
	private int violations = 0;
	private int webTicks = 0;
	private int groundTicks = 0;
	private int iceTicks = 0;
	
	private boolean loaded = false;
	
	private float fallDistance;
	private float motionY;
	private float yaw;
	private float pitch;
	
	public PlayerCheatData(Player player) {
		this.player = player;
		this.uniqueId = player.getUniqueId();
	}
	
	public Player getPlayer(){
		return player;
	}
	
	/**
	 * Reads permission and operator status from the player on each call, so the player must be
	 * non-null and this must not run after clearData.
	 */
	public boolean isStaff() {
		return player.hasPermission("UCheat.staff") || player.isOp();
	}
	
	public boolean isFlagged() {
		return flagged;
	}
	
	/**
	 * Returns the value just assigned, so setFlagged(true) yields true.
	 */
	public boolean setFlagged(boolean state) { return this.flagged = state; }
	
	public int getAirTicks() { return airTicks; }
	
	public void setAirTicks(int ticks) { airTicks = ticks; }
	
	public int getFallTicks() { return fallTicks; }
	
	public void setFallTicks(int ticks) { fallTicks = ticks; }
	
	public int getSwimTicks() { return swimTicks; }
	
	public void setSwimTicks(int ticks) { swimTicks = ticks; }
	
	public UUID getUUID() {
		return uniqueId;
	}
	
	/**
	 * Returns true once any threshold is met. flyTicks trips at 1, so a single fly tick is enough,
	 * while regenTicks of 14 with every other tested counter below its limit gives false.
	 * airTicks, fallTicks and the other counters are not tested.
	 */
	public boolean hasViolations(){
		if(regenTicks >= 15) return true;
		if(speedTicks >= 20) return true;
		if(flyTicks >= 1) return true;
		if(clickCount >= 15) return true;
		if(velocityTicks >= 20) return true;
		
		return false;
	}
	
	/**
	 * Zeroes the same counters as resetTicks plus swimTicks; flyTicks, the remaining counters, the
	 * flags and the float values keep their values.
	 */
	public void clearData(){
		player = null;
		uniqueId = null;
		airTicks = 0;
		fallTicks = 0;
		swimTicks = 0;
		regenTicks = 0;
		speedTicks = 0;
		clickCount = 0;
		velocityTicks = 0;
	}
	
	/**
	 * Keeps the player, UUID, swimTicks, flyTicks, the flags and the stored angles and motion, so
	 * this object can go on tracking the same player.
	 */
	public void resetTicks(){
		airTicks = 0;
		fallTicks = 0;
		regenTicks = 0;
		speedTicks = 0;
		clickCount = 0;
		velocityTicks = 0;
	}
	
	public int getRegenTicks() { return regenTicks; }
	
	public void setRegenTicks(int ticks) { this.regenTicks = ticks; }
	
	public int getSpeedTicks() { return speedTicks; }
	
	public void setSpeedTicks(int ticks) { this.speedTicks = ticks; }
	
	public boolean isOnGround() { return onGround; }
	
	public void setOnGround(boolean onGround) { this.onGround = onGround; }

	public int getFlyTicks() { return flyTicks; }

	public void setFlyTicks(int flyTicks) { this.flyTicks = flyTicks; }

	public int getClickCount() { return clickCount; }

	public void setClickCount(int clickCount) { this.clickCount = clickCount; }

	public boolean isSprinting() { return sprinting; }

	public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
	
	public int getMenuState() { return menuState; }
	
	public void setMenuState(int menuState) { this.menuState = menuState; }
	
	public float getYaw() { return yaw; }
	
	public void setYaw(float value){ this.yaw = value; }
	
	public float getPitch() { return pitch; }
	
	public void setPitch(float value){ this.pitch = value; }
	
	public float getFallDistance() { return fallDistance; }
	
	public void setFallDistance(float value) { fallDistance = value; }
	
	public float getMotionY() { return motionY; }
	
	public void setMotionY(float value) { motionY = value; }
	
	public int getVelocityTicks() { return velocityTicks; }
	
	public void setVelocityTicks(int value) { velocityTicks = value; }
	
	public int getLagTicks() { return lagTicks; }
	
	public void setLagTicks(int value) { lagTicks = value; }
	
	public boolean isLoaded() { return loaded; }
	
	public void setLoaded(boolean value) { loaded = value; }
	
	public int getViolations() { return violations; }
	
	public void setViolations(int value) { violations = value; }
	
	public int getWebTicks() { return webTicks; }
	
	public void setWebTicks(int value) { webTicks = value; }
	
	public int getGroundTicks() { return groundTicks; }
	
	public void setGroundTicks(int value) { groundTicks = value; }
	
	public int getIceTicks() { return iceTicks; }
	
	public void setIceTicks(int value) { iceTicks = value; }
}
