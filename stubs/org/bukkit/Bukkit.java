// Bukkit API stand-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    private static Map<String, Player> players = new LinkedHashMap<>();
    private static List<Listener> listeners = new ArrayList<>();

    public static Collection<Player> getOnlinePlayers() { return players.values(); }
    public static Player getPlayerExact(String name) { return players.get(name); }
    public static CommandSender getConsoleSender() { return System.out::println; }
    public static Bukkit getPluginManager() { return new Bukkit(); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Holder and size are ignored, so any slot index is stored.
     */
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(title); }

    /**
     * Bukkit has no main; this one drives the plugin from input lines "name join perms", "name
     * /cmd args" or "name click slot".
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
        players.clear();
        listeners.clear();
        plugin.onLoad();
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
            String[] word = in.nextLine().split(" ");
            String[] rest = Arrays.copyOfRange(word, 2, word.length);
            Player p = players.get(word[0]);
            if (word[1].equals("join"))
                players.put(word[0], new Player(word[0], rest));
            else if (word[1].startsWith("/"))
                plugin.onCommand(p, null, word[1].substring(1), rest);
            else
                for (Listener listener : listeners)
                    for (Method method : listener.getClass().getMethods())
                        if (method.isAnnotationPresent(EventHandler.class))
                            method.invoke(listener, new InventoryClickEvent(p, Integer.parseInt(rest[0])));
        }
        plugin.onDisable();
    }
}
