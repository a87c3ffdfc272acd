// Stand-in for ProtocolLib (not the real one): packets of the stand-in server pass through the listeners registered for their type.
package com.comphenix.protocol.wrappers;

import java.util.ArrayList;
import java.util.List;

// a copy of the watchable objects it is made from
public class WrappedDataWatcher {

    private final List<WrappedWatchableObject> objects = new ArrayList<>();

    public WrappedDataWatcher(List<WrappedWatchableObject> objects) {
        for (WrappedWatchableObject object : objects) {
            this.objects.add(new WrappedWatchableObject(object.getIndex(), object.getValue()));
        }
    }

    public Object getObject(int index) {
        for (WrappedWatchableObject object : objects) {
            if (object.getIndex() == index) {
                return object.getValue();
            }
        }
        return null;
    }

    public Float getFloat(int index) {
        return (Float) getObject(index);
    }

    public void setObject(int index, Object value) {
        for (WrappedWatchableObject object : objects) {
            if (object.getIndex() == index) {
                object.setValue(value);
                return;
            }
        }
        objects.add(new WrappedWatchableObject(index, value));
    }

    public List<WrappedWatchableObject> getWatchableObjects() {
        return objects;
    }
}
