/*
 * Robolectric tests of the rating dialog, both at HomeActivity's start and from the settings Rate
 * Us button, and of ActivitySubcription with no billing service. They check which star sets which
 * title, that OK saves the rated flag, and that only five stars send the user to the store page.
 * They also check that premium is set only by the purchase callback, never by the buy button
 * alone.
 */
package com.jalvofen.logomaker.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.activitys.HomeActivity;
import com.jalvofen.logomaker.activitys.activitySettings;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The rating dialog at start and in settings, and the subscription screen while billing is absent. */
@RunWith(RobolectricTestRunner.class)
public class RatingAndSubscriptionTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    @Before
    public void freshPreferences() {
        // New preferences hold no rating, so HomeActivity shows the rating dialog on start.
        new PreferenceApp();
    }

    private static void drainStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the screen started before the step under test
        }
    }

    @Test
    public void ratingAtStartSavesTheFlagAndOnlyFiveStarsOpenTheStore() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // The done area stays hidden until a star is tapped.
        View done = rating.findViewById(R.id.layoutRateDone);
        assertEquals(View.GONE, done.getVisibility());

        rating.findViewById(R.id.btnStar5).performClick();
        rating.findViewById(R.id.btnStar4).performClick(); // the last star tapped decides
        assertEquals(View.VISIBLE, done.getVisibility());
        // The title is matched exactly as the app's text gives it.
        assertEquals("Exellent!", ((TextView) rating.findViewById(R.id.txtTitle)).getText().toString());
        drainStarted(home);
        // OK after four stars saves the flag but opens no store page.
        rating.findViewById(R.id.btnOk).performClick();
        assertFalse(rating.isShowing());
        assertTrue(PreferenceApp.getInstance().getRating());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Rated: the next start shows no rating dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        // Counting the shown dialogs before and after proves that no new one appeared, since
        // getLatestDialog would still return the old one.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsRateUsFifthStarThenOkOpensTheStorePage() {
        // NATIVE graphics mode gives real bitmaps, so the star's pixels can be read below.
        activitySettings settings = Robolectric.buildActivity(activitySettings.class).setup().get();
        settings.findViewById(R.id.btnRateUs).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        // Star 2 sets the title Okay; star 5 then sets the thank-you text.
        rating.findViewById(R.id.btnStar2).performClick();
        assertEquals("Okay", ((TextView) rating.findViewById(R.id.txtTitle)).getText().toString());
        rating.findViewById(R.id.btnStar5).performClick();
        assertEquals("Thanks for loving us!", ((TextView) rating.findViewById(R.id.txtThank)).getText().toString());
        // Tapped stars fill in amber.
        Bitmap star = ((BitmapDrawable) ((ImageView) rating.findViewById(R.id.btnStar5)).getDrawable()).getBitmap();
        int filled = star.getPixel(star.getWidth() / 2, star.getHeight() / 2);
        // Amber check: the centre pixel's red must exceed its blue by more than 100.
        assertTrue(Color.red(filled) > Color.blue(filled) + 100);
        assertNull(shadowOf(settings).getNextStartedActivity());

        rating.findViewById(R.id.btnOk).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Five stars and OK start a view intent for the store's market URI of this package, and
        // the flag is saved.
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
        assertTrue(PreferenceApp.getInstance().getRating());

        // With no store app and no browser, OK only closes the dialog.
        shadowOf(settings.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException
        // for an intent that nothing resolves. This pass shows that the dialog still closes and no
        // start is recorded.
        settings.findViewById(R.id.btnRateUs).performClick();
        rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.btnStar5).performClick();
        rating.findViewById(R.id.btnOk).performClick();
        assertFalse(rating.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void subscriptionStaysUnpaidUntilBillingReportsAPurchase() {
        ActivitySubcription sub = Robolectric.buildActivity(ActivitySubcription.class).setup().get();
        TextView status = sub.findViewById(R.id.txtSubStatus);
        // Before any purchase, the status says not subscribed.
        assertTrue(status.getText().toString().contains("not subscribed"));

        // Tapping the yearly plan without billing changes neither the status, the premium flag nor
        // the ads.
        sub.findViewById(R.id.btnSubYear).performClick();
        assertTrue(status.getText().toString().contains("not subscribed"));
        assertFalse(PreferenceApp.getInstance().getpremium());
        assertTrue(Common.getInstance().isShowRewardAds());

        // The billing callback, as the library calls it after a purchase.
        sub.onProductPurchased(ActivitySubcription.SKU_YEAR, null);
        // Called with SKU_YEAR and null details, the callback sets premium, which then stops
        // reward ads.
        assertTrue(PreferenceApp.getInstance().getpremium());
        assertFalse(Common.getInstance().isShowRewardAds());
    }
}
