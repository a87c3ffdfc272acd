/*
 * Holds the player cheat records in a public list. findByUuid scans the list linearly and returns
 * the first record with that UUID, or null when none matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

public class UserManager {
    
    public ArrayList<PlayerCheatData> entries;
    
    public UserManager () {
        this.entries = new ArrayList<PlayerCheatData>();
    }
    
    public PlayerCheatData findByUuid (UUID theUUID) {
        
        for (PlayerCheatData aCheatData : this.entries) {
            // Objects.equals also lets a record whose UUID is null match a null argument.
            if (Objects.equals(aCheatData.getUUID(), theUUID)) {
                return aCheatData;
            }
        }
        return null;
    }
    
    public void add (PlayerCheatData theCheatData) {
        // No duplicate check: a record added twice is listed twice, and remove takes out only the
        // first equal entry.
        this.entries.add(theCheatData);
    }
    
    public void remove (PlayerCheatData theCheatData)  {
        this.entries.remove(theCheatData);
    }
}
