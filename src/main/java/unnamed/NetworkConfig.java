/*
 * A plain mutable holder with public fields and no logic. Until a builder sets them, the strings
 * are EMPTY, enabled is true, priority and weight are 0, the tags list is empty and both creators
 * are new instances.
 */
package unnamed;

import com.saiba.Saiba;

import java.util.ArrayList;

/**
 * The config of one ad network, as AdConfigBuilder fills it.
 */
public class NetworkConfig {
    public String appId = AdConstants.EMPTY;
    public String secret = AdConstants.EMPTY;
    public String adUnitId = AdConstants.EMPTY;
    public boolean enabled = true;
    public int priority;
    public int weight;
    public ArrayList<String> tags = new ArrayList<>();
    public Saiba.SaibaCreator networks = new Saiba.SaibaCreator();
    public Saiba.SaibaCreator fallbacks = new Saiba.SaibaCreator();
    public boolean testMode;
}
