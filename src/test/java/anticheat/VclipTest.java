package anticheat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Vclip, with the place each player is set back to: one stored on the floor, then none for that player for 2.5 s.
class VclipTest extends ServerTest {

    @BeforeAll
    static void startServer() throws Exception {
        start(null);
        run("fill 10 63 10 30 63 30 STONE");
    }

    @Test
    void vclipKicksATwoBlockJumpAndSetsThePlayerBackOnTheFloor() {
        run("join Clipper 20.5 64 20.5", "move Clipper 20.5 64 20.5 0 0 ground", "move Clipper 20.5 65 20.5 0 0 air");
        String out = run("move Clipper 20.5 67.5 20.5 0 0 air");
        assertTrue(out.contains(kick("Clipper", "Vclip Type A")));
        assertTrue(out.contains("teleport Clipper 20.5 64.0 20.5"));
        run("join Hopper 15.5 64 20.5", "move Hopper 15.5 64 20.5 0 0 ground", "move Hopper 15.5 65 20.5 0 0 air");
        assertTrue(run("move Hopper 15.5 67.5 20.5 0 0 air").contains("teleport Hopper 15.5 64.0 20.5"));

        run("join Climber 25.5 64 20.5", "move Climber 25.5 64 20.5 0 0 ground", "move Climber 25.5 65 20.5 0 0 air");
        assertFalse(run("move Climber 25.5 66.2 20.5 0 0 air").contains("kick"));
    }
}
