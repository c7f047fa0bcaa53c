// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
    private Player player;
    private Inventory view;
    private ItemStack item;

    public InventoryClickEvent(Player player, int slot) { this.player = player; view = player.getOpenInventory(); item = view.getItem(slot); }
    public Player getWhoClicked() { return player; }
    public Inventory getView() { return view; }
    public ItemStack getCurrentItem() { return item; }
    /**
     * Ignores its argument; in Bukkit, cancelling stops the item from moving.
     */
    public void setCancelled(boolean cancel) {}
}
