/*
 * Runnable that, on each run, fires a fresh CheatEvent through the server's plugin manager for
 * registered listeners.
 */
package anticheat;

import unnamed.CheatEvent;

class EventCallTask implements Runnable {
	
	final UCheat plugin;

	EventCallTask(UCheat plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		plugin.getServer().getPluginManager().callEvent(new CheatEvent());
	}
	
}
