// Stand-in for the Bukkit 1.7.10 API (not the real one): only what UCheat and the stand-in server use.
package org.bukkit.event;

// The stand-in keeps the cancelled flag of its cancellable events here.
public abstract class Event {

    private boolean cancelled;

    public abstract HandlerList getHandlers();

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
