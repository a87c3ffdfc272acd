/*
 * Holds a command name given at construction. Its execute method does nothing with the sender or
 * arguments.
 */
package unnamed;

import org.bukkit.command.CommandSender;

public class CommandHolder {

    private String command;

    public CommandHolder(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public void execute(CommandSender executor, String[] args) {

    }
}
