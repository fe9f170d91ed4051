/*
 * Parses the saved ad-config JSON into a new map holding one NetworkConfig per network name, each
 * built by one AdConfigBuilder chain. The new map replaces the shared volatile field only when the
 * whole text parsed. Any exception keeps the map held before, so readers see either the old config
 * or the new one, never a mix.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the loaded ad config: one NetworkConfig per network name. The saved JSON is
 * {"test_mode": bool, "configs": {"facebook": {...}, "ogury": {...}, ...}}.
 */
public class ConfigStore {

    /** The networks of the last config that parsed; empty until one does. */
    public static volatile Map<String, NetworkConfig> configs = new LinkedHashMap<>();

    /** Empty or malformed text leaves the held config as it was. */
    public static void load(String json) {
        if (json == null || json.isEmpty()) return;
        try {
            final JSONObject root = new JSONObject(json);
            final boolean testMode = root.optBoolean(ConfigKeys.TEST_MODE, false);
            // getJSONObject throws when "configs" is missing or not an object, which ends the load
            // in the catch with nothing replaced; only test_mode may be absent, and then it counts
            // as false.
            final JSONObject items = root.getJSONObject(ConfigKeys.CONFIGS);
            final Map<String, NetworkConfig> result = new LinkedHashMap<>();
            final Iterator<String> names = items.keys();
            while (names.hasNext()) {
                final String name = names.next();
                final JSONObject item = items.optJSONObject(name);
                // An entry whose value is not an object, such as "x": 5, is skipped rather than
                // failing the whole load.
                if (item == null) continue;
                // Every network gets the root test_mode flag, and an exception from any parse step
                // drops the whole new map.
                result.put(name, AdConfigBuilder.create()
                        .parseAppId(item)
                        .parseSecret(item)
                        .parseAdUnitId(item)
                        .parseEnabled(item)
                        .parsePriority(item)
                        .parseWeight(item)
                        .parseTags(item)
                        .parseNetworks(item)
                        .parseFallbacks(item)
                        .setTestMode(testMode)
                        .getConfig());
            }
            // Assigned only after every entry is built, so a failure part-way through never
            // publishes a partial map.
            configs = result;
        } catch (Exception ignored) {
        }
    }
}
