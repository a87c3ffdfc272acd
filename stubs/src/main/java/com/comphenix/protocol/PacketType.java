// Stand-in for ProtocolLib (not the real one): packets of the stand-in server pass through the listeners registered for their type.
package com.comphenix.protocol;

/**
 * Holds only a name, without ProtocolLib's protocol, sender and id; so the client and server
 * KEEP_ALIVE types share one name and differ only as objects.
 */
public class PacketType {

    private final String name;

    private PacketType(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class Play {

        public static class Client {
            public static final PacketType USE_ENTITY = new PacketType("USE_ENTITY");
            public static final PacketType POSITION = new PacketType("POSITION");
            public static final PacketType POSITION_LOOK = new PacketType("POSITION_LOOK");
            public static final PacketType LOOK = new PacketType("LOOK");
            public static final PacketType FLYING = new PacketType("FLYING");
            public static final PacketType ARM_ANIMATION = new PacketType("ARM_ANIMATION");
            public static final PacketType ENTITY_ACTION = new PacketType("ENTITY_ACTION");
            public static final PacketType KEEP_ALIVE = new PacketType("KEEP_ALIVE");
            public static final PacketType HELD_ITEM_SLOT = new PacketType("HELD_ITEM_SLOT");
            public static final PacketType BLOCK_PLACE = new PacketType("BLOCK_PLACE");
        }

        public static class Server {
            public static final PacketType SPAWN_ENTITY_LIVING = new PacketType("SPAWN_ENTITY_LIVING");
            public static final PacketType NAMED_ENTITY_SPAWN = new PacketType("NAMED_ENTITY_SPAWN");
            public static final PacketType ENTITY_METADATA = new PacketType("ENTITY_METADATA");
            public static final PacketType ENTITY_VELOCITY = new PacketType("ENTITY_VELOCITY");
            public static final PacketType KEEP_ALIVE = new PacketType("KEEP_ALIVE");
        }
    }
}
