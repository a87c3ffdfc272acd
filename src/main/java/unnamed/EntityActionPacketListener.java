/*
 * ProtocolLib listener for incoming packets of the types it is given. For each such packet from a
 * known player, it calls a Bukkit PlayerActionEvent that carries the packet's second integer
 * field. The packet itself is neither changed nor cancelled.
 */
package unnamed;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

class EntityActionPacketListener extends PacketAdapter {

    final PacketListenerRegistrar listenerManager;

    EntityActionPacketListener(PacketListenerRegistrar registrar, Plugin plugin, PacketType... types) {
        super(plugin, types);
        this.listenerManager = registrar;
    }

    public void onPacketReceiving(PacketEvent event) {
        PacketContainer packet = event.getPacket();
        Player player = event.getPlayer();
        // A packet without a player skips the event only; returning here still lets the packet go
        // on.
        if (player == null) {
            return;
        }
        // read(1) takes the second integer field, since indexes count from 0. callEvent runs every
        // handler before this method returns.
        Bukkit.getServer().getPluginManager().callEvent(new PlayerActionEvent(player, packet.getIntegers().read(1)));
    }
}
