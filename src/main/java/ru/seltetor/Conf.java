/*
 * Loads and holds the plugin's two YAML files, config.yml and messages.yml, in static fields built
 * through one shared OstrovConfigManager. Init must run first: it builds the manager from the
 * plugin instance, loads both files, and then has TeleportListener load its variables.
 * ReLoadConfig repeats the load and asks TeleportListener to reload. GetMsg reads a message by key
 * and turns & colour codes into §.
 */
package ru.seltetor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import ru.seltetor.Listener.TeleportListener;

public class Conf {
    /**
     * Created once in Init; LoadConfigs dereferences it, so calling LoadConfigs or ReLoadConfig
     * before Init fails.
     */
    private static OstrovConfigManager manager;
    private static OstrovConfig config;
    private static OstrovConfig messages;


    /**
     * Order matters: the configs must exist before TeleportListener reads its variables in
     * FirstLoad.
     */
    public static void Init() {
        manager = new OstrovConfigManager(Main.GetInstance());
        LoadConfigs();
        FirstLoad();
    }


    public static void LoadConfigs() {
        // Header lines passed to the manager along with the file name when the file is opened.
        String[] cfg = new String[]{"", "TP GUI config file", ""};
        config = manager.getNewConfig("config.yml", cfg);

        String[] msg = new String[]{"", "TP GUI messages file", ""};
        messages = manager.getNewConfig("messages.yml", msg);
        // config.yml gets no defaults here and is saved as loaded.
        config.saveConfig();
        // Keys that carry a third argument pass a short description of the entry alongside the
        // default value.
        messages.addDefault("name", "TP GUI", "Main inventory name");
        messages.addDefault("req", "§2TP request", "Request inventory name");
        messages.addDefault("unban", "Unban", "unban inventory name");
        messages.addDefault("disconn", "§c %n has disconnected!");
        messages.addDefault("cant_rec", "%n can not accept your request! Try later!");
        messages.addDefault("ban_msg_reciever", "§cYoy ban %n ! For unban, type /tpunban!");
        messages.addDefault("ban_msg_sender", "§cYoy banned by %n !");
        messages.addDefault("tpgui_banlist_empty", "§cYour ban-list is empty!");
        messages.addDefault("tpgui_banlist_rem", "§a%n remove you from teleport ban-list!");
        messages.addDefault("exit", "§cexit", "exit button dysplay name");
        messages.addDefault("aacept", "§caacept", "aacept button dysplay name");
        messages.addDefault("deny", "§cdeny", "deny button dysplay name");
        messages.addDefault("ban", "§cban", "ban button dysplay name");
        messages.addDefault("noperm", "§cyou don`t have permissions");
        messages.addDefault("reques_send", "§aThe TP request has ben send to %n ");
        messages.addDefault("request_recieved","§f§k111§f Teleport request from §a%n§f <- click here to confirm §k111");
        messages.addDefault("location_unsave","§cDestination location is unsafe for you, canceled.");
        // Saved only after every addDefault call, so the write happens once with all defaults
        // registered.
        messages.saveConfig();
    }

    public static void FirstLoad() {
        TeleportListener.LoadVars();
    }


    /**
     * Reloads the files and then calls ReloadVars, not LoadVars, so listener state is refreshed
     * rather than loaded a second time.
     */
    public static void ReLoadConfig() {
        LoadConfigs();
        TeleportListener.ReloadVars();
    }


    public static OstrovConfig GetConfig() {
        return config;
    }

    /**
     * Every "&" is replaced, so a message stored as "&aHi" comes back as "§aHi".
     */
    public static String GetMsg(String m) {
        return messages.getString(m).replaceAll("&", "§");
    }


    /**
     * Streams the input into the file and then closes the input; any exception is logged through
     * Main.log_err and not rethrown.
     */
    private static void copy(InputStream in, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            Throwable primary = null;

            try {
                byte[] buf = new byte[1024];

                int len;
                // A read returning 0 or -1 ends the loop; each chunk is at most 1024 bytes.
                while (( len = in.read(buf) ) > 0) {
                    out.write(buf, 0, len);
                }

            } catch (Throwable thrown) {
                primary = thrown;
                throw thrown;
            } finally {
                if (out != null) {
                    // When the copy loop threw, a failure on close is attached to that exception
                    // as suppressed, so the first error is the one that propagates.
                    if (primary != null) {
                        try {
                            out.close();
                        } catch (Throwable closeError) {
                            primary.addSuppressed(closeError);
                        }
                    } else {
                        out.close();
                    }
                }

            }
            in.close();
        } catch (Exception e) {
            Main.log_err("Config copy error! " + e.getMessage());
        }
    }

}
