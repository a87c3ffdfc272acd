/*
 * Turns use-entity packets received from players into Bukkit events. It reads the action and the
 * target entity id, matches the id against entities in the player's world, and fires an
 * EntityUseEvent. Attacks also fire a PlayerDataEvent of type USE. The registrar passed in
 * supplies server classes looked up by name.
 */
package unnamed;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.EnumWrappers;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

class UseEntityPacketListener extends PacketAdapter {

    final PacketListenerRegistrar listenerManager;

    UseEntityPacketListener(PacketListenerRegistrar registrar, Plugin plugin, PacketType... types) {
        super(plugin, types);
        this.listenerManager = registrar;
    }

    public void onPacketReceiving(PacketEvent event) {
        PacketContainer packet = event.getPacket();
        Player player = event.getPlayer();
        if (player == null) {
            return;
        } else {
            try {
                Class<?> packetClass = this.listenerManager.getNmsClass("PacketPlayInUseEntity");
                // The fourth dotted segment of the CraftBukkit package name is its version tag, so
                // a tag containing 1_7 takes the first branch.
                if (Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3].contains("1_7")) {
                    if (packet.getHandle() == packetClass && packetClass.getClass().getMethod("c") == null) {
                        return;
                    }
                } else if (packet.getHandle() == packetClass && packetClass.getClass().getMethod("a") == null) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            EnumWrappers.EntityUseAction action;
            try {
                action = packet.getEntityUseActions().read(0);
            } catch (Exception e) {
                // A packet whose action can't be read is dropped without firing any event.
                return;
            }

            int entityId = packet.getIntegers().read(0);
            Entity entity = null;
            // Every entity in the player's world is scanned, and the last one with a matching id
            // is kept. If none matches, the events fire with a null entity.
            for (Entity candidate : player.getWorld().getEntities()) {
                if (candidate.getEntityId() == entityId) {
                    entity = candidate;
                }
            }

            Bukkit.getServer().getPluginManager().callEvent(new EntityUseEvent(action, player, entity));
            if (action == EnumWrappers.EntityUseAction.ATTACK) {
                Bukkit.getServer().getPluginManager().callEvent(new PlayerDataEvent(player, MovementType.USE));
            }

        }
    }
}
