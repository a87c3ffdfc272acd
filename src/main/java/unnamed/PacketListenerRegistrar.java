/*
 * Registers packet listeners with ProtocolLibrary as soon as an instance is built, and offers a
 * lookup for version-specific server classes. Each of the thirteen listeners is handed this
 * registrar, the cheat instance and the packet types it handles. The listeners can reach back to
 * the registrar for the shared set of target entity types and for getNmsClass.
 */
package unnamed;

import anticheat.UCheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.PacketType.Play.Server;
import com.comphenix.protocol.ProtocolLibrary;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;

public class PacketListenerRegistrar {
  
  public UCheat cheat;
  
  /**
   * Package-private so classes in this package can read it; it starts with only PLAYER.
   */
  HashSet<EntityType> targetTypes;
  
  public PacketListenerRegistrar (UCheat cheat) {
    
    this.cheat = cheat;
    
    this.targetTypes = new HashSet<EntityType>();
    this.targetTypes.add(EntityType.PLAYER);

    // Registering happens in the constructor, so building a second registrar adds a second set of
    // listeners.
    ProtocolLibrary.getProtocolManager().addPacketListener(new UseEntityPacketListener(this, cheat, PacketType.Play.Client.USE_ENTITY));
    // A single adapter handles three server packet types: living spawn, named spawn and metadata.
    ProtocolLibrary.getProtocolManager().addPacketListener(new EntityMetadataAdapter(this, cheat, Server.SPAWN_ENTITY_LIVING, Server.NAMED_ENTITY_SPAWN, Server.ENTITY_METADATA));
    ProtocolLibrary.getProtocolManager().addPacketListener(new PositionLookPacketListener(this, cheat, PacketType.Play.Client.POSITION_LOOK));
    ProtocolLibrary.getProtocolManager().addPacketListener(new VelocityPacketListener(this, cheat, Server.ENTITY_VELOCITY));
    ProtocolLibrary.getProtocolManager().addPacketListener(new LookPacketListener(this, cheat, PacketType.Play.Client.LOOK));
    ProtocolLibrary.getProtocolManager().addPacketListener(new PositionPacketListener(this, cheat, PacketType.Play.Client.POSITION));
    ProtocolLibrary.getProtocolManager().addPacketListener(new EntityActionPacketListener(this, cheat, PacketType.Play.Client.ENTITY_ACTION));
    ProtocolLibrary.getProtocolManager().addPacketListener(new KeepAliveClientPacketListener(this, cheat, PacketType.Play.Client.KEEP_ALIVE));
    ProtocolLibrary.getProtocolManager().addPacketListener(new KeepAliveServerPacketListener(this, cheat, PacketType.Play.Server.KEEP_ALIVE));
    ProtocolLibrary.getProtocolManager().addPacketListener(new ArmAnimationPacketListener(this, cheat, PacketType.Play.Client.ARM_ANIMATION));
    ProtocolLibrary.getProtocolManager().addPacketListener(new HeldItemSlotPacketListener(this, cheat, PacketType.Play.Client.HELD_ITEM_SLOT));
    ProtocolLibrary.getProtocolManager().addPacketListener(new BlockPlacePacketListener(this, cheat, PacketType.Play.Client.BLOCK_PLACE));
    ProtocolLibrary.getProtocolManager().addPacketListener(new FlyingPacketListener(this, cheat, PacketType.Play.Client.FLYING));
  }
  
  public Class<?> getNmsClass(String name) {
      // The server class's package has the form org.bukkit.craftbukkit.X, so index 3 of the split
      // is X, and a name such as Entity then resolves to net.minecraft.server.X.Entity.
      String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
      try {
          return Class.forName("net.minecraft.server." + version + "." + name);
      } catch (ClassNotFoundException e) {
          // A missing class yields null rather than an exception, so callers must check for null.
          e.printStackTrace();
          return null;
      }
  }
}
