// Stand-in for the Bukkit 1.7.10 API (not the real one): only what UCheat and the stand-in server use.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

    String getName();

    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
