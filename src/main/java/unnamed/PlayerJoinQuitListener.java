/*
 * Tracks online players for the cheat checks. On join, the check manager sees the event first,
 * then a fresh PlayerCheatData is built and added to the user manager. On quit, the check manager
 * sees the event, then that player's record is looked up by UUID and removed.
 */
package unnamed;

import anticheat.UCheat;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoinQuitListener implements Listener {
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        
        // The check manager gets the join event before this player's record is added to the user
        // manager.
        UCheat.getInstance().getCheckManager().handleEvent(event);
        
        Player player = event.getPlayer();
        
        PlayerCheatData cheatData = new PlayerCheatData(player);
        
        UCheat.getUserManager().add(cheatData);
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        
        UCheat.getInstance().getCheckManager().handleEvent(event);
        
        Player player = event.getPlayer();
        
        // The lookup is by UUID, which stays the same for a player across sessions.
        PlayerCheatData cheatData = UCheat.getUserManager().findByUuid(player.getUniqueId());
        
        UCheat.getUserManager().remove(cheatData);
    }
}
