/*
 * Robolectric tests for FragmentTemplete, the first page of HomeActivity. It loads template
 * categories from the test server into a list of rows, each with its own list of thumbnails. A tap
 * on a thumbnail, or on a cell of the see-more dialog grid, starts LogoActivity for that poster.
 * The tests also check that rebuilding the page's view does not double the rows, and that a failed
 * load hides the loading view.
 */
package com.jalvofen.logomaker.fragment;

import static com.jalvofen.logomaker.main.Rows.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.activitys.HomeActivity;
import com.jalvofen.logomaker.activitys.LogoActivity;
import com.jalvofen.logomaker.main.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home page's templates from the server, their see-more grid and the editor they open. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTempleteTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    /**
     * Grants the camera and storage permissions before the activity is built, so its fragments
     * start with them granted.
     */
    private static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Checks the intent for a template poster. A `loadUserFrame` default of true means a missing
     * extra fails the check, as does any `sizeposition` other than 0.
     */
    private static void assertEditor(HomeActivity home, int posId, int catId) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(posId, next.getIntExtra("pos_id", -1));
        assertEquals(catId, next.getIntExtra("cat_id", -1));
        assertEquals("MY_TEMP", next.getStringExtra("Temp_Type"));
        assertFalse(next.getBooleanExtra("loadUserFrame", true));
        assertEquals(0, next.getIntExtra("sizeposition", -1));
    }

    @Test
    public void templateRowsShowThumbnailsAndOpenPostersDirectlyAndFromSeeMore() {
        HomeActivity home = home();
        FragmentTemplete page = (FragmentTemplete) home.mFragments.get(0);
        // `snapAdapter` stays null until the server's answer is handled, so the test waits up to
        // 10 seconds for it.
        TestUtil.idleUntil(() -> page.snapAdapter != null, 10_000);
        assertEquals(View.GONE, page.loading_view.getVisibility());
        assertEquals(3, page.snapAdapter.getItemCount());
        // The last category of the answer is the first row.
        View row = item(page.recyclerView, 0);
        assertEquals("Sports", ((TextView) row.findViewById(R.id.tv_snap_title)).getText().toString());
        RecyclerView thumbs = row.findViewById(R.id.rv_snap);
        // The first row, Sports, holds 4 thumbnails.
        assertEquals(4, thumbs.getAdapter().getItemCount());
        View thumb = item(thumbs, 0);
        // The progress bar is hidden once the image load ends, whether it succeeded or not. The
        // width check that follows tells the two outcomes apart.
        TestUtil.idleUntil(() -> thumb.findViewById(R.id.progressBar1).getVisibility() == View.GONE, 10_000);
        ImageView image = thumb.findViewById(R.id.iv_image);
        // The stub's picture, not the 24 px placeholder or error art.
        assertTrue(image.getDrawable().getIntrinsicWidth() > 24);

        image.performClick();
        // The first Sports thumbnail is poster 301 of category 3.
        assertEditor(home, 301, 3);

        // See more opens a dialog with the category's full grid. Tapping grid cell 2 closes the
        // dialog and opens poster 303.
        row.findViewById(R.id.tv_see_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sports", ((TextView) dialog.findViewById(R.id.tv_cat_name)).getText().toString());
        RecyclerView grid = dialog.findViewById(R.id.rv_sub_list);
        assertEquals(4, grid.getAdapter().getItemCount());
        item(grid, 2).findViewById(R.id.iv_image).performClick();
        assertFalse(dialog.isShowing());
        assertEditor(home, 303, 3);

        // A view made again (the pager detaches and attaches the page) shows each category once.
        Object before = page.snapAdapter;
        // Detaching and attaching with `commitNow` rebuilds the fragment's view at once. The test
        // then waits for a new adapter instance and checks it still holds 3 categories, not 6.
        home.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        TestUtil.idleUntil(() -> page.snapAdapter != before, 10_000);
        assertEquals(3, page.snapAdapter.getItemCount());
    }

    @Test
    public void aServerErrorHidesTheLoadingView() {
        // Points BASE_URL at a "/down/" path of the test server, which the test expects to fail.
        // After one attempt, counted by `isLodingCount`, there is no adapter and the loading view
        // must be hidden.
        Constants.BASE_URL = TestUtil.server() + "/down/";
        HomeActivity home = home();
        FragmentTemplete page = (FragmentTemplete) home.mFragments.get(0);
        TestUtil.idleUntil(() -> page.isLodingCount == 1, 10_000);
        assertNull(page.snapAdapter);
        assertEquals(View.GONE, page.loading_view.getVisibility());
    }
}
