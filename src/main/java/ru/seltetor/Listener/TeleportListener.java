/*
 * Builds chest menus of player heads for teleport requests and routes every click on them through
 * onClick by comparing the menu title and the clicked item's display name with configured message
 * texts. openTPmenu lists the other online players. Tp_accept shows the target an accept, deny or
 * ban menu. OpenUnban lists the names the player has banned. The static maps are shared by all of
 * these calls and hold pending requests, ban lists and each player's last menu mode, and menus and
 * messages read the texts that LoadVars caches.
 */
package ru.seltetor.Listener;

import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;

import ru.seltetor.Conf;

public class TeleportListener implements Listener {
    public static String tpgui_name;
    public static String tpgui_noperm;
    public static String tpgui_banlist_e;
    /**
     * Maps the target's name to the requester's name, so a target has at most one pending request
     * and a newer one replaces it. For example, a clicking b in the /tpa menu stores {b: a}.
     */
    private static Map<String, String> requests = new HashMap<>();
    /**
     * Maps an owner to the names whose requests that owner has banned; entries are created lazily
     * by banList.
     */
    private static Map<String, Set<String>> banLists = new HashMap<>();
    /**
     * Set by openTPmenu just before the player menu opens; onClick reads it to choose between a
     * direct teleport and a request.
     */
    private static Map<String, Boolean> tpoMenus = new HashMap<>();


    public static void LoadVars() {
        tpgui_name = Conf.GetMsg("name");
        tpgui_noperm = Conf.GetMsg("noperm");
        tpgui_banlist_e = Conf.GetMsg("tpgui_banlist_empty");
    }

    public static void ReloadVars() {
        LoadVars();
    }


    public static void openTPmenu(Player p, int page, boolean tpo) {
        tpoMenus.put(p.getName(), tpo);
        // The limit of 45 keeps names in slots 0 to 44, so they never reach slot 53, where open
        // puts the exit head.
        open(p, tpgui_name, 54, Bukkit.getOnlinePlayers().stream().filter(other -> other != p).map(Player::getName)
                .limit(45).collect(Collectors.toList()));
    }

    public static void Tp_accept(Player p) {
        // Does nothing if nobody has asked this player. Buttons land in slots 0 to 2 and exit in
        // slot 8; their labels are also what onClick compares to pick the action.
        if (requests.containsKey(p.getName()))
            open(p, Conf.GetMsg("req"), 9, Arrays.asList(Conf.GetMsg("aacept"), Conf.GetMsg("deny"), Conf.GetMsg("ban")));
    }

    public static boolean HasBanList(String name) {
        // banList stores an empty set for an unknown name as a side effect.
        return !banList(name).isEmpty();
    }

    public static void OpenUnban(Player p) {
        open(p, Conf.GetMsg("unban"), 54, banList(p.getName()));
    }


    @EventHandler
    public void onClick(InventoryClickEvent e) {
        String title = e.getView().getTitle();
        boolean req = title.equals(Conf.GetMsg("req"));
        boolean unban = title.equals(Conf.GetMsg("unban"));
        // Since && binds tighter than ||, this returns when the title matches none of the three
        // menus, or when an empty slot was clicked.
        if (!req && !unban && !title.equals(tpgui_name) || e.getCurrentItem() == null)
            return;
        // Keeps the head from being taken out of the menu.
        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();
        String me = p.getName();
        // Holds a player name in the player and unban menus, and a button label in the request
        // menu.
        String name = e.getCurrentItem().getItemMeta().getDisplayName();
        p.closeInventory();
        if (name.equals(Conf.GetMsg("exit")))
            return;
        // The request is consumed by any button except exit, which returns above and leaves it
        // pending.
        String other = req ? requests.remove(me) : name;
        Player o = Bukkit.getPlayerExact(other);
        // Unbanning needs no online player; the unbanned player is told only if online.
        if (unban) {
            banList(me).remove(other);
            if (o != null)
                send(o, "tpgui_banlist_rem", me);
        } else if (o == null)
            send(p, "disconn", other);
        else if (req && name.equals(Conf.GetMsg("aacept")))
            o.teleport(p);
        else if (req && name.equals(Conf.GetMsg("deny")))
            send(o, "cant_rec", me);
        else if (req) {
            // The ban button puts the requester on this player's list, so their later clicks on
            // this player hit the contains check and get cant_rec.
            banList(me).add(other);
            send(p, "ban_msg_reciever", other);
            send(o, "ban_msg_sender", me);
        } else if (tpoMenus.get(me))
            p.teleport(o);
        else if (banList(other).contains(me))
            send(p, "cant_rec", other);
        else {
            // Stored under the target so the target's Tp_accept finds it; accepting then runs
            // o.teleport(p) with o as the requester, moving the requester to the target.
            requests.put(other, me);
            send(p, "reques_send", other);
            send(o, "request_recieved", me);
        }
    }

    private static void open(Player p, String title, int size, Collection<String> names) {
        Inventory inv = Bukkit.createInventory(null, size, title);
        int slot = 0;
        // Names fill from slot 0; more than size-1 names would put the last one where the exit is
        // written next.
        for (String name : names)
            inv.setItem(slot++, item(name));
        inv.setItem(size - 1, item(Conf.GetMsg("exit")));
        p.openInventory(inv);
    }

    private static ItemStack item(String name) {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    private static void send(Player p, String key, String other) {
        // The message is prefixed with the menu name, and every %n in the text is replaced by the
        // other player's name.
        p.sendMessage(tpgui_name + " " + Conf.GetMsg(key).replace("%n", other));
    }

    private static Set<String> banList(String name) {
        // Returns the stored set itself, so add and remove here change the player's saved list.
        return banLists.computeIfAbsent(name, k -> new HashSet<>());
    }
}
