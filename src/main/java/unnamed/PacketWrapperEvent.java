/*
 * Wraps a ProtocolLib packet event and its player in a Bukkit event, so packet handling can go
 * through Bukkit's listener registry.
 */
package unnamed;

import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PacketWrapperEvent extends Event {
    public Player player;
    public PacketEvent packetEvent;
    private static final HandlerList handlerList;

    public PacketWrapperEvent(PacketEvent packetEvent, Player player) {
        this.player = player;
        this.packetEvent = packetEvent;
    }
    public PacketEvent getPacketEvent() {
        return packetEvent;
    }
    public Player getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    /**
     * Bukkit calls this static method to register listeners, so it must return the same shared
     * list that getHandlers returns.
     */
    public static HandlerList getHandlerList() {
        return handlerList;
    }

    static {
        handlerList = new HandlerList();
    }
}
