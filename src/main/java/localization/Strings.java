package localization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import decoder.ImageDecoder;

/**
 * The game's texts by key, from the string tables of the asset pack (idle.gx/<table>.json, one flat
 * JSON object of key to text). Tables load in order of preference: a key keeps the value of the
 * first table that had it.
 */
public final class Strings {
    public static final HashMap<String, String> map = new HashMap<>();
    /** The same map as map. */
    public static final HashMap<String, String> texts = map;

    private Strings() {
    }

    /** Adds the keys of table that are not loaded yet. */
    public static void load(String table) {
        String json = ImageDecoder.readText(table + ".json");
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            synchronized (map) {
                map.putIfAbsent(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }

    /** The text of key, or key itself when no table has it. */
    public static String get(String key) {
        String value;
        synchronized (map) {
            value = map.get(key);
        }
        return value != null ? value : key;
    }

    public static String lookup(String key) {
        return get(key);
    }
}
