// Stand-in for ProtocolLib (not the real one): packets of the stand-in server pass through the listeners registered for their type.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketListener;

public interface ProtocolManager {

    void addPacketListener(PacketListener listener);
}
