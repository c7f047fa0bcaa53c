// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private String name;
    private List<String> permissions;
    private Inventory open;

    public Player(String name, String[] permissions) { this.name = name; this.permissions = Arrays.asList(permissions); }
    public String getName() { return name; }
    public boolean isOp() { return hasPermission("op"); }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void sendMessage(String text) { System.out.println("[" + name + "] " + text); }
    public void openInventory(Inventory inventory) { open = inventory; sendMessage("opened " + inventory); }
    public Inventory getOpenInventory() { return open; }
    public void closeInventory() { open = null; }
    /**
     * Only prints a message, while Bukkit's teleport moves the player.
     */
    public void teleport(Player other) { sendMessage("teleported to " + other.getName()); }
}
