// Stand-in for the Bukkit 1.7.10 API (not the real one): only what UCheat and the stand-in server use.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class HandlerList {

    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public void register(Consumer<Event> handler) {
        handlers.add(handler);
    }

    public void call(Event event) {
        for (Consumer<Event> handler : new ArrayList<>(handlers)) {
            handler.accept(event);
        }
    }
}
