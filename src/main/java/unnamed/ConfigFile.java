/*
 * Holds settings read from a text file of key=value lines and writes them back as quoted values.
 * The constructor loads the file at once. load replaces every entry, set changes one entry in
 * memory only, and save writes the current map to a path.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public final class ConfigFile {
    public final HashMap<String, String> entries;

    /**
     * An IOException from load is swallowed, so a missing or unreadable file leaves an empty map.
     * A null path throws IllegalArgumentException, which is not caught.
     */
    public ConfigFile(String filePath) {
        this.entries = new HashMap<>();
        try {
            if (filePath != null) {
                this.load(filePath);
            } else {
                throw new IllegalArgumentException("filePath cannot be null.");
            }
        } catch (IOException ex) {

        }
    }

    public final void load(String filePath) throws IOException {
        this.entries.clear();
        FileInputStream inputStream = new FileInputStream(filePath);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 2 splits on the first '=' only, so a value may contain '='. Lines
                // with no '=' are skipped.
                String[] keyValue = line.split("=", 2);
                if (keyValue.length < 2) continue;
                for (int i = 0; i < keyValue.length; ++i) {
                    keyValue[i] = keyValue[i].trim();
                }
                String key = keyValue[0];
                String value = keyValue[1];
                // A quoted value keeps the text up to its last quote, or to the end without a
                // closing one. An unquoted value stops at the first space. Empty values are
                // dropped.
                if (value.startsWith("\"")) {
                    int end = value.lastIndexOf('"');
                    // Example: "a b" gives a b. "abc with no closing quote gives abc, since
                    // lastIndexOf finds only index 0.
                    value = value.substring(1, end > 0 ? end : value.length());
                } else {
                    value = value.split(" ")[0];
                }
                if (value.length() <= 0) continue;
                // A later line with the same key overwrites the earlier value.
                this.entries.put(key, value);
            }
        }
    }

    public final void set(String k, String v) {
        this.entries.put(k, v);
    }

    public final void save(String savePath) throws FileNotFoundException {
        PrintWriter writer = new PrintWriter(savePath);
        for (Map.Entry<String, String> entry : this.entries.entrySet()) {
            // Values starting with nul, such as null, are not written, and neither are empty
            // values.
            if (entry.getValue().startsWith("nul") || entry.getValue().isEmpty()) continue;
            // Every value is written in quotes, so a later load keeps any spaces inside it.
            String line = entry.getKey() + " = " + "\"" + entry.getValue() + "\"";
            writer.println(line);
        }
        writer.close();
    }
}
