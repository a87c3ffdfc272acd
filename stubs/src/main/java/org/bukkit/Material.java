// Stand-in for the Bukkit 1.7.10 API (not the real one): only what UCheat and the stand-in server use.
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), DIRT(true), WATER(false), STATIONARY_WATER(false), STATIONARY_LAVA(false), WEB(false),
    LONG_GRASS(false), LADDER(false), VINE(false), ICE(true), PACKED_ICE(true), TRAP_DOOR(true), ENCHANTED_BOOK(false);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
