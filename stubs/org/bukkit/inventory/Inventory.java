// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;

public class Inventory {
    private Map<Integer, ItemStack> items = new TreeMap<>();
    private String title;

    public Inventory(String title) { this.title = title; }
    /**
     * Accepts any slot, while Bukkit rejects slots past the size.
     */
    public void setItem(int slot, ItemStack item) { items.put(slot, item); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public String getTitle() { return title; }
    @Override public String toString() { return title + " " + items; }
}
