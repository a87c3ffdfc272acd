// Stand-in for CraftBukkit 1.7.10 with ProtocolLib (not the real server): it loads the plugin jars in plugins/
// as a server does, then takes the host's part, what the server and its players' clients would do, as console
// lines from standard input, one a line, until "stop" or the end of input. See README.md for the lines.
package org.bukkit.craftbukkit.v1_7_R4;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers.EntityUseAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {

    private final File root;
    private final PrintStream out;
    private final CraftWorld world = new CraftWorld(this);
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private long ticks;
    private int entityIds, taskIds;

    public CraftServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(jar);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.run(line);
        }
        for (JavaPlugin plugin : server.plugins) {
            plugin.onDisable();
        }
    }

    // a plugin jar (or folder of classes): its plugin.yml names the main class and the commands
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        print("Enabling " + name + " v" + description.get("version"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name));
        if (description.get("commands") != null) {
            for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
                // Only each command's own name is registered; aliases given in plugin.yml are not,
                // whereas Bukkit also registers them.
                commands.put(command.toLowerCase(), plugin);
            }
        }
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void print(String line) {
        out.println(line);
    }

    // one console line; a wrong one prints an error and the server goes on
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "":
                    break;
                case "op":
                    ops.add(a[1]);
                    break;
                case "join":
                    join(a[1], new Location(world, number(a[2]), number(a[3]), number(a[4])));
                    break;
                case "quit":
                    quit(player(a[1]));
                    break;
                case "move":
                    if (!a[7].equals("ground") && !a[7].equals("air")) {
                        throw new IllegalArgumentException("ground or air, not " + a[7]);
                    }
                    player(a[1]).move(new Location(world, number(a[2]), number(a[3]), number(a[4]),
                            (float) number(a[5]), (float) number(a[6])), a[7].equals("ground"));
                    break;
                case "fill":
                    fill(a);
                    break;
                case "attack":
                    attack(player(a[1]), player(a[2]));
                    break;
                case "regen":
                    regen(player(a[1]), number(a[2]), EntityRegainHealthEvent.RegainReason.valueOf(a[3]));
                    break;
                case "velocity":
                    player(a[1]).setVelocity(new Vector(number(a[2]), number(a[3]), number(a[4])));
                    break;
                case "cmd":
                    command(player(a[1]), a[2], Arrays.copyOfRange(a, 3, a.length));
                    break;
                case "click":
                    click(player(a[1]), Integer.parseInt(a[2]));
                    break;
                case "packet":
                    packet(player(a[1]), a[2], Arrays.copyOfRange(a, 3, a.length));
                    break;
                case "tick":
                    for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                        tick();
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown line");
            }
        } catch (Exception e) {
            print("error: " + line.trim() + ": " + e);
        }
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }

    public CraftPlayer player(String name) {
        CraftPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void join(String name, Location at) {
        if (players.containsKey(name)) {
            throw new IllegalArgumentException(name + " is online");
        }
        CraftPlayer player = new CraftPlayer(this, name, ++entityIds, at);
        players.put(name, player);
        print(name + " joined");
        callEvent(new PlayerJoinEvent(player));
    }

    public void quit(CraftPlayer player) {
        callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        player.leave();
        print(player.getName() + " left");
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }

    private void fill(String[] a) {
        int[] c = new int[6];
        for (int i = 0; i < 6; i++) {
            c[i] = Integer.parseInt(a[i + 1]);
        }
        Material type = Material.valueOf(a[7]);
        for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
            for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
                for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
                    world.setType(x, y, z, type);
                }
            }
        }
    }

    private void attack(CraftPlayer damager, CraftPlayer target) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, target, 1);
        callEvent(event);
        print("attack " + (event.isCancelled() ? "cancelled" : "not cancelled"));
        if (!event.isCancelled()) {
            target.damage(event.getDamage());
        }
    }

    private void regen(CraftPlayer player, double amount, EntityRegainHealthEvent.RegainReason reason) {
        EntityRegainHealthEvent event = new EntityRegainHealthEvent(player, amount, reason);
        callEvent(event);
        if (!event.isCancelled() && player.isOnline()) {
            player.setHealth(Math.min(20, player.getHealth() + event.getAmount()));
        }
    }

    private void command(CraftPlayer player, String label, String[] args) {
        JavaPlugin plugin = commands.get(label.toLowerCase());
        if (plugin == null) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            // The result of onCommand is ignored here, and there is no permission check; Bukkit
            // checks the command's permission first and sends the usage text from plugin.yml when
            // onCommand returns false.
            plugin.onCommand(player, new Command(label.toLowerCase()), label, args);
        }
    }

    private void click(CraftPlayer player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory().getTopInventory(), slot);
        callEvent(event);
        print("click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
    }

    // values: an online player's name is its entity id, then use actions, numbers with a point, whole numbers
    private void packet(CraftPlayer player, String type, String[] values) throws ReflectiveOperationException {
        List<Object> fields = new ArrayList<>();
        for (String value : values) {
            if (players.containsKey(value)) {
                fields.add(players.get(value).getEntityId());
            } else if (value.matches("[A-Z_]+")) {
                fields.add(EntityUseAction.valueOf(value));
            } else {
                fields.add(value.contains(".") ? (Object) Double.valueOf(value) : (Object) Integer.valueOf(value));
            }
        }
        PacketType packetType = (PacketType) PacketType.Play.Client.class.getField(type).get(null);
        ProtocolLibrary.pass(player, new PacketContainer(packetType, fields.toArray()), false);
    }

    // what falls due runs; every 20 ticks each player is sent a keep-alive
    private void tick() {
        ticks++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next == ticks) {
                if (task.period > 0) {
                    task.next += task.period;
                } else {
                    tasks.remove(task);
                }
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    print("error: task " + task.id + ": " + e);
                }
            }
        }
        if (ticks % 20 == 0) {
            for (Player player : getOnlinePlayers()) {
                ((CraftPlayer) player).send(new PacketContainer(PacketType.Play.Server.KEEP_ALIVE, (int) ticks));
            }
        }
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Player[] getOnlinePlayers() {
        return players.values().toArray(new Player[0]);
    }

    @Override
    public int broadcastMessage(String message) {
        // Unlike Bukkit, whose broadcastMessage sends the text to the online players and returns
        // how many got it, this stub only prints it to the console and returns the number of
        // players online.
        print("broadcast: " + message);
        return players.size();
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner argument is ignored here, whereas in Bukkit the inventory keeps it as its
        // holder.
        return new CraftInventory(title, size);
    }

    @Override
    public void sendMessage(String message) {
        print(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    // each @EventHandler method, in the handler list of its event's class
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are scanned, so an @EventHandler
        // inherited from a superclass is missed, whereas Bukkit also collects public inherited
        // ones; there are no priorities either, so handlers run in the order they were registered.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.getAnnotation(EventHandler.class) == null) {
                continue;
            }
            method.setAccessible(true);
            try {
                ((HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null)).register(event -> {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        print("error: could not pass " + event.getClass().getSimpleName() + " to " + plugin.getName() + ": " + e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                });
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        // The plugin argument is ignored; Bukkit ties the task to its plugin and refuses to
        // schedule one for a plugin that is not enabled.
        return schedule(task, delay, 0);
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period).id;
    }

    // as on a server, a delay under one tick means the next tick
    private Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(++taskIds, runnable, ticks + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    private static class Task implements BukkitTask {

        final int id;
        final Runnable runnable;
        final long period;
        long next;

        Task(int id, Runnable runnable, long next, long period) {
            this.id = id;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }
    }
}
