// Stand-in for Minecraft's server classes (not the real ones): only what UCheat names.
package net.minecraft.server.v1_7_R4;

public class EntityPlayer {

    public int ping;
}
