/*
 * ProtocolLib listener for outgoing packets of the types it is given. For each one sent to a known
 * player, it calls a PlayerTargetEvent marked Side.SERVER. The packet's contents are never read.
 */
package unnamed;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

class KeepAliveServerPacketListener extends PacketAdapter {

    final PacketListenerRegistrar listenerManager;

    KeepAliveServerPacketListener(PacketListenerRegistrar registrar, Plugin plugin, PacketType... types) {
        super(plugin, types);
        this.listenerManager = registrar;
    }

    public void onPacketSending(PacketEvent event) {
        Player player = event.getPlayer();
        // With no player there is no event, but the packet is still sent.
        if (player == null) {
            return;
        }
        Bukkit.getServer().getPluginManager().callEvent(new PlayerTargetEvent(player, Side.SERVER));
    }
}
