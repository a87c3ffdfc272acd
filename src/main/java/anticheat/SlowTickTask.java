/*
 * Runnable that, each time it runs, calls resetTicks on every player record in the user manager's
 * shared list.
 */
package anticheat;

import unnamed.PlayerCheatData;

class SlowTickTask implements Runnable {
	
	final UCheat plugin;

	SlowTickTask(UCheat plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		for (PlayerCheatData data : UCheat.getUserManager().entries) {
			data.resetTicks();
		}
	}
	
}
