/*
 * Reads a YAML file into a map when constructed. Each addDefault call fills a missing key and
 * appends its comments and a YAML dump of its current value to the output lines, which saveConfig
 * writes back. The saved file holds the header and only the keys given to addDefault, in call
 * order, with values read from the file winning over defaults.
 */
package ru.seltetor;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class OstrovConfig {
    private File file;
    private Map<String, Object> values = new HashMap<>();
    private List<String> lines = new ArrayList<>();

    public OstrovConfig(File file, String[] header) {
        this.file = file;
        for (String line : header)
            lines.add(("# " + line).trim());
        if (file.exists())
            try {
                // Every YAML document in the file is merged, with later keys overriding earlier
                // ones; on an error the values read so far stay.
                for (Object read : new Yaml().loadAll(new String(Files.readAllBytes(file.toPath()), "UTF-8")))
                    values.putAll((Map<String, Object>) read);
            } catch (Exception e) {
                Main.log_err("Config read error! " + e.getMessage());
            }
    }

    public void addDefault(String key, Object value, String... comment) {
        // Keeps a value already read from the file, so a user's edit survives the rewrite in
        // saveConfig.
        values.putIfAbsent(key, value);
        for (String line : comment)
            lines.add("# " + line);
        lines.add(new Yaml().dumpAsMap(Collections.singletonMap(key, values.get(key))).trim());
    }

    public void saveConfig() {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines);
        } catch (Exception e) {
            Main.log_err("Config save error! " + e.getMessage());
        }
    }

    public String getString(String key) {
        // String.valueOf turns a missing key into the text "null".
        return String.valueOf(values.get(key));
    }
}
