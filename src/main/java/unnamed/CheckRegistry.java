/*
 * Keeps one static list of checks shared by every instance, finds a check by case-insensitive
 * name, and hands each Bukkit event to the checks whose HandlesEvent annotation lists that event's
 * runtime class; init creates the check objects.
 */
package unnamed;

import anticheat.UCheat;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;

public class CheckRegistry {

    private static List<Check> checks = new ArrayList<>();

    public CheckRegistry(UCheat pl) {

    }

    public static List<Check> getChecks() {
        return checks;
    }

    /**
     * Scans in list order and returns the first name match, or null when none matches.
     */
    public static Check getCheckByName(String name) {
        for(Check check : getChecks()) {
            if(check.getName().equalsIgnoreCase(name)) {
                return check;
            }
        }
        return null;
    }

    public void init() {
        new ReachCheck();
        new SpeedCheck();
        new GroundSpoofCheck();
        new VclipCheck();
        new RegenCheck();
        new FlyCheck();
        new KillAura();
    }

    public void handleEvent(Event event) {
        for(int i = 0; i < checks.size();i++) {
            Check check = checks.get(i);
            Class<?> clazz = check.getClass();
            // only pass the event to checks whose annotation lists its exact class
            if(clazz.isAnnotationPresent(HandlesEvent.class)) {
                HandlesEvent handlesEvent = clazz.getAnnotation(HandlesEvent.class);
                // If a class is listed twice in the annotation, onEvent runs twice for one event.
                for(Class<?> classes : handlesEvent.value()) {
                    if(classes == event.getClass()) {
                        check.onEvent(event);
                    }
                }
            }
        }
    }

}
