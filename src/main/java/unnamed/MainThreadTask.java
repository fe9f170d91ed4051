/*
 * A Runnable that posts its abstract execute method to the main looper, unless cancel was called
 * before run. Calling cancel after run has already posted does not stop execute.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadTask implements Runnable {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean cancelled;

    public abstract void execute();

    public final void cancel() {
        cancelled = true;
    }

    @Override
    public final void run() {
        if (cancelled) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }
}
