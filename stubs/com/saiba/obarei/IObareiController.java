// Stand-in for the com.saiba ad-mediation library, which no registry here serves: one ad controller.
package com.saiba.obarei;

import android.app.Activity;

/**
 * One ad the strategy resolved. The callbacks run once, for the show they were registered for.
 */
public interface IObareiController {

    void closed(Runnable callback);

    void failed(Runnable callback);

    void rewarded(Runnable callback);

    void show(Activity activity);

    void destroy();
}
