// Stand-in for the Bukkit 1.7.10 API (not the real one): only what UCheat and the stand-in server use.
package org.bukkit.entity;

import java.util.UUID;

public interface Entity {

    int getEntityId();

    UUID getUniqueId();

    EntityType getType();
}
