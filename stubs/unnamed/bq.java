// Stand-in for a GPU image filter library (kept here under its obfuscated names), which no registry
// here serves in a form that runs off a GPU: bq is its image holder, which runs the filter (cw)
// over a bitmap in software.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class bq {
    private final Context context;
    private cw filter;
    private Bitmap image;

    public bq(Context context) {
        this.context = context;
    }

    /** Sets the filter. */
    public void a(cw filter) {
        this.filter = filter;
    }

    /** Drops the image of an earlier pass. */
    public void a() {
        image = null;
    }

    /** Returns a new bitmap: bitmap with the filter applied (a copy when no filter is set). */
    public Bitmap b(Bitmap bitmap) {
        image = filter == null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : filter.b(bitmap);
        return image;
    }
}
