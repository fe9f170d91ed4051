/*
 * Key names of the remote ad config JSON. AdEntry reads AD_UNIT_ID, ENABLED, PRIORITY, WEIGHT and
 * TAGS from each item of a NETWORKS or FALLBACKS array. These keys must match the JSON text
 * exactly, or the lookups miss and defaults take over.
 */
package unnamed;

/**
 * JSON keys of the remote ad config.
 */
public class ConfigKeys {
    public static final String TEST_MODE = "test_mode";
    public static final String CONFIGS = "configs";
    public static final String APP_ID = "app_id";
    public static final String SECRET = "secret";
    public static final String AD_UNIT_ID = "ad_unit_id";
    public static final String ENABLED = "enabled";
    public static final String PRIORITY = "priority";
    public static final String WEIGHT = "weight";
    public static final String TAGS = "tags";
    public static final String NETWORKS = "networks";
    public static final String FALLBACKS = "fallbacks";
}
