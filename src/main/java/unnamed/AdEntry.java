/*
 * Builds one ad entry by chaining parse calls on a JSON item; each call reads one key, sets a
 * field and returns the same entry. Missing keys fall back to defaults: priority and weight 0,
 * enabled true, an empty ad unit id and an empty tag list. isValid then rejects entries with no ad
 * unit id.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One entry of a networks/fallbacks array, filled through chained parse calls.
 */
public class AdEntry {

    private int priority;
    private int weight;
    private ArrayList<String> tags = new ArrayList<>();
    private String adUnitId = AdConstants.EMPTY;
    private boolean enabled = true;

    public static AdEntry create() {
        return new AdEntry();
    }

    public AdEntry parsePriority(JSONObject item) {
        // A missing or non-numeric value gives 0.
        priority = item.optInt(ConfigKeys.PRIORITY, 0);
        return this;
    }

    public AdEntry parseWeight(JSONObject item) {
        weight = item.optInt(ConfigKeys.WEIGHT, 0);
        return this;
    }

    public AdEntry parseTags(JSONObject item) {
        final JSONArray array = item.optJSONArray(ConfigKeys.TAGS);
        // A missing array keeps the current tags, which start as an empty list.
        if (array == null) return this;
        final ArrayList<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i += 1) {
                list.add(array.getString(i));
            }
        } catch (Exception ignored) {
            // If any element fails, the tags become empty instead of a partial list.
            list.clear();
        }
        tags = list;
        return this;
    }

    public AdEntry parseAdUnitId(JSONObject item) {
        // A missing key leaves the id empty, which makes isValid return false.
        adUnitId = item.optString(ConfigKeys.AD_UNIT_ID, AdConstants.EMPTY);
        return this;
    }

    public AdEntry parseEnabled(JSONObject item) {
        // A missing key means enabled, so entries are turned off only explicitly.
        enabled = item.optBoolean(ConfigKeys.ENABLED, true);
        return this;
    }

    /** An entry needs an ad unit id to be requested at all. */
    public boolean isValid() {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public ArrayList<String> getTags() {
        // Returns the live list, not a copy.
        return tags;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
