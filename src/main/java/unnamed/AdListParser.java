/*
 * Turns a JSON array of ad entries into a Saiba.SaibaCreator. Each element that is a JSON object
 * is read through an AdEntry chain and is added only when the entry is valid. A null array,
 * elements that are not objects and invalid entries are skipped, so the creator can end up with
 * nothing added.
 */
package unnamed;

import com.saiba.Saiba;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListParser {

    public final JSONArray items;
    /**
     * This creator is made once per parser, so calling buildCreator twice adds the same entries
     * again.
     */
    public final Saiba.SaibaCreator creator = new Saiba.SaibaCreator();

    public AdListParser(JSONArray items) {
        this.items = items;
    }

    public Saiba.SaibaCreator buildCreator() {
        if (items != null) {
            for (int i = 0; i < items.length(); i += 1) {
                final JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    final AdEntry entry = AdEntry.create()
                            .parsePriority(item)
                            .parseWeight(item)
                            .parseTags(item)
                            .parseAdUnitId(item)
                            .parseEnabled(item);
                    // An entry that fails isValid is dropped without any signal, and the loop goes
                    // on to the next element.
                    if (entry.isValid()) {
                        creator.add(
                                entry.getPriority(),
                                entry.getWeight(),
                                entry.getTags(),
                                entry.getAdUnitId(),
                                entry.getEnabled()
                        );
                    }
                }
            }
        }
        return creator;
    }
}
