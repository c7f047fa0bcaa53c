/*
 * Runs the whole plugin through the stub driver. run feeds scripted lines to standard input,
 * captures standard output, and checks that the expected texts appear in order.
 */
package ru.seltetor;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
    // Types the lines (";" between); the texts must show in order.
    private static void run(String lines, String... texts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.replace(';', '\n').getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.main(null);
        // Each search starts at the index where the previous text was found.
        int at = 0;
        for (String text : texts)
            assertTrue(text, (at = out.toString("UTF-8").indexOf(text, at)) >= 0);
    }

    @Test
    public void requestIsAcceptedAndTpoTeleportsAtOnce() throws Exception {
        // a clicks slot 0, which is b, the only other player, and b then accepts in slot 0, so a
        // moves to b. In the /tpo menu, b's click on a teleports b at once.
        run("a join tpgui.tpa;b join tpgui.tpo;a /tpa;a click 0;b /tpaccept;b click 0;b /tpo;b click 0",
                "[b] TP GUI §f", "[a] teleported to b", "[b] teleported to a");
    }

    @Test
    public void denyBanAndUnban() throws Exception {
        // d's first request is denied with slot 1 and the second is banned with slot 2, so the
        // third is refused. e's unban click on slot 0 then removes d.
        run("d join op;e join op;d /tpa;d click 0;e /tpaccept;e click 1;d /tpa;d click 0;e /tpaccept;e click 2;"
                + "d /tpa;d click 0;e /tpunban;e click 0", "[d] TP GUI e", "[d] TP GUI §cYoy", "[d] TP GUI e", "[d] TP GUI §ae");
    }

    @Test
    public void editedMessageSurvivesStart() throws Exception {
        Path file = Paths.get("plugins/TPGUI/messages.yml");
        run("");
        // The empty run starts the plugin once; the file is then overwritten with a single edited
        // key that the next start must keep.
        Files.write(file, "noperm: '&eNo'".getBytes());
        run("c join;c /tpa", "[c] TP GUI §eNo");
        Files.delete(file);
    }
}
