/*
 * Rate-limits an action by comparing the current time in whole seconds with a timestamp saved
 * through PreferenceStore.
 */
package unnamed;

/**
 * Allows an action when no time is saved under its key, or the saved time (seconds) lies at least
 * the given number of seconds back.
 */
public class RateLimiter {

    public static long currentTime() {
        return System.currentTimeMillis() / 1000L;
    }

    public static boolean allow(String key, long seconds) {
        final long last = PreferenceStore.getInstance().getLong(key, -1L);
        // -1 marks a key that was never saved. Example: saved 1000, now 1060 and seconds 60 give
        // 60 >= 60, so the action is allowed; at 1059 it is not.
        return last < 0 || currentTime() - last >= seconds;
    }
}
