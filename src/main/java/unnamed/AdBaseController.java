/*
 * Keeps the state one ad controller shares with its subclasses: load and show flags, a show
 * cooldown, a pending timeout, and four lists of registered callbacks. Subclasses call the notify
 * methods, and those methods decide which lists run and which are dropped. Load waiters and
 * failure callbacks run once and are then removed; a close or an error also clears the lists for
 * the current show.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.saiba.obarei.IObareiController;
import com.saiba.obarei.ObareiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of one ad controller: the configured entry (model), the load state, the show
 * spacing, and the callbacks the strategy and the app register. All of it runs on the main thread.
 */
public abstract class AdBaseController implements IObareiController {

    private static final String TAG = "AdBaseController";

    /** The configured entry this controller serves; its placement id is the network's ad id. */
    public ObareiModel model;
    /** The pending load timeout, or null. */
    public TimeoutCallback timeoutTask;
    /** Milliseconds after a show before this controller may load again (the creator's ds). */
    public long showDelay;
    /** The time (ms) before which canShow() is false; set by recordExpiry() at each show. */
    public long expiry;
    /**
     * True from notifyLoading until a ready, an error or a timeout ends the load.
     */
    public boolean isLoading;

    /**
     * Bound to the main looper, so posted tasks such as the timeout run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Run once when the current load ends, loaded or failed (the strategy waits through these).
    private final List<Runnable> settledCallbacks = new ArrayList<>();
    private final List<Runnable> failedCallbacks = new ArrayList<>();
    private final List<Runnable> closedCallbacks = new ArrayList<>();
    private final List<Runnable> rewardedCallbacks = new ArrayList<>();

    public abstract void load(Activity activity);

    public abstract boolean checkReady(Activity activity);

    /** The network name this controller serves (one of the AdConstants networks). */
    public abstract String getNetwork();

    public Handler getHandler() {
        return handler;
    }

    public boolean loading() {
        return isLoading;
    }

    public boolean canShow() {
        // An expiry of 0, before any show, always allows a show.
        return System.currentTimeMillis() >= expiry;
    }

    public boolean ready(Activity activity) {
        // Any exception from the subclass's check counts as not ready, so callers get only a yes
        // or a no.
        try {
            return checkReady(activity);
        } catch (Exception e) {
            return false;
        }
    }

    public void recordExpiry() {
        // With a showDelay of 30000, canShow stays false for 30 s after this call.
        expiry = System.currentTimeMillis() + showDelay;
    }

    public void settled(Runnable callback) {
        settledCallbacks.add(callback);
    }

    @Override
    public void failed(Runnable callback) {
        failedCallbacks.add(callback);
    }

    @Override
    public void closed(Runnable callback) {
        closedCallbacks.add(callback);
    }

    @Override
    public void rewarded(Runnable callback) {
        rewardedCallbacks.add(callback);
    }

    public void notifyLoading() {
        // Only raises the flag; the timeout is scheduled elsewhere.
        isLoading = true;
    }

    public void notifyReady() {
        endLoad();
        // The list is cleared before it runs, so a callback that registers again waits for the
        // next load rather than running now.
        runAll(take(settledCallbacks));
    }

    public void notifyLoaded() {
        Log.d(TAG, getNetwork() + " loaded");
        notifyReady();
    }

    public void notifyImpression() {
        Log.d(TAG, getNetwork() + " displayed");
    }

    public void notifyRewarded() {
        // Runs on a copy without clearing, so rewarded callbacks stay registered until a close or
        // an error drops them.
        runAll(new ArrayList<>(rewardedCallbacks));
    }

    /** A close ends the show: its callbacks run once and are then dropped. */
    public void notifyClosed() {
        // The failed and rewarded lists are emptied before the close callbacks run, so whatever
        // those callbacks register lasts until the next show.
        final List<Runnable> callbacks = take(closedCallbacks);
        rewardedCallbacks.clear();
        failedCallbacks.clear();
        runAll(callbacks);
    }

    public void notifyError(int code) {
        notifyError(code, AdConstants.EMPTY);
    }

    /** A load or show error ends both: no close follows, so the show's callbacks are dropped. */
    public void notifyError(int code, String message) {
        Log.d(TAG, getNetwork() + " error " + code + " " + message);
        // Ends the load first, so a pending timeout cannot later run the failure path a second
        // time.
        endLoad();
        closedCallbacks.clear();
        rewardedCallbacks.clear();
        invokeFailedCallbacksAndReset();
    }

    /** Runs the failed callbacks and the load waiters once, and drops them. */
    public void invokeFailedCallbacksAndReset() {
        final List<Runnable> callbacks = take(failedCallbacks);
        // Load waiters are released along with the failure callbacks, so anything waiting on this
        // load stops waiting.
        callbacks.addAll(take(settledCallbacks));
        runAll(callbacks);
    }

    public void onLoadTimeout() {
        timeoutTask = null;
        // A timeout that arrives after the load has already ended does nothing.
        if (!isLoading) {
            return;
        }
        isLoading = false;
        // The flag is cleared before destroy() and the callbacks run, so later notify calls see no
        // active load.
        destroy();
        invokeFailedCallbacksAndReset();
    }

    private void endLoad() {
        isLoading = false;
        if (timeoutTask != null) {
            // Removing the task from the queue and calling cancel() both keep a stale timeout from
            // firing.
            handler.removeCallbacks(timeoutTask);
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    private static List<Runnable> take(List<Runnable> list) {
        // Copies, then empties the list, so each callback runs once, and the loop can run while
        // callbacks add to the original list.
        final List<Runnable> copy = new ArrayList<>(list);
        list.clear();
        return copy;
    }

    private static void runAll(List<Runnable> callbacks) {
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }
}
