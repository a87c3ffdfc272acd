// Stand-in for CraftBukkit 1.7.10 (not the real one): a player of the stand-in server.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R4.CraftInventory;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class CraftPlayer implements Player {

    private final CraftServer server;
    private final String name;
    private final UUID uniqueId;
    private final int entityId;
    private final EntityPlayer handle = new EntityPlayer();
    private final List<PotionEffect> effects = new ArrayList<>();
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean onGround = true, online = true, teleported;
    private float fallDistance;
    private double health = 20;
    private int foodLevel = 20;
    private InventoryView view;

    public CraftPlayer(CraftServer server, String name, int entityId, Location location) {
        this.server = server;
        this.name = name;
        // an offline-mode server's id: the same name has the same id at every join
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.entityId = entityId;
        this.location = location;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public int getEntityId() {
        return entityId;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean isOp() {
        return server.isOp(name);
    }

    @Override
    public boolean hasPermission(String permission) {
        // The permission name is ignored: operators hold every permission and others hold none.
        // Bukkit instead checks the player's permission attachments and each permission's default.
        return isOp();
    }

    @Override
    public void sendMessage(String message) {
        server.print("to " + name + ": " + message);
    }

    @Override
    public void kickPlayer(String message) {
        server.print("kick " + name + ": " + message.replace('\n', ' '));
        server.quit(this);
    }

    public void leave() {
        online = false;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location to) {
        // No PlayerTeleportEvent is called, unlike CraftBukkit, so handlers can neither cancel nor
        // change the teleport.
        location = to.clone();
        teleported = true;
        server.print("teleport " + name + " " + to);
        return true;
    }

    // A move the client sends: handlers see the state from before it; a teleport during them wins.
    public void move(Location to, boolean claimsGround) {
        Location from = getLocation();
        PlayerMoveEvent event = new PlayerMoveEvent(this, from, to);
        teleported = false;
        server.callEvent(event);
        if (event.isCancelled() || teleported || !online) {
            return;
        }
        location = event.getTo().clone();
        onGround = claimsGround;
        boolean standing = location.getY() == location.getBlockY()
                && getWorld().getBlockAt(location.getBlockX(), location.getBlockY() - 1, location.getBlockZ()).getType().isSolid();
        fallDistance = standing ? 0 : fallDistance + (float) Math.max(0, from.getY() - location.getY());
    }

    @Override
    public boolean isOnGround() {
        return onGround;
    }

    @Override
    public float getFallDistance() {
        return fallDistance;
    }

    @Override
    public Vector getVelocity() {
        return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }

    public void setVelocity(Vector velocity) {
        PlayerVelocityEvent event = new PlayerVelocityEvent(this, velocity);
        server.callEvent(event);
        if (!event.isCancelled()) {
            this.velocity = event.getVelocity();
            send(new PacketContainer(PacketType.Play.Server.ENTITY_VELOCITY, entityId,
                    velocity.getX(), velocity.getY(), velocity.getZ()));
        }
    }

    @Override
    public Entity getVehicle() {
        return null;
    }

    @Override
    public double getEyeHeight() {
        // Fixed at the standing height; sneaking does not lower it as it does in CraftBukkit.
        return 1.62;
    }

    @Override
    public GameMode getGameMode() {
        // Game mode, flight, sprinting, no-damage ticks and remaining air are all fixed values,
        // whatever happens to the player.
        return GameMode.SURVIVAL;
    }

    @Override
    public boolean getAllowFlight() {
        return false;
    }

    @Override
    public boolean isSprinting() {
        return false;
    }

    @Override
    public int getNoDamageTicks() {
        return 0;
    }

    @Override
    public int getRemainingAir() {
        return 300;
    }

    public double getHealth() {
        return health;
    }

    // every online player is sent the new health as metadata index 6
    public void setHealth(double value) {
        if (value == health) {
            return;
        }
        // Any value is taken, with no range check; CraftBukkit throws IllegalArgumentException for
        // health below 0 or above the maximum.
        health = value;
        server.print("health " + name + " " + health);
        List<WrappedWatchableObject> metadata = new ArrayList<>();
        metadata.add(new WrappedWatchableObject(6, (float) health));
        PacketContainer packet = new PacketContainer(PacketType.Play.Server.ENTITY_METADATA, entityId, metadata);
        for (Player player : server.getOnlinePlayers()) {
            ((CraftPlayer) player).send(packet);
        }
    }

    @Override
    public void damage(double amount) {
        setHealth(Math.max(0, health - amount));
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        if (value != foodLevel) {
            foodLevel = value;
            server.print("food " + name + " " + value);
        }
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        // Hands back the live list, so callers can change the player's effects; CraftBukkit
        // returns a fresh copy.
        return effects;
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        for (PotionEffect effect : effects) {
            if (effect.getType() == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView(inventory);
        server.print("inventory " + name + " " + inventory);
        return view;
    }

    // the player's own inventory while no other is open
    public InventoryView getOpenInventory() {
        return view != null ? view : new InventoryView(new CraftInventory("container.inventory", 36));
    }

    // what the player's client receives, after ProtocolLib's listeners
    public void send(PacketContainer packet) {
        PacketContainer sent = ProtocolLibrary.pass(this, packet, true);
        Entity about = sent.getType().name().startsWith("ENTITY") ? sent.getEntityModifier(new PacketEvent(sent, this)).read(0) : null;
        server.print("packet to " + name + ": " + sent + (about == null ? "" : " (entity " + about + ")"));
    }

    @Override
    public String toString() {
        return name;
    }
}
