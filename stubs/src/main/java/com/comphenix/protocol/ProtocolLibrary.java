// Stand-in for ProtocolLib (not the real one): packets of the stand-in server pass through the listeners registered for their type.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public final class ProtocolLibrary {

    private static final List<PacketListener> listeners = new ArrayList<>();
    private static final ProtocolManager manager = listeners::add;

    private ProtocolLibrary() {
    }

    public static ProtocolManager getProtocolManager() {
        return manager;
    }

    // The server hands every packet a player sends or is sent to the listeners of its type;
    // what they leave in the event (setPacket) is what goes on.
    public static PacketContainer pass(Player player, PacketContainer packet, boolean sending) {
        PacketEvent event = new PacketEvent(packet, player);
        for (PacketListener listener : listeners) {
            if (((PacketAdapter) listener).types.contains(event.getPacket().getType())) {
                if (sending) {
                    listener.onPacketSending(event);
                } else {
                    listener.onPacketReceiving(event);
                }
            }
        }
        return event.getPacket();
    }
}
