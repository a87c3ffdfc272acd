/*
 * Starts the anticheat plugin when the server enables it. It builds the user store and packet
 * hook, creates per-player data for players already online, then sets up the check registry and
 * commands, registers listeners and two repeating tasks, and finally syncs each check's enabled
 * flag with the config. Collaborators live in static fields, so other code reaches them through
 * getInstance or the static getters once onEnable has run.
 */
package anticheat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import unnamed.CommandManager;
import unnamed.RegainHealthListener;
import unnamed.MoveListener;
import unnamed.Check;
import unnamed.InteractCheckListener;
import unnamed.CheckMenuCommand;
import unnamed.InventoryClickListener;
import unnamed.PlayerCheatData;
import unnamed.CheatEventListener;
import unnamed.AttackListener;
import unnamed.UserManager;
import unnamed.PacketListenerRegistrar;
import unnamed.PlayerJoinQuitListener;
import unnamed.VelocityListener;
import unnamed.CheckRegistry;

public class UCheat extends JavaPlugin {
	private static CheckRegistry checkManager = null;
	private static UCheat instance = null;
	private PacketListenerRegistrar packetListenerRegistrar = null;
	private static CommandManager commands = null;
	private static UserManager userManager = null;
	
	public static UserManager getUserManager() {
		return userManager;
	}
	
	public static UCheat getInstance() {
		return instance;
	}
	
	/**
	 * Returns the same registry as getCheckRegistry.
	 */
	public CheckRegistry getCheckManager() {
		return checkManager;
	}
	
	public CheckRegistry getCheckRegistry() {
		return checkManager;
	}

	public CommandManager getCommands() {
		return commands;
	}

	public PacketListenerRegistrar getPacketListenerRegistrar() {
		return packetListenerRegistrar;
	}

	public void onEnable() {
		getServer().getConsoleSender().sendMessage("§d------------------------------------------");
	    // Set before the collaborators below are built, so they can already reach the plugin
	    // through getInstance.
	    UCheat.instance = this;
	    getServer().getConsoleSender().sendMessage("§d UCheat §f Loaded Main class!");
	    userManager = new UserManager();
	    getServer().getConsoleSender().sendMessage("§d UCheat §f Loaded UserManager!");
	    this.packetListenerRegistrar = new PacketListenerRegistrar(this);
	    getServer().getConsoleSender().sendMessage("§d UCheat §f Loaded PacketCore!");
	    
	    // Players online at enable time, for example after a reload, get a data entry here and are
	    // marked loaded.
	    for (Player player : Bukkit.getOnlinePlayers()) {
	    	userManager.add(new PlayerCheatData(player));
	    	if(!userManager.findByUuid(player.getUniqueId()).isLoaded()) {
	    		userManager.findByUuid(player.getUniqueId()).setLoaded(true);
	    	}
	    }
	    UCheat.checkManager = new CheckRegistry(this);
	    getServer().getConsoleSender().sendMessage("§d UCheat §f Loaded checks manager!");
	    commands = new CommandManager();
	    getServer().getConsoleSender().sendMessage("§d UCheat §f Loaded commands!");
	    commands.init();
	    getServer().getConsoleSender().sendMessage("§d UCheat §f Loaded checks!");
	    // The registry is built and initialised before loadCheckStates, which iterates its checks.
	    checkManager.init();
	    registerListeners();
		getServer().getConsoleSender().sendMessage("§d UCheat §f Registered events!");
		createConfigFolder();
		loadCheckStates();
		getServer().getConsoleSender().sendMessage("§d UCheat §f Loaded UCheat !");
	    getServer().getConsoleSender().sendMessage("§d------------------------------------------");
	    
	}

	public void createConfigFolder() {
	    // The folder is created, and the message sent, only when it is missing.
	    if (!this.getDataFolder().exists()) {
	    	this.getDataFolder().mkdirs();
	    	getServer().getConsoleSender().sendMessage("§d UCheat §f Created UCheat config !");
	    }
	}

	  /**
	   * Uses the key "checks.<name>.enabled": if the config has a value, it overrides the check's
	   * state. Otherwise the current state is written back and the config is saved. For a check
	   * named Speed with no entry, this writes checks.Speed.enabled with its present state.
	   */
	  public void loadCheckStates()
	  {
	    for (Check check : CheckRegistry.getChecks()) {
	      if (getConfig().get("checks." + check.getName() + ".enabled") != null) {
	        check.setState(getConfig().getBoolean("checks." + check.getName() + ".enabled"));
	      }
	      else
	      {
	        getConfig().set("checks." + check.getName() + ".enabled", check.getState());
	        saveConfig();
	      }
	    }
	  }

	
	public void registerListeners() {
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new PlayerJoinQuitListener(), this);
		pm.registerEvents(new MoveListener(), this);
		pm.registerEvents(new AttackListener(), this);
		pm.registerEvents(new CheatEventListener(), this);
		pm.registerEvents(new VelocityListener(), this);
		pm.registerEvents(new InteractCheckListener(), this);
		pm.registerEvents(new RegainHealthListener(), this);
		pm.registerEvents(new InventoryClickListener(), this);
		pm.registerEvents(new CheckMenuCommand(), this);
		// Intervals are in server ticks: the event task runs every 20 ticks and the slow task
		// every 80 ticks. Both first run with no delay.
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new EventCallTask(this), 0, 20);
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new SlowTickTask(this), 0, 20 * 4);
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		getCommands().handleCommand(sender, label, args);
		// Any command routed to this plugin goes to the command manager. Returning true means
		// Bukkit never prints the plugin.yml usage text.
		return true;
	}
	
}
