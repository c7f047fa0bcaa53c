/*
 * Creates OstrovConfig objects for file names resolved inside the plugin's data folder, passing
 * the header lines through.
 */
package ru.seltetor;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class OstrovConfigManager {
    private JavaPlugin plugin;

    public OstrovConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public OstrovConfig getNewConfig(String name, String[] header) {
        return new OstrovConfig(new File(plugin.getDataFolder(), name), header);
    }
}
