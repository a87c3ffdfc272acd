// Stand-in for ProtocolLib (not the real one): packets of the stand-in server pass through the listeners registered for their type.
package com.comphenix.protocol.reflect;

import java.util.List;

public class StructureModifier<T> {

    private final List<Object> fields;

    public StructureModifier(List<Object> fields) {
        this.fields = fields;
    }

    @SuppressWarnings("unchecked")
    public T read(int index) {
        return (T) fields.get(index);
    }

    public StructureModifier<T> write(int index, T value) {
        fields.set(index, value);
        return this;
    }
}
