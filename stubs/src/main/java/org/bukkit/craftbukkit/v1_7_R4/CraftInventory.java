// Stand-in for CraftBukkit 1.7.10 (not the real one): part of the stand-in server.
package org.bukkit.craftbukkit.v1_7_R4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {

    private final String name;
    private final int size;
    private final List<ItemStack> items = new ArrayList<>();

    public CraftInventory(String name, int size) {
        this.name = name;
        this.size = size;
    }

    @Override
    public String getName() {
        return name;
    }

    // what does not fit is handed back
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < added.length; i++) {
            // Each added stack takes a slot of its own; unlike CraftBukkit, nothing merges into
            // matching partial stacks.
            if (items.size() < size) {
                items.add(added[i]);
            } else {
                left.put(i, added[i]);
            }
        }
        return left;
    }

    @Override
    public String toString() {
        return "\"" + name + "\" " + items;
    }
}
