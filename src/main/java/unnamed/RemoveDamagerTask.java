package unnamed;

import anticheat.UCheat;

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
        UCheat.getInstance();
        AttackListener.attackedPlayers.remove(this.event.getDamager());
    }
}
