// Stand-in for ProtocolLib (not the real one): packets of the stand-in server pass through the listeners registered for their type.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.EnumWrappers.EntityUseAction;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;

public class PacketContainer {

    private final PacketType type;
    // the packet's fields, by kind: Integer, Double, EntityUseAction, List (of watchable objects)
    private final Map<Class<?>, List<Object>> handle = new LinkedHashMap<>();

    public PacketContainer(PacketType type, Object... values) {
        this.type = type;
        for (Class<?> kind : new Class<?>[] {Integer.class, Double.class, EntityUseAction.class, List.class}) {
            handle.put(kind, new ArrayList<>());
        }
        for (Object value : values) {
            handle.get(value instanceof List ? List.class : value.getClass()).add(value);
        }
    }

    public PacketType getType() {
        return type;
    }

    public Object getHandle() {
        // Returns the stub's map of field lists, not the Minecraft packet object that
        // ProtocolLib's getHandle returns.
        return handle;
    }

    /**
     * Indexes follow the order in which the constructor received the values, not the declared
     * field order of a real packet.
     */
    public StructureModifier<Integer> getIntegers() {
        return new StructureModifier<>(handle.get(Integer.class));
    }

    public StructureModifier<Double> getDoubles() {
        return new StructureModifier<>(handle.get(Double.class));
    }

    public StructureModifier<EntityUseAction> getEntityUseActions() {
        return new StructureModifier<>(handle.get(EntityUseAction.class));
    }

    public StructureModifier<List<WrappedWatchableObject>> getWatchableCollectionModifier() {
        return new StructureModifier<>(handle.get(List.class));
    }

    // the entity whose id is in each integer field, in the world of the event's player
    public StructureModifier<Entity> getEntityModifier(final PacketEvent event) {
        return new StructureModifier<Entity>(handle.get(Integer.class)) {
            @Override
            public Entity read(int index) {
                for (Entity entity : event.getPlayer().getWorld().getEntities()) {
                    if (entity.getEntityId() == (Integer) handle.get(Integer.class).get(index)) {
                        return entity;
                    }
                }
                return null;
            }
        };
    }

    // the watchable objects are copied as a WrappedDataWatcher copies them
    @SuppressWarnings("unchecked")
    public PacketContainer deepClone() {
        List<Object> values = new ArrayList<>();
        for (List<Object> kind : handle.values()) {
            for (Object value : kind) {
                values.add(value instanceof List ? new WrappedDataWatcher((List<WrappedWatchableObject>) value).getWatchableObjects() : value);
            }
        }
        return new PacketContainer(type, values.toArray());
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(type.name());
        for (List<Object> kind : handle.values()) {
            for (Object value : kind) {
                text.append(' ').append(value);
            }
        }
        return text.toString();
    }
}
