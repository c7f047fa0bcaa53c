package ru.seltetor;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.Test;

import ru.seltetor.Listener.TeleportListener;

public class MainTest {
    // Types the lines (";" between them) at the console; the texts must show in this order.
    private static void run(String lines, String... texts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.replace(';', '\n').getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.main(null);
        int at = 0;
        for (String text : texts)
            assertTrue(text, (at = out.toString("UTF-8").indexOf(text, at)) >= 0);
    }

    @Test
    public void requestIsAccepted() throws Exception {
        run("a join tpgui.tpa;b join op;n join;a /tpa;a click 0;b /tpaccept;b click 0;n /tpa",
                "[b] TP GUI §f", "[a] teleported to b", "[n] TP GUI §cyou");
    }

    @Test
    public void denyBanAndUnban() throws Exception {
        run("d join op;e join op;d /tpa;d click 0;e /tpaccept;e click 1;d /tpa;d click 0;e /tpaccept;e click 2;"
                + "d /tpa;d click 0;e /tpunban;e click 0", "[d] TP GUI e", "[d] TP GUI §cYoy", "[d] TP GUI e", "[d] TP GUI §ae");
    }

    @Test
    public void tpoTeleportsAtOnce() throws Exception {
        run("f join tpgui.tpo;g join;f /tpo;f click 0", "[f] teleported to g");
        assertFalse(new Main().onCommand(Bukkit.getConsoleSender(), null, "tpa", null));
    }

    @Test
    public void messagesFileKeepsEditsAndReloads() throws Exception {
        Path file = Paths.get("plugins/TPGUI/messages.yml");
        run("");
        byte[] text = Files.readAllBytes(file);
        String edited = new String(text, "UTF-8").replace("name: TP GUI", "name: '&eMenu'");
        assertTrue(edited.startsWith("#\n# TP GUI messages file\n#\n# Main inventory name\nname: '&eMenu'"));
        Files.write(file, edited.getBytes("UTF-8"));
        try {
            run("c join op;c /tpunban", "[c] §eMenu §cYour");
        } finally {
            Files.write(file, text);
        }
        Conf.ReLoadConfig();
        assertEquals("TP GUI", TeleportListener.tpgui_name);
    }
}
