/*
 * Keeps a list of command handlers and sends each incoming command label to the handlers whose
 * name matches it, ignoring case. Call init first: until then the list is empty and handleCommand
 * does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.command.CommandSender;

public class CommandManager {

	private List<CommandHolder> commands = new ArrayList<>();

    public void init() {
    	this.commands.add(new CheckMenuCommand());
    }

    private List<CommandHolder> getCommands() {
        return commands;
    }

    private void addCommand(CommandHolder holder) {
    	this.getCommands().add(holder);
    }

    /**
     * Every matching holder runs. A sender without the ucheat.gui permission gets one message, and
     * the method returns at the first match.
     */
    public void handleCommand(CommandSender sender, String label, String[] args) {
    	Iterator<CommandHolder> iterator = this.getCommands().iterator();

        while(iterator.hasNext()) {
        	CommandHolder holder = iterator.next();
            if (holder.getCommand().equalsIgnoreCase(label)) {
                if (!sender.hasPermission("ucheat.gui")) {
                    sender.sendMessage("§8[§4UCheat§8] §cNo permissions.");
                    return;
                }

                if (args.length < 0) {
                    sender.sendMessage("§8[§4UCheat§8] §fInvalid command, try /UCheat gui.");
                    return;
                }

                holder.execute(sender, args);
            }
        }

    }
	
}
