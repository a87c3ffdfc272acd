/*
 * Watches outgoing entity packets and, for living entities whose type is in the registrar's
 * targetTypes set, sends each receiver a deep copy of the packet instead of the original. For
 * entity metadata packets, the copy's watchable list is wrapped in a data watcher, and any
 * non-zero float at index 6 is replaced with 1.0. The result is written back into the copy, so the
 * original packet object is never edited.
 */
package unnamed;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.Plugin;

class EntityMetadataAdapter extends PacketAdapter {
    /**
     * Supplies targetTypes, the set of entity types whose packets are rewritten.
     */
    final PacketListenerRegistrar listenerManager;

    EntityMetadataAdapter(PacketListenerRegistrar registrar, Plugin plugin, PacketType... types) {
        super(plugin, types);
        this.listenerManager = registrar;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPacketSending(PacketEvent event) {
        PacketContainer packet = event.getPacket();
        Entity entity = packet.getEntityModifier(event).read(0);
        if (entity instanceof LivingEntity) {
            if (listenerManager.targetTypes.contains(entity.getType())
            && packet.getWatchableCollectionModifier().read(0) != null
            && entity.getUniqueId() != event.getPlayer().getUniqueId()) {
                // Every later edit goes to this copy, which replaces the event's packet, so the
                // original container stays unchanged.
                PacketContainer container = packet.deepClone();
                event.setPacket(container);
                // Other registered packet types that pass the checks above are still swapped for
                // the copy, but their contents are not edited.
                if (event.getPacket().getType() == PacketType.Play.Server.ENTITY_METADATA) {
                    WrappedDataWatcher watcher = new WrappedDataWatcher(container.getWatchableCollectionModifier().read(0));
                    hideHealth(watcher);
                    // The watcher's edit lives only in the wrapper until its objects are written
                    // back into the copy here.
                    container.getWatchableCollectionModifier().write(0, watcher.getWatchableObjects());
                }
            }
        }
    }

    // Replaces a non-zero value at metadata index 6 with 1.0
    private void hideHealth(WrappedDataWatcher watcher) {
        // A zero value is left as it is, so a zero still reaches the client unchanged.
        if (watcher != null && watcher.getObject(6) != null && watcher.getFloat(6) != 0.0F) {
            watcher.setObject(6, 1.0F);
        }
    }
}
