/*
 * Defines the UCheat command, which opens a small menu when its first argument is "gui". As an
 * event listener it passes every inventory click to the plugin's check manager, then cancels the
 * click if it happened in that menu. The menu is recognised only by its title, so the title built
 * in execute and the one checked in onInventoryClick must stay identical.
 */
package unnamed;

import anticheat.UCheat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CheckMenuCommand extends CommandHolder implements Listener {

    private ItemStack menuItem;
    private ItemMeta menuItemMeta;

    public CheckMenuCommand() {
        super("UCheat");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Any other argument, or no argument at all, does nothing.
        if (args.length > 0 && args[0].equalsIgnoreCase("gui")) {
            Player player = (Player) sender;

            // A null holder and nine slots give one row; "§aGUI" is the title the click handler
            // matches on.
            Inventory inventory = Bukkit.createInventory(
                    null,
                    9,
                    "§aGUI"
            );

            // Both fields are replaced on each run, so they hold only the book from the latest
            // menu.
            menuItem = new ItemStack(Material.ENCHANTED_BOOK);
            menuItemMeta = menuItem.getItemMeta();

            menuItemMeta.setDisplayName("§6Checks");
            menuItem.setItemMeta(menuItemMeta);

            inventory.addItem(menuItem);

            player.openInventory(inventory);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        UCheat.getInstance().getCheckManager().handleEvent(event);
        // The check manager sees the click first. Cancelling afterwards stops the book from being
        // taken or moved.
        if (event.getInventory().getName().equals("§aGUI")) {
            event.setCancelled(true);
        }
    }
}
