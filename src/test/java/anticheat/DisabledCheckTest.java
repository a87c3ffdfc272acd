/*
 * Writes a config.yml with Reach disabled before the plugin loads. A hitter six blocks from a
 * victim then strikes three times, and the output must show neither a kick nor an error.
 */
package anticheat;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// A check turned off in config.yml before the server starts.
class DisabledCheckTest extends ServerTest {

    @BeforeAll
    static void startServer() throws Exception {
        start("checks:\n  Reach:\n    enabled: false\n");
    }

    @Test
    void aCheckTurnedOffKicksNobody() {
        run("fill -10 63 -10 10 63 10 STONE", "join Reacher 0.5 64 0.5", "join Victim 6.5 64 0.5");
        String out = run("attack Reacher Victim", "attack Reacher Victim", "attack Reacher Victim");
        assertFalse(out.contains("kick"));
        assertFalse(out.contains("error"));
    }
}
