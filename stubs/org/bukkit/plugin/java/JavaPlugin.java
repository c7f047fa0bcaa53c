// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.*;

public class JavaPlugin {
    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    /**
     * The folder is fixed, while Bukkit derives it from the plugin name.
     */
    public File getDataFolder() { return new File("plugins/TPGUI"); }
}
