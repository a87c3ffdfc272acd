package anticheat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;

// Starts the stand-in server with UCheat loaded from its plugin.yml, once a test class (a JVM each), and drives it with console lines.
abstract class ServerTest {

    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static CraftServer server;
    static File root;

    /**
     * A non-null config becomes plugins/UCheat/config.yml before the plugin loads; with null, the
     * plugin writes its own.
     */
    static void start(String config) throws Exception {
        // A new temporary folder for each start, so no config or data carries over between test
        // classes.
        root = Files.createTempDirectory("ucheat").toFile();
        if (config != null) {
            new File(root, "plugins/UCheat").mkdirs();
            Files.write(new File(root, "plugins/UCheat/config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        // Autoflush, so every printed line is in out by the time run reads it.
        server = new CraftServer(root, new PrintStream(out, true, "UTF-8"));
        // Loads the compiled classes, so the plugin has to be built before the tests run.
        server.loadPlugin(new File("target/classes"));
    }

    // what the server prints for these lines
    static String run(String... lines) {
        // Output of earlier calls is dropped; only these lines' output is returned.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static String[] times(int count, String line) {
        return Collections.nCopies(count, line).toArray(new String[0]);
    }

    static String kick(String name, String reason) {
        // The kick line as the server prints it: name, then prefix and reason.
        return "kick " + name + ": §8[§4UCheat§8]: §c" + reason;
    }
}
