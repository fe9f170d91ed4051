/*
 * Names, header values and keys used when fetching, saving and dispatching the remote ad config.
 * The remote config is fetched with the two header pairs below; its fetch time is stored under
 * RATE_LIMIT_KEY and the config itself is saved as a local file.
 */
package unnamed;

/**
 * Values the remote ad config and the ad controllers read.
 */
public class AdConstants {

    public static final String EMPTY = "";

    // The saved config is files/<CONFIG_FILE_NAME><CONFIG_EXT>; the remote one is
    // CONFIG_URL_BASE + package name (dots as underscores) + CONFIG_EXT.
    public static final String CONFIG_FILE_NAME = "ad_config";
    /**
     * For a package a.b.c, the remote name is CONFIG_URL_BASE followed by a_b_c.json, and the
     * saved copy is files/ad_config.json.
     */
    public static final String CONFIG_EXT = ".json";
    /** Set by the Application at start from the server setting (server + "/config/"). */
    public static String CONFIG_URL_BASE = EMPTY;
    public static final String PACKAGE_DOT = ".";
    public static final String PACKAGE_UNDERSCORE = "_";

    /** Preference key holding the time (seconds) of the last saved fetch. */
    public static final String RATE_LIMIT_KEY = "ad_config_fetch_time";

    /**
     * The headers ask for JSON and tell any cache along the way to revalidate rather than serve a
     * stored copy.
     */
    public static final String HEADER_NAME = "Accept";
    public static final String HEADER_VALUE = "application/json";
    public static final String CACHE_HEADER_NAME = "Cache-Control";
    public static final String CACHE_HEADER_VALUE = "no-cache";

    /** Joins the two ids of a Presage placement (asset key | ad unit id). */
    public static final String PLACEMENT_SEPARATOR = "|";

    // The network names the controllers answer for: a configured key "<kind>_<network>" goes to the
    // controller whose network is <network>.
    public static final String FACEBOOK_NETWORK = "facebook";
    /**
     * Lowercase names; the network part of a configured key must match one of these exactly.
     */
    public static final String IRONSOURCE_NETWORK = "ironsource";
    public static final String PRESAGE_NETWORK = "ogury";

    /** Preference file of PreferenceStore. */
    public static final String PREFERENCE_FILE = "ad_config_store";
}
