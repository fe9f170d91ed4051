// Stand-in for a GPU image filter library (kept here under its obfuscated names), which no registry
// here serves in a form that runs off a GPU: bq is its image holder, which runs the filter (cw)
// over a bitmap in software.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class bq {
    private cw filter;

    public bq(Context context) {
    }

    /** Sets the filter. */
    public void a(cw filter) {
        this.filter = filter;
    }

    /** Asks for a render; in software the filter runs in b(), so nothing is pending here. */
    public void a() {
    }

    /** Returns a new bitmap: bitmap with the filter applied. */
    public Bitmap b(Bitmap bitmap) {
        return filter.b(bitmap);
    }
}
