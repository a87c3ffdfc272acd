/*
 * Base class for cheat checks. Constructing a check adds it to the shared CheckRegistry list. Each
 * check keeps a name and an on/off state, and its subclass handles events in onEvent. On a
 * failure, flag sends a developer alert and then kicks the player; both messages use the check's
 * name and a type text.
 */
package unnamed;

import anticheat.UCheat;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class Check {

    private String name;
    private boolean state;

    public Check(String name, CheckCategory category, UCheat plugin, boolean state) {
        this.name = name;
        this.state = state;
        // Every constructed check is added here, enabled or not, and the list gets no duplicate
        // test, so constructing one twice adds two entries.
        CheckRegistry.getChecks().add(this);
    }

    public String getName() {
        return name;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    protected abstract void onEvent(Event event);

    // alert the developer, then kick the player for the check and type
    protected void flag(Player player, String type) {
        CheatDetectionUtils.sendDevAlert(player.getName() + " failed " + name + " " + type);
        CheatDetectionUtils.kickForCheat(player, name + " " + type);
    }
}
