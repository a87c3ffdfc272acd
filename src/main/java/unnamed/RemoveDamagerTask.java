/*
 * When run, removes an attack event's damager from the attackedPlayers collection that all
 * AttackListener instances share.
 */
package unnamed;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

class RemoveDamagerTask implements Runnable {
    final  AttackListener attackListener;
	private final EntityDamageByEntityEvent event;

    RemoveDamagerTask(AttackListener attackListener, EntityDamageByEntityEvent event) {
        this.attackListener = attackListener;
        this.event = event;
    }

    @Override
    public void run() {
        // Removal uses the damager entity as the key.
        AttackListener.attackedPlayers.remove(this.event.getDamager());
    }
}
