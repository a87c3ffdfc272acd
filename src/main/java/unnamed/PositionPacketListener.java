/*
 * ProtocolLib listener for incoming packets of the types it is given. For each one from a known
 * player, it calls two Bukkit events in a fixed order. First comes a PlayerPositionEvent with the
 * packet's first three double fields, then a PlayerDataEvent with MovementType.POSITION.
 */
package unnamed;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

class PositionPacketListener extends PacketAdapter {

    final PacketListenerRegistrar listenerManager;

    PositionPacketListener(PacketListenerRegistrar registrar, Plugin plugin, PacketType... types) {
        super(plugin, types);
        this.listenerManager = registrar;
    }

    public void onPacketReceiving(PacketEvent event) {
        PacketContainer packet = event.getPacket();
        Player player = event.getPlayer();
        // A null player means neither event is called, but the packet is not cancelled.
        if (player == null) {
            return;
        }
        // Doubles 0, 1 and 2 go to the event in that order. All handlers of this event finish
        // before the PlayerDataEvent on the next line is called.
        Bukkit.getServer().getPluginManager().callEvent(new PlayerPositionEvent(player, packet.getDoubles().read(0), packet.getDoubles().read(1), packet.getDoubles().read(2)));
        Bukkit.getServer().getPluginManager().callEvent(new PlayerDataEvent(player, MovementType.POSITION));
    }
}
