// Stand-in for the Bukkit 1.7.10 API (not the real one): only what UCheat and the stand-in server use.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {

    List<Entity> getEntities();

    Difficulty getDifficulty();

    Block getBlockAt(int x, int y, int z);
}
