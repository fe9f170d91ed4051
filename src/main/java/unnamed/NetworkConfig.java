package unnamed;

import com.saiba.Saiba;

import java.util.ArrayList;

/**
 * The config of one ad network, as AdConfigBuilder fills it.
 */
public class NetworkConfig {
    public String appId = Constants2.EMPTY;
    public String secret = Constants2.EMPTY;
    public String adUnitId = Constants2.EMPTY;
    public boolean enabled = true;
    public int priority;
    public int weight;
    public ArrayList<String> tags = new ArrayList<>();
    public Saiba.SaibaCreator networks = new Saiba.SaibaCreator();
    public Saiba.SaibaCreator fallbacks = new Saiba.SaibaCreator();
    public boolean testMode;
}
