// Stand-in for CraftBukkit 1.7.10 (not the real one): part of the stand-in server.
package org.bukkit.craftbukkit.v1_7_R4;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;

public class CraftWorld implements World {

    private final CraftServer server;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();

    public CraftWorld(CraftServer server) {
        this.server = server;
    }

    @Override
    public List<Entity> getEntities() {
        // Only the server's online players count as entities here, with no mobs or items.
        return Arrays.<Entity>asList(server.getOnlinePlayers());
    }

    @Override
    public Difficulty getDifficulty() {
        // Difficulty is fixed at EASY whatever the server is set to.
        return Difficulty.EASY;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(x, y, z);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(Arrays.asList(x, y, z), type);
    }

    private class CraftBlock implements Block {

        private final int x, y, z;

        CraftBlock(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public Material getType() {
            Material type = blocks.get(Arrays.asList(x, y, z));
            return type == null ? Material.AIR : type;
        }

        @Override
        public Block getRelative(BlockFace face) {
            return getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
        }

        @Override
        public Location getLocation() {
            return new Location(CraftWorld.this, x, y, z);
        }

        @Override
        public boolean isLiquid() {
            return getType().name().endsWith("WATER") || getType().name().endsWith("LAVA");
        }
    }
}
