/*
 * Plugin entry point: it stores the instance at load time, sets up configuration and the teleport
 * listener on enable, and sends the tpa, tpo, tpunban and tpaccept commands from players to
 * TeleportListener after a permission check. The console logging helpers prefix each message with
 * the listener's name and a colour code.
 */
package ru.seltetor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.seltetor.Listener.TeleportListener;

public class Main extends JavaPlugin {
    public static Main instance;

    @Override
    public void onLoad() {
        // Set in onLoad, which runs before onEnable, so Conf.Init can already get the instance
        // through GetInstance.
        instance = this;
    }

    @Override
    public void onEnable() {
        // Runs before the listener is registered, so TeleportListener's variables are loaded
        // before it receives any events.
        Conf.Init();
        Bukkit.getPluginManager().registerEvents(new TeleportListener(), this);
        log_ok("§2enabled!");
    }

    @Override
    public void onDisable() {
        log_ok("§4disabled!");
    }


    @Override
    public boolean onCommand(CommandSender cs, Command comm, String s, String[] arg) {
        // Console and other non-player senders get false, which tells Bukkit the command was not
        // handled.
        if (!(cs instanceof Player))
            return false;
        Player p = (Player) cs;
        // Matches on the label the sender typed, not on the command's registered name.
        if (s.equals("tpa")) {
            if (!p.isOp() && !p.hasPermission("tpgui.tpa"))
                p.sendMessage(TeleportListener.tpgui_name + " " + TeleportListener.tpgui_noperm + " tpgui.tpa");
            else
                TeleportListener.openTPmenu(p, 0, false);
        } else if (s.equals("tpo")) {
            if (!p.isOp() && !p.hasPermission("tpgui.tpo"))
                p.sendMessage(TeleportListener.tpgui_name + " " + TeleportListener.tpgui_noperm + " tpgui.tpo");
            else
                TeleportListener.openTPmenu(p, 0, true);
        } else if (s.equals("tpunban")) {
            if (!p.isOp() && !p.hasPermission("tpgui.tpa"))
                p.sendMessage(TeleportListener.tpgui_name + " " + TeleportListener.tpgui_noperm + " tpgui.tpa");
            else if (TeleportListener.HasBanList(p.getName()))
                TeleportListener.OpenUnban(p);
            else
                p.sendMessage(TeleportListener.tpgui_name + " " + TeleportListener.tpgui_banlist_e);
        } else if (s.equals("tpaccept")) {
            // Either tpgui.tpa or tpgui.tpo is enough to accept, but the denial message names only
            // tpgui.tpa.
            if (!p.isOp() && !p.hasPermission("tpgui.tpa") && !p.hasPermission("tpgui.tpo"))
                p.sendMessage(TeleportListener.tpgui_name + " " + TeleportListener.tpgui_noperm + " tpgui.tpa");
            else
                TeleportListener.Tp_accept(p);
        }
            // Any player sender gets true, including when no label matched or permission was
            // denied.
            return true;
    }


    public static final Main GetInstance() {
        return instance;
    }


    public static void log_ok(String s) {
        // Output is the listener's name, then "§2", then the text, with no separator between them.
        Bukkit.getConsoleSender().sendMessage(TeleportListener.tpgui_name+"§2"+s);
    }

    public static void log_err(String s) {
        Bukkit.getConsoleSender().sendMessage(TeleportListener.tpgui_name+"§c"+s);
    }

}
