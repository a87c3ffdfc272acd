/*
 * ProtocolLib listener for incoming packets of the types it is given. For each one from a known
 * player, it calls a PlayerDataEvent with MovementType.LOOK. The packet's fields are not read, so
 * only the arrival of the packet counts.
 */
package unnamed;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

class LookPacketListener extends PacketAdapter {

    final PacketListenerRegistrar listenerManager;

    LookPacketListener(PacketListenerRegistrar registrar, Plugin plugin, PacketType... types) {
        super(plugin, types);
        this.listenerManager = registrar;
    }

    public void onPacketReceiving(PacketEvent event) {
        Player player = event.getPlayer();
        // A packet with no player gives no event and goes on unchanged.
        if (player == null) {
            return;
        }
        Bukkit.getServer().getPluginManager().callEvent(new PlayerDataEvent(player, MovementType.LOOK));
    }
}
