// Stand-in for the com.saiba ad-mediation library, which no registry here serves: one configured entry.
package com.saiba.obarei;

import java.util.ArrayList;
import java.util.List;

/**
 * A configured entry: a key "<kind>_<network>" with the network's ad id, or a remote-config entry
 * (priority, weight, tags, ad unit id, enabled) without a key.
 */
public final class ObareiModel {

    private final String key;
    private final String placementId;
    private final int priority;
    private final int weight;
    private final List<String> tags;
    private final boolean enabled;

    public ObareiModel(String key, String placementId, int priority, int weight, List<String> tags,
                       boolean enabled) {
        this.key = key;
        this.placementId = placementId;
        this.priority = priority;
        this.weight = weight;
        this.tags = tags == null ? new ArrayList<>() : new ArrayList<>(tags);
        this.enabled = enabled;
    }

    /** The part of the key after its last "_", or null without a key. */
    public String getNetwork() {
        return key == null ? null : key.substring(key.lastIndexOf('_') + 1);
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
