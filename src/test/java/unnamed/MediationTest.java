package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.ads.RewardedVideoAd;
import com.ironsource.mediationsdk.IronSource;
import com.saiba.Saiba;
import com.saiba.obarei.IObareiController;
import com.saiba.obarei.IObareiStrategy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.presage.interstitial.optinvideo.PresageOptinVideo;

/** The Saiba strategy hands configured entries to the project's controllers and answers from them. */
@RunWith(RobolectricTestRunner.class)
public class MediationTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @After
    public void noFill() {
        RewardedVideoAd.fill = false;
        PresageOptinVideo.fill = false;
        IronSource.fill = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IObareiStrategy loaded(String key, String id) {
        IObareiStrategy strategy = Saiba.MISERU().configure(new Saiba.SaibaCreator().dl(0).ds(0)
                .add("miseru_admob", "no-controller").add(key, id));
        strategy.load(activity, () -> events.add("loaded"));
        idle();
        return strategy;
    }

    @Test
    public void filledFacebookEntryIsReadyShowsRewardsAndCloses() {
        RewardedVideoAd.fill = true;
        IObareiStrategy strategy = loaded("miseru_facebook", "fb-placement");
        assertEquals(Arrays.asList("loaded"), events);
        assertTrue(strategy.ready(activity));
        IObareiController controller = strategy.resolve(activity);
        assertTrue(controller instanceof FacebookRewardedAd);
        controller.rewarded(() -> events.add("rewarded"));
        controller.closed(() -> events.add("closed"));
        controller.show(activity);
        idle();
        assertEquals(Arrays.asList("loaded", "rewarded", "closed"), events);
        assertFalse(strategy.ready(activity));
    }

    @Test
    public void unfilledEntryEndsTheLoadNotReady() {
        IObareiStrategy strategy = loaded("miseru_facebook", "fb-placement");
        assertEquals(Arrays.asList("loaded"), events);
        assertFalse(strategy.ready(activity));
        assertNull(strategy.resolve(activity));
    }

    @Test
    public void oguryAndIronsourceEntriesGoToTheirControllers() {
        PresageOptinVideo.fill = true;
        IronSource.fill = true;
        assertTrue(loaded("shohin_ogury", "asset|unit").resolve(activity) instanceof PresageRewardedAd);
        assertTrue(loaded("shohin_ironsource", "app-key").resolve(activity) instanceof IronSourceRewardedAd);
        // An ogury id needs both parts: without the separator the load is refused at once.
        assertFalse(loaded("shohin_ogury", "asset-only").ready(activity));
        assertEquals(3, events.size());
    }
}
