/*
 * Tests ad-config parsing on JSON items. build() runs every AdConfigBuilder step on one item and
 * returns the resulting NetworkConfig. Three cases cover fields that are fully set, fields that
 * are absent and fields of the wrong type, including the networks and fallbacks lists, whose
 * entries become ObareiModel objects. The last test feeds ConfigStore.load one good text and then
 * unreadable or wrongly shaped ones, and checks that the first result is still held.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.saiba.obarei.ObareiModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** AdConfigBuilder and AdListParser on good, missing and malformed fields; ConfigStore on bad text. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigParsingTest {

    private static NetworkConfig build(String json) throws Exception {
        // org.json accepts unquoted keys and single-quoted strings, and the compact test texts
        // rely on that.
        JSONObject item = new JSONObject(json);
        return AdConfigBuilder.create().parseAppId(item).parseSecret(item).parseAdUnitId(item)
                .parseEnabled(item).parsePriority(item).parseWeight(item).parseTags(item)
                .parseNetworks(item).parseFallbacks(item).getConfig();
    }

    @Test
    public void goodFields() throws Exception {
        NetworkConfig c = build("{app_id:'A', secret:'S', ad_unit_id:'U', enabled:false, priority:2, weight:7,"
                + " tags:['x','y'], networks:[{priority:1, weight:9, tags:['t'], ad_unit_id:'n1', enabled:false}],"
                + " fallbacks:[{ad_unit_id:'f1'}]}");
        assertEquals(Arrays.asList("A", "S", "U"), Arrays.asList(c.appId, c.secret, c.adUnitId));
        assertFalse(c.enabled);
        assertEquals(Arrays.asList(2, 7), Arrays.asList(c.priority, c.weight));
        assertEquals(Arrays.asList("x", "y"), c.tags);
        // A network entry's ad_unit_id becomes its placement id, and the entry keeps its own
        // priority, weight, tags and enabled flag.
        ObareiModel n = c.networks.entries.get(0);
        assertEquals(Arrays.asList(1, 9), Arrays.asList(n.getPriority(), n.getWeight()));
        assertEquals(Collections.singletonList("t"), n.getTags());
        assertEquals("n1", n.getPlacementId());
        assertFalse(n.isEnabled());
        assertEquals("f1", c.fallbacks.entries.get(0).getPlacementId());
    }

    @Test
    public void missingFieldsTakeTheirDefaults() throws Exception {
        NetworkConfig c = build("{}");
        // Absent strings read as empty, enabled defaults to true, numbers default to 0, and lists
        // are empty rather than null.
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(c.appId, c.secret, c.adUnitId));
        assertTrue(c.enabled);
        assertEquals(Arrays.asList(0, 0), Arrays.asList(c.priority, c.weight));
        assertTrue(c.tags.isEmpty());
        assertTrue(c.networks.entries.isEmpty());
        assertTrue(c.fallbacks.entries.isEmpty());
        // The same defaults hold inside a network entry that gives nothing but its id.
        ObareiModel n = build("{networks:[{ad_unit_id:'only'}]}").networks.entries.get(0);
        assertEquals(Arrays.asList(0, 0), Arrays.asList(n.getPriority(), n.getWeight()));
        assertTrue(n.getTags().isEmpty());
        assertTrue(n.isEnabled());
    }

    @Test
    public void malformedFieldsFallBackAndBadEntriesAreSkipped() throws Exception {
        // weight and priority are words, enabled is not a boolean, tags is a string and fallbacks
        // is an object instead of an array, so each takes its default. Of the five network
        // entries, 5 and 'x' are not objects, {weight:3} has no id and {ad_unit_id:''} has an
        // empty one. Only 'ok' remains, and its weight 'w' reads as 0.
        NetworkConfig c = build("{weight:'heavy', priority:'first', enabled:'maybe', tags:'x',"
                + " networks:[5, 'x', {weight:3}, {ad_unit_id:''}, {ad_unit_id:'ok', weight:'w'}], fallbacks:{ad_unit_id:'f'}}");
        assertEquals(Arrays.asList(0, 0), Arrays.asList(c.priority, c.weight));
        assertTrue(c.enabled);
        assertTrue(c.tags.isEmpty());
        List<ObareiModel> entries = c.networks.entries;
        assertEquals(1, entries.size());
        assertEquals("ok", entries.get(0).getPlacementId());
        assertEquals(0, entries.get(0).getWeight());
        assertTrue(c.fallbacks.entries.isEmpty());
    }

    @Test
    public void unreadableConfigTextKeepsTheHeldConfig() {
        // One good text sets facebook to kept. The three that follow are unparsable, empty, and
        // one with configs as an array, and none of them may replace the held map.
        ConfigStore.load("{\"configs\":{\"facebook\":{\"app_id\":\"kept\"}}}");
        ConfigStore.load("{not json");
        ConfigStore.load("");
        ConfigStore.load("{\"configs\":[]}");
        assertEquals("kept", ConfigStore.configs.get("facebook").appId);
    }
}
