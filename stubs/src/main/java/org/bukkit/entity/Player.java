// Stand-in for the Bukkit 1.7.10 API (not the real one): only what UCheat and the stand-in server use.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public interface Player extends LivingEntity, CommandSender {

    String getName();

    String getDisplayName();

    boolean isOnline();

    boolean isOp();

    void kickPlayer(String message);

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    boolean isOnGround();

    float getFallDistance();

    Vector getVelocity();

    Entity getVehicle();

    double getEyeHeight();

    GameMode getGameMode();

    boolean getAllowFlight();

    boolean isSprinting();

    int getNoDamageTicks();

    int getRemainingAir();

    void damage(double amount);

    int getFoodLevel();

    void setFoodLevel(int value);

    Collection<PotionEffect> getActivePotionEffects();

    boolean hasPotionEffect(PotionEffectType type);

    InventoryView openInventory(Inventory inventory);
}
