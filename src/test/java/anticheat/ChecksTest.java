/*
 * Drives each check with console lines on one server that is started once for the whole class.
 * Each test therefore joins its players under names and at spots of their own, so tests do not
 * share a player. The floor spans x and z from -60 to 60, and at x 100 to 120 a dirt strip under
 * long grass serves the Fly cases. Each case sends moves, hits or regains, then searches the
 * printed output for a kick line built by kick(), for a teleport, or for whether an attack was
 * cancelled.
 */
package anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The seven checks, each against a cheating and an honest player; a stone floor at y 63, players stand at y 64.
class ChecksTest extends ServerTest {

    @BeforeAll
    static void startServer() throws Exception {
        start(null);
        // The grass at y 63 sits level with the stone floor, on dirt at y 62, so a player at y 64
        // over the strip has only grass underfoot.
        run("fill -60 63 -60 60 63 60 STONE", "fill 100 62 -10 120 62 10 DIRT", "fill 100 63 -10 120 63 10 LONG_GRASS");
    }

    @Test
    void reachKicksAFarHitterAndAlertsTheDeveloper() {
        run("join ExampleDev 50.5 64 50.5", "join Reacher -50.5 64 -50.5", "join Victim -44.5 64 -50.5");
        String out = run("attack Reacher Victim", "attack Reacher Victim", "attack Reacher Victim");
        // All three six-block hits must be cancelled; the number of pieces from the split, less
        // one, counts the phrase.
        assertEquals(3, out.split("attack cancelled").length - 1);
        assertTrue(out.contains(kick("Reacher", "Reach *")));
        assertTrue(out.contains("to ExampleDev: §8[§bDevAlerts§8] §7§cReacher failed Reach *"));
    }

    @Test
    void killAuraKicksPerfectAimOnTheSeventhHitAndLetsSlightlyOffAimThrough() {
        // Yaw -90 faces +x, straight at the target three blocks east: six hits pass and the
        // seventh kicks.
        run("join Aimbot -40.5 64 -40.5", "join AuraTarget -37.5 64 -40.5", "move Aimbot -40.5 64 -40.5 -90 0 ground");
        assertFalse(run(times(6, "attack Aimbot AuraTarget")).contains("kick"));
        assertTrue(run("attack Aimbot AuraTarget").contains(kick("Aimbot", "KillAura Aura overall")));

        // Yaw -85 is 5 degrees off the target, and all eight hits must go through.
        run("join Fighter -30.5 64 -40.5", "join Sparring -27.5 64 -40.5", "move Fighter -30.5 64 -40.5 -85 0 ground");
        String out = run(times(8, "attack Fighter Sparring"));
        assertEquals(8, out.split("attack not cancelled").length - 1);

        // aim 25 degrees off is counted; a hit while looking away is cancelled
        run("join Lefty -20.5 64 -40.5", "join LeftTarget -17.5 64 -40.5", "move Lefty -20.5 64 -40.5 -65 0 ground");
        assertTrue(run(times(7, "attack Lefty LeftTarget")).contains(kick("Lefty", "KillAura Aura overall")));
        // Yaw 89.3 faces -x, away from the target to the east.
        run("join Backhand -10.5 64 -40.5", "join Behind -7.5 64 -40.5", "move Backhand -10.5 64 -40.5 89.3 50 ground");
        assertTrue(run("attack Backhand Behind").contains("attack cancelled"));
    }

    @Test
    void regenKicksFastAndSatiatedOverRegain() throws Exception {
        run("join Healer 0.5 64 -30.5");
        // Two REGEN regains 5 ms apart give Regen A.
        run("regen Healer 1 REGEN");
        Thread.sleep(5);
        assertTrue(run("regen Healer 1 REGEN").contains(kick("Healer", "Regen A")));
        // A SATIATED regain of 2 gives Regen B; one of 1 passes.
        assertTrue(run("join Glutton 1.5 64 -30.5", "regen Glutton 2 SATIATED").contains(kick("Glutton", "Regen B")));
        assertFalse(run("join Eater 2.5 64 -30.5", "regen Eater 1 SATIATED").contains("kick"));

        run("join Medic 3.5 64 -30.5");
        // With a regeneration effect active, neither regain may print anything containing food or
        // kick.
        server.player("Medic").getActivePotionEffects().add(new PotionEffect(PotionEffectType.REGENERATION, 0));
        String out = run("regen Medic 1 MAGIC", "regen Medic 1 REGEN");
        assertFalse(out.contains("food") || out.contains("kick"));
    }

    @Test
    void speedKicksWholeBlockStepsAndLeavesSmallStepsAlone() {
        run("join Sprinter -20.5 64 0.5");
        // Four whole-block steps along x give Speed C.
        String out = run("move Sprinter -19.5 64 0.5 0 0 ground", "move Sprinter -18.5 64 0.5 0 0 ground",
                "move Sprinter -17.5 64 0.5 0 0 ground", "move Sprinter -16.5 64 0.5 0 0 ground");
        assertTrue(out.contains(kick("Sprinter", "Speed C")));

        run("join Walker -20.5 64 10.5");
        StringBuilder walk = new StringBuilder();
        // Ten steps of 0.2, from -20.3 to -18.5, stay unkicked.
        for (int i = 1; i <= 10; i++) {
            walk.append(run("move Walker " + (-20.5 + 0.2 * i) + " 64 10.5 0 0 ground"));
        }
        assertFalse(walk.toString().contains("kick"));

        // rising through the air: each player is set back to its own first place
        for (String name : new String[] {"Riser", "Lifter"}) {
            run("join " + name + " -100.5 80 0.5");
            // Five rises of 0.7 in the air reach 83.5; the sixth, to 84.2, sets the player back to
            // 80.0.
            for (int i = 1; i < 6; i++) {
                run("move " + name + " -100.5 " + (80 + 0.7 * i) + " 0.5 0 0 air");
            }
            assertTrue(run("move " + name + " -100.5 84.2 0.5 0 0 air").contains("teleport " + name + " -100.5 80.0 0.5"));
        }
    }

    @Test
    void groundSpoofKicksAFallClaimingGroundAndLetsAnHonestFallThrough() {
        String[] rise = {"move %s 10.5 65 10.5 0 0 air", "move %s 10.5 66 10.5 0 0 air", "move %s 10.5 67 10.5 0 0 air"};
        run("join Spoofer 10.5 64 10.5");
        for (String line : rise) {
            run(String.format(line, "Spoofer"));
        }
        // Claiming ground at 66, 65 and 64.4, all above the floor, brings GroundSpoof A, health
        // 18.7 and a set-back to 64.0.
        String out = run("move Spoofer 10.5 66 10.5 0 0 ground", "move Spoofer 10.5 65 10.5 0 0 ground",
                "move Spoofer 10.5 64.4 10.5 0 0 ground", "move Spoofer 10.5 64 10.5 0 0 ground");
        assertTrue(out.contains(kick("Spoofer", "GroundSpoof A")));
        assertTrue(out.contains("health Spoofer 18.7"));
        assertTrue(out.contains("teleport Spoofer 10.5 64.0 10.5"));

        run("join Jumper 10.5 64 10.5");
        for (String line : rise) {
            run(String.format(line, "Jumper"));
        }
        out = run("move Jumper 10.5 66 10.5 0 0 air", "move Jumper 10.5 65 10.5 0 0 air",
                "move Jumper 10.5 64.4 10.5 0 0 air", "move Jumper 10.5 64 10.5 0 0 ground");
        assertFalse(out.contains("kick"));
    }

    @Test
    void flyKicksAPlayerHoveringOverGrassAndLeavesOneWalkingInIt() {
        run("join Hoverer 105.5 64 0.5");
        // Forty ground claims at y 64 over the grass give Fly C.
        String out = run(times(40, "move Hoverer 105.5 64 0.5 0 0 ground"));
        assertTrue(out.contains(kick("Hoverer", "Fly C")));

        // Grazer at y 63 stands inside the grass layer, on the dirt, and is not kicked.
        run("join Grazer 110.5 63 0.5");
        assertFalse(run(times(40, "move Grazer 110.5 63 0.5 0 0 ground")).contains("kick"));

        // Dropper has a velocity of -0.5 above a lone grass block at y 64 and claims ground at
        // 64.5, which gives Fly A.
        run("fill 115 64 5 115 64 5 LONG_GRASS", "join Dropper 115.5 65 5.5", "velocity Dropper 0 -0.5 0");
        assertTrue(run("move Dropper 115.5 64.5 5.5 0 0 ground").contains(kick("Dropper", "Fly A")));
    }

    // the place each player is set back to: one stored on the floor, then none for that player for 2.5 s
    @Test
    void vclipKicksATwoBlockJumpAndSetsThePlayerBackOnTheFloor() {
        // Ground at 64, then one block up, then a jump to 67.5, which is 2.5 above the floor,
        // gives Vclip Type A.
        run("join Clipper 20.5 64 20.5", "move Clipper 20.5 64 20.5 0 0 ground", "move Clipper 20.5 65 20.5 0 0 air");
        String out = run("move Clipper 20.5 67.5 20.5 0 0 air");
        assertTrue(out.contains(kick("Clipper", "Vclip Type A")));
        assertTrue(out.contains("teleport Clipper 20.5 64.0 20.5"));
        run("join Hopper 15.5 64 20.5", "move Hopper 15.5 64 20.5 0 0 ground", "move Hopper 15.5 65 20.5 0 0 air");
        assertTrue(run("move Hopper 15.5 67.5 20.5 0 0 air").contains("teleport Hopper 15.5 64.0 20.5"));

        run("join Climber 25.5 64 20.5", "move Climber 25.5 64 20.5 0 0 ground", "move Climber 25.5 65 20.5 0 0 air");
        // A rise of 1.2, from 65 to 66.2, is not kicked.
        assertFalse(run("move Climber 25.5 66.2 20.5 0 0 air").contains("kick"));
    }
}
