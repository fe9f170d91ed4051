/*
 * Drives HomeActivity under Robolectric and checks the home screen it builds: a two-page pager of
 * template and saved-design fragments, a filled row list, a bar icon whose centre colour changes
 * with the page, a create button that starts BackgroundActivity, and a banner that stays empty
 * unless the ad view fills. The main test also prints the visible view tree, and any dialog on
 * top, through describe.
 */
package com.jalvofen.logomaker.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.Helpers.PreferenceApp;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.fragment.FragmentSave;
import com.jalvofen.logomaker.fragment.FragmentTemplete;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: HomeActivity as the launcher opens it. StartApp runs this to show the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Runs once before any test in the class, before any activity is built.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsBothPagesAndCreate() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the build because setup() takes the activity through
        // create, start and resume in one call.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The pager must hold exactly two pages, and mFragments must keep templates at index 0 and
        // saved designs at 1.
        assertEquals(2, home.vpMain.getAdapter().getCount());
        assertTrue(home.mFragments.get(0) instanceof FragmentTemplete);
        assertTrue(home.mFragments.get(1) instanceof FragmentSave);
        RecyclerView rows = home.findViewById(R.id.recycler);
        // The adapter is checked for null first because the list may have no adapter while its
        // rows still load; the wait is bounded by 10_000.
        TestUtil.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 10_000);

        View create = home.findViewById(R.id.btnCreate);
        assertNotNull(create);
        StringBuilder screen = new StringBuilder("Home screen (server " + TestUtil.server() + ")\n");
        describe(home.getWindow().getDecorView(), screen, "  ");
        // getLatestDialog can return a dialog that was already dismissed, so isShowing decides
        // whether it is dumped.
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown != null && shown.isShowing()) {
            screen.append("Dialog on top:\n");
            describe(shown.getWindow().getDecorView(), screen, "  ");
        }
        System.out.println(screen);

        // On My designs the bar's icons show against the bar and differ from the other page's.
        ImageView icon = home.findViewById(R.id.img_design);
        // centre reads the icon's current drawable on each call, so the same ImageView gives page
        // 0's colour here and page 1's colour after setCurrentItem.
        int templates = centre(icon);
        home.vpMain.setCurrentItem(1);
        assertNotEquals(templates, centre(icon));
        assertNotEquals(home.getColor(R.color.colorPrimary), centre(icon));

        create.performClick();
        // peek leaves the started intent in place so the wait can see it; getNextStartedActivity
        // then takes it.
        TestUtil.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 5_000);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BackgroundActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * AdView.fill is a static switch: off, the banner gets no child; on, its first child must be
     * the ad view. The finally block turns it off again so later tests start from the same state.
     */
    @Test
    public void bannerHoldsOnlyAFilledNetworksView() {
        new PreferenceApp();
        ViewGroup banner = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.banner);
        // Posted work runs before the children are counted, so a view added late would still fail
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, banner.getChildCount());

        com.yandex.mobile.ads.AdView.fill = true;
        try {
            ViewGroup filled = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.banner);
            TestUtil.idleUntil(() -> filled.getChildCount() > 0, 5_000);
            assertTrue(filled.getChildAt(0) instanceof com.yandex.mobile.ads.AdView);
        } finally {
            com.yandex.mobile.ads.AdView.fill = false;
        }
    }

    /** The colour at the middle of an image view's bitmap. */
    static int centre(ImageView v) {
        // Integer halves pick the pixel: a 48x48 bitmap is sampled at (24, 24), a 5x5 one at (2,
        // 2). A drawable that is not a BitmapDrawable fails the cast.
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Writes each shown view that has an id or a text, indented by depth. */
    static void describe(View v, StringBuilder out, String indent) {
        // A hidden or gone view is skipped together with everything under it.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        // Views with neither an id nor text are left out, such as plain layout wrappers.
        if (!name.isEmpty() || !text.isEmpty()) {
            // A line reads like TextView #title "Logos", or RecyclerView #recycler (12 rows) when
            // the list has an adapter.
            out.append(indent).append(v.getClass().getSimpleName()).append(name.isEmpty() ? "" : " #" + name)
                    .append(text.isEmpty() ? "" : " \"" + text + "\"")
                    .append(v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                            ? " (" + ((RecyclerView) v).getAdapter().getItemCount() + " rows)" : "")
                    .append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children go one step deeper only under a view that was written, so an unnamed
                // FrameLayout passes its own indent on and adds no level.
                describe(g.getChildAt(i), out, name.isEmpty() && text.isEmpty() ? indent : indent + "  ");
            }
        }
    }
}
