/*
 * Checks the plugin end to end on one server shared by the whole class: loading, the command and
 * its menu, per-player data, and the events fired from packets. Tests observe the plugin in two
 * ways. They search the server's printed output, and they register a Recorder, a Bukkit listener
 * that stores each custom event in the order it arrives. Because recorders pile up across tests,
 * each test reads only the recorder it created itself.
 */
package anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.CheatEvent;
import unnamed.Check;
import unnamed.CheckRegistry;
import unnamed.EntityUseEvent;
import unnamed.PacketWrapperEvent;
import unnamed.PacketWrapperEventAlt;
import unnamed.PlayerActionEvent;
import unnamed.PlayerDataEvent;
import unnamed.PlayerPacketEvent;
import unnamed.PlayerPositionEvent;
import unnamed.PlayerTargetEvent;

// Enabling, the /ucheat gui menu, the players' data and the packet listeners.
class PluginTest extends ServerTest {

    @BeforeAll
    static void startServer() throws Exception {
        start(null);
        run("fill -30 63 -30 30 63 30 STONE");
    }

    @Test
    void enablingTurnsOnTheSevenChecksAndWritesTheirStates() throws Exception {
        // Seven checks must be registered, and each one's state must be true after enabling.
        assertEquals(7, CheckRegistry.getChecks().size());
        for (Check check : CheckRegistry.getChecks()) {
            assertTrue(check.getState(), check.getName());
        }
        // The config written at enabling must list every check with enabled: true nested beneath
        // its name.
        String config = new String(Files.readAllBytes(new File(root, "plugins/UCheat/config.yml").toPath()), StandardCharsets.UTF_8);
        for (String name : new String[] {"Reach", "KillAura", "Regen", "Speed", "GroundSpoof", "Vclip", "Fly"}) {
            assertTrue(config.contains("  " + name + ":\n    enabled: true"), name);
        }
        Recorder recorder = record();
        // Twenty ticks are enough for at least one CheatEvent to be fired.
        run("tick 20");
        assertTrue(recorder.events.stream().anyMatch(event -> event instanceof CheatEvent));
    }

    @Test
    void opensTheMenuForOpsOnly() {
        run("join Admin 0.5 64 0.5", "join Guest 1.5 64 0.5");
        assertTrue(run("cmd Guest ucheat gui").contains("to Guest: §8[§4UCheat§8] §cNo permissions."));
        // Without an open menu, the click is left alone.
        assertTrue(run("click Guest 0").contains("click not cancelled"));
        run("op Admin");
        // Plain ucheat, with no gui argument, opens no inventory.
        assertFalse(run("cmd Admin ucheat").contains("inventory"));
        assertTrue(run("cmd Admin ucheat gui").contains("inventory Admin \"§aGUI\" [§6Checks (ENCHANTED_BOOK)]"));
        // Clicks inside the menu are cancelled.
        assertTrue(run("click Admin 0").contains("click cancelled"));
    }

    @Test
    void aPlayerStartsFreshAfterRejoiningAndCountsResetEveryEightyTicks() {
        run("join Cheater 10.5 64 10.5", "join Dummy 13.5 64 10.5", "move Cheater 10.5 64 10.5 -90 0 ground");
        assertTrue(run(times(7, "attack Cheater Dummy")).contains(kick("Cheater", "KillAura Aura overall")));
        // Joining again under the same name starts fresh data, so one more perfect-aim hit is not
        // kicked.
        assertFalse(run("join Cheater 10.5 64 10.5", "attack Cheater Dummy").contains("kick"));

        // Two six-block hits, then 80 ticks, reset the count. The third hit is then cancelled but
        // does not kick, unlike the three in a row in ChecksTest.
        run("join Lunger -10.5 64 -10.5", "join Dodger -4.5 64 -10.5", "attack Lunger Dodger", "attack Lunger Dodger", "tick 80");
        String out = run("attack Lunger Dodger");
        assertTrue(out.contains("attack cancelled"));
        assertFalse(out.contains("kick"));
    }

    @Test
    void packetsFireTheirEvents() {
        run("join Client 20.5 64 20.5", "join Other 22.5 64 20.5");
        Recorder recorder = record();
        // One packet of each client type, then an outgoing velocity and 20 ticks; the expected
        // list below fixes the order in which their events fire.
        run("packet Client POSITION 1.5 64.0 2.5", "packet Client POSITION_LOOK 3.5 65.0 4.5", "packet Client LOOK",
                "packet Client FLYING", "packet Client ARM_ANIMATION", "packet Client ENTITY_ACTION Client 3",
                "packet Client KEEP_ALIVE 7", "packet Client HELD_ITEM_SLOT 2", "packet Client BLOCK_PLACE",
                "packet Client USE_ENTITY Other ATTACK", "velocity Client 0.0 0.5 0.0", "tick 20");
        List<String> seen = new ArrayList<>();
        for (Event event : recorder.events) {
            if (event instanceof PlayerPositionEvent) {
                PlayerPositionEvent position = (PlayerPositionEvent) event;
                seen.add("position " + position.getX() + " " + position.getY() + " " + position.getZ());
            } else if (event instanceof PlayerDataEvent) {
                seen.add("data " + ((PlayerDataEvent) event).getData());
            } else if (event instanceof PlayerActionEvent) {
                seen.add("action " + ((PlayerActionEvent) event).getAction());
            } else if (event instanceof PlayerTargetEvent && ((PlayerTargetEvent) event).getPlayer().getName().equals("Client")) {
                seen.add("target " + ((PlayerTargetEvent) event).getTarget());
            } else if (event instanceof PacketWrapperEvent) {
                // The held slot is read from the packet's first integer, 2 here.
                seen.add("held " + ((PacketWrapperEvent) event).getPacketEvent().getPacket().getIntegers().read(0));
            } else if (event instanceof PlayerPacketEvent) {
                seen.add("place " + ((PlayerPacketEvent) event).getPacketEvent().getPacket().getType());
            } else if (event instanceof EntityUseEvent) {
                EntityUseEvent use = (EntityUseEvent) event;
                seen.add("use " + use.getAction() + " " + use.getEntity());
            } else if (event instanceof PacketWrapperEventAlt) {
                seen.add("velocity " + ((PacketWrapperEventAlt) event).getPlayer().getName());
            }
        }
        // POSITION and LOOK also fire data events, and USE_ENTITY fires a use event followed by
        // data USE. A SERVER target arrives last.
        assertEquals("[position 1.5 64.0 2.5, data POSITION, position 3.5 65.0 4.5, data POSLOOK, data LOOK, data FLYING, "
                + "data ARM_SWING, action 3, target CLIENT, held 2, place BLOCK_PLACE, use ATTACK Other, data USE, "
                + "velocity Client, target SERVER]", seen.toString());
    }

    @Test
    void otherPlayersSeeHealthOneAndThePlayerItsOwn() {
        // At yaw 85, Onlooker faces -x, 5 degrees off Hurt three blocks west.
        run("join Hurt -20.5 64 20.5", "join Onlooker -17.5 64 20.5", "move Onlooker -17.5 64 20.5 85 0 ground");
        String out = run("attack Onlooker Hurt");
        // Entry 6 of the metadata is health. The hit player is sent its own 19.0, while Onlooker
        // is sent 1.0 for that same entity.
        assertTrue(out.contains("packet to Hurt: ENTITY_METADATA " + server.player("Hurt").getEntityId() + " [6=19.0] (entity Hurt)"));
        assertTrue(out.contains("packet to Onlooker: ENTITY_METADATA " + server.player("Hurt").getEntityId() + " [6=1.0] (entity Hurt)"));
    }

    @Test
    void aWrongLinePrintsAnErrorAndTheServerGoesOn() {
        // An unknown command and a move for a player who never joined each print an error line,
        // and a later join still works.
        assertTrue(run("jump Nobody").startsWith("error: jump Nobody"));
        assertTrue(run("move Nobody 1 2 3 0 0 ground").startsWith("error:"));
        assertTrue(run("join Survivor 0 64 0").contains("Survivor joined"));
    }

    /**
     * Registered under the plugin's own instance and never removed here, so a recorder goes on
     * collecting through the tests that follow.
     */
    private static Recorder record() {
        Recorder recorder = new Recorder();
        server.registerEvents(recorder, UCheat.getInstance());
        return recorder;
    }

    // another plugin's listener
    static class Recorder implements Listener {

        /**
         * Holds events in the order the handlers ran, which is the order they were fired.
         */
        final List<Event> events = new ArrayList<>();

        @EventHandler
        void onPosition(PlayerPositionEvent event) {
            events.add(event);
        }

        @EventHandler
        void onData(PlayerDataEvent event) {
            events.add(event);
        }

        @EventHandler
        void onAction(PlayerActionEvent event) {
            events.add(event);
        }

        @EventHandler
        void onTarget(PlayerTargetEvent event) {
            events.add(event);
        }

        @EventHandler
        void onHeld(PacketWrapperEvent event) {
            events.add(event);
        }

        @EventHandler
        void onVelocity(PacketWrapperEventAlt event) {
            events.add(event);
        }

        @EventHandler
        void onPlace(PlayerPacketEvent event) {
            events.add(event);
        }

        @EventHandler
        void onUse(EntityUseEvent event) {
            events.add(event);
        }

        @EventHandler
        void onCheat(CheatEvent event) {
            events.add(event);
        }
    }
}
