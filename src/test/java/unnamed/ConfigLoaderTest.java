/*
 * Tests the config fetch that the app schedules for itself, against real HTTP servers under
 * Robolectric. Each test idles the main looper through 15 s of fake time so the scheduled fetch
 * runs, then polls for its outcome, which arrives from another thread. The static ConfigStore map
 * is emptied before each test. A test that needs its own answers starts a local HttpServer and
 * points AdConstants.CONFIG_URL_BASE at it. A success saves the text and loads it; a failed
 * connection loads the saved copy; a non-200 answer loads nothing; and only a success counts
 * toward the 60 s limit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jalvofen.logomaker.TestUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The app's own scheduled fetch: save and load, the kept copy on failure, the 60 s rate limit. */
@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    private static final String SAVED = "{\"configs\":{\"ogury\":{\"app_id\":\"saved\"}}}";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Counts requests that reach the local server; it is atomic because the server's thread
     * increments it while the test thread reads it.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Read on the server's thread at each request, so a change made before the fetch takes effect;
     * volatile so that thread sees the change.
     */
    private volatile int status = 200;
    private HttpServer local;

    @Before
    public void clearStore() {
        // The map is static and outlives each test, so it is replaced here and every test starts
        // with nothing loaded.
        ConfigStore.configs = new LinkedHashMap<>();
    }

    @After
    public void stopLocal() {
        // Stop with delay 0 frees the port at once; local stays null in tests that never start
        // their own server.
        if (local != null) local.stop(0);
    }

    /** Points the loader at a local server answering `status` with a config naming `appId`. */
    private void serveLocally(String appId) throws Exception {
        local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A context matches every path under /config/, so whatever file name the loader appends
        // still reaches this handler.
        local.createContext("/config/", ex -> {
            byte[] body = ("{\"configs\":{\"facebook\":{\"app_id\":\"" + appId + "\"}}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // The request is counted only after the exchange closes, so a test that sees the count
            // rise knows the whole answer has gone out.
            hits.incrementAndGet();
        });
        local.start();
        // The fetch reads this base only when it runs, after wait15s, so setting it here redirects
        // the fetch scheduled at app start.
        AdConstants.CONFIG_URL_BASE = "http://127.0.0.1:" + local.getAddress().getPort() + "/config/";
    }

    private File saved() {
        return new File(ConfigLoader.getConfigPath(app));
    }

    private static void wait15s() {
        // Moves the main looper's fake clock forward 15 s and runs every task due in that window,
        // which includes the fetch scheduled at app start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    }

    @Test
    public void appStartFetchesStubConfigSavesAndLoadsIt() throws Exception {
        wait15s();
        // The fetch completes off the main thread, so the test polls for the loaded map, with
        // 10000 as the limit.
        TestUtil.idleUntil(() -> ConfigStore.configs.containsKey("facebook"), 10000);
        // The saved copy must match the served file byte for byte, with both sides read as UTF-8.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/data/config.json")), StandardCharsets.UTF_8),
                FileStore.read(saved()));
        assertEquals(3, ConfigStore.configs.size());
        NetworkConfig ogury = ConfigStore.configs.get("ogury");
        assertEquals("stub-ogury-asset|stub-ogury-rewarded", ogury.networks.entries.get(0).getPlacementId());
        assertTrue(ogury.testMode);
        // A successful fetch records its time, so another fetch within 60 s is refused.
        assertFalse(RateLimiter.allow(AdConstants.RATE_LIMIT_KEY, 60));
    }

    @Test
    public void secondFetchWithin60sIsHeldThenGoesOut() throws Exception {
        serveLocally("first");
        wait15s();
        TestUtil.idleUntil(() -> ConfigStore.configs.containsKey("facebook"), 10000);
        assertEquals(1, hits.get());

        // A second fetch follows straight away. After the looper wait and a short real sleep that
        // gives any stray request time to land, the server must still count only one.
        ConfigLoader.getInstance().scheduleFetch(app);
        wait15s();
        Thread.sleep(300);
        assertEquals(1, hits.get());

        // 60 s after the saved fetch the next one goes out.
        PreferenceStore.getInstance().putLong(AdConstants.RATE_LIMIT_KEY, RateLimiter.currentTime() - 60);
        ConfigLoader.getInstance().scheduleFetch(app);
        wait15s();
        TestUtil.idleUntil(() -> hits.get() == 2, 10000);
    }

    @Test
    public void failedFetchLoadsTheSavedCopy() throws Exception {
        FileStore.write(saved().getPath(), SAVED);
        // Binding port 0 takes a free port, and closing the socket at the end of the try leaves
        // nothing listening there, so the fetch's connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            AdConstants.CONFIG_URL_BASE = "http://127.0.0.1:" + closed.getLocalPort() + "/config/";
        }
        wait15s();
        // With the connection failed, the saved copy is loaded, so ogury can only have come from
        // SAVED.
        TestUtil.idleUntil(() -> ConfigStore.configs.containsKey("ogury"), 10000);
        assertEquals(SAVED, FileStore.read(saved()));
        // A failed fetch leaves the file as it was and records no time.
        assertTrue(RateLimiter.allow(AdConstants.RATE_LIMIT_KEY, 60));
    }

    @Test
    public void non200KeepsTheSavedFileLoadsNothingAndRecordsNoTime() throws Exception {
        FileStore.write(saved().getPath(), SAVED);
        // Unlike a failed connection, a 500 answer loads neither its own body nor the saved copy.
        status = 500;
        serveLocally("error");
        wait15s();
        TestUtil.idleUntil(() -> hits.get() == 1, 10000);
        Thread.sleep(300);
        assertEquals(SAVED, FileStore.read(saved()));
        assertTrue(ConfigStore.configs.isEmpty());
        assertTrue(RateLimiter.allow(AdConstants.RATE_LIMIT_KEY, 60));
    }
}
