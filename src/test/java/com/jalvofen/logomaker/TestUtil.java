/*
 * Test helpers shared by the Robolectric tests. server() returns the one stub server address for
 * the JVM, and idleUntil() pumps the main looper while background threads finish their work.
 */
package com.jalvofen.logomaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvofen.logomaker.stubserver.StubServer;

import java.util.function.BooleanSupplier;

/** Shared test helpers: the stub server (started once, before the app reads its setting) and an idle loop. */
public final class TestUtil {
    private static String server;

    private TestUtil() {
    }

    /** Starts the stub server once on a free port and points the app's setting at it; call it from @BeforeClass, which runs before the app starts. */
    public static synchronized String server() {
        if (server == null) {
            // Sandboxes with other configs load this class again: they share the first one's server.
            server = System.getProperty(applicationMyapp.SERVER_SETTING);
            if (server == null) {
                server = StubServer.startOnFreePort();
                System.setProperty(applicationMyapp.SERVER_SETTING, server);
            }
        }
        return server;
    }

    /** Runs the main looper until done holds (network and image threads post back to it). */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) {
        // The deadline is wall-clock time; each round idles the looper, then sleeps 10 ms so
        // network and image threads can post. Example: with timeoutMs 10_000 and done staying
        // false, an AssertionError follows after about ten seconds; an interrupt also becomes an
        // AssertionError.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
