// Stand-in for the com.saiba ad-mediation library, which no registry here serves: a configured strategy.
package com.saiba.obarei;

import android.app.Activity;

public interface IObareiStrategy {

    /** Loads every controller; the callback (may be null) runs once, when one is ready or all failed. */
    void load(Activity activity, Runnable callback);

    boolean ready(Activity activity);

    /** The first ready controller in configured order, or null. */
    IObareiController resolve(Activity activity);
}
