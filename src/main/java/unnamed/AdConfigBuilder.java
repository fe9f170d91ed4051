/*
 * Fills one NetworkConfig from a JSON object, one field per parse call, and each call returns the
 * same builder so calls can be chained. A missing key falls back to a default: zero for weight and
 * priority, true for enabled, and AdConstants.EMPTY for the string fields. The network and
 * fallback lists are handed to AdListParser, and getConfig returns the filled object.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigBuilder {

    /**
     * Every parse call writes into this one instance, and getConfig returns it directly, so a
     * later parse call also changes what a caller already holds.
     */
    public NetworkConfig config = new NetworkConfig();

    public NetworkConfig getConfig() {
        return config;
    }

    public static AdConfigBuilder create() {
        return new AdConfigBuilder();
    }

    public AdConfigBuilder parseWeight(JSONObject item) {
        config.weight = item.optInt(ConfigKeys.WEIGHT, 0);
        return this;
    }

    public AdConfigBuilder parseAdUnitId(JSONObject item) {
        config.adUnitId = item.optString(ConfigKeys.AD_UNIT_ID, AdConstants.EMPTY);
        return this;
    }

    public AdConfigBuilder parseEnabled(JSONObject item) {
        config.enabled = item.optBoolean(ConfigKeys.ENABLED, true);
        return this;
    }

    public AdConfigBuilder parseAppId(JSONObject item) {
        config.appId = item.optString(ConfigKeys.APP_ID, AdConstants.EMPTY);
        return this;
    }

    public AdConfigBuilder parseSecret(JSONObject item) {
        config.secret = item.optString(ConfigKeys.SECRET, AdConstants.EMPTY);
        return this;
    }

    public AdConfigBuilder parseNetworks(JSONObject item) {
        // optJSONArray gives null when the key is missing or is not an array; AdListParser then
        // returns a creator to which nothing was added.
        final AdListParser listParser = new AdListParser(item.optJSONArray(ConfigKeys.NETWORKS));
        config.networks = listParser.buildCreator();
        return this;
    }

    public AdConfigBuilder parseFallbacks(JSONObject item) {
        final AdListParser listParser = new AdListParser(item.optJSONArray(ConfigKeys.FALLBACKS));
        config.fallbacks = listParser.buildCreator();
        return this;
    }

    public AdConfigBuilder parsePriority(JSONObject item) {
        config.priority = item.optInt(ConfigKeys.PRIORITY, 0);
        return this;
    }

    /**
     * Without a tags array, config.tags keeps its earlier value. If getString throws for any
     * element, the list is cleared, so a partly read list is never stored; the stored tags are
     * then empty.
     */
    public AdConfigBuilder parseTags(JSONObject item) {
        final JSONArray array = item.optJSONArray(ConfigKeys.TAGS);
        if (array == null) return this;

        final ArrayList<String> tags = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i += 1) {
                tags.add(array.getString(i));
            }
        } catch (Exception ignored) {
            tags.clear();
        }
        config.tags = tags;

        return this;
    }

    public AdConfigBuilder setTestMode(boolean testMode) {
        config.testMode = testMode;
        return this;
    }
}
