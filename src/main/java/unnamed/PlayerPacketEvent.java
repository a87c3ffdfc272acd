/*
 * A custom Bukkit event that pairs a ProtocolLib packet event with a player, so Bukkit listeners
 * can handle packet traffic.
 */
package unnamed;

import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerPacketEvent extends Event {

    /**
     * Bukkit requires a single static list, returned by both getHandlers and getHandlerList, for
     * listeners to register for this event.
     */
    private static final HandlerList handlers = new HandlerList();
    public Player player;
    public PacketEvent packetEvent;

    public PlayerPacketEvent(PacketEvent event,Player player) {
        this.player = player;
        this.packetEvent = event;
    }

    public PacketEvent getPacketEvent() {
        return packetEvent;
    }

    public Player getPlayer() {
        return player;
    }
    public HandlerList getHandlers() {
        return handlers;
    }
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
