/*
 * Robolectric test for BackgroundActivity's list of background categories from the test server.
 * Each row has a title and its own inner list of thumbnails. Tapping a thumbnail starts the crop
 * screen for result.
 */
package com.jalvofen.logomaker.main;

import static com.jalvofen.logomaker.main.Rows.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.activitys.BackgroundActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BackgroundActivity's rows of server backgrounds (SnapAdapter) and a tap on a row's thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRowsTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    @Test
    public void rowsShowEachCategorysThumbnailsAndATapTakesThatBackground() {
        BackgroundActivity a = Robolectric.buildActivity(BackgroundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)).setup().get();
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // The outer adapter is only set once the server's answer arrives, so the test waits for
        // it.
        TestUtil.idleUntil(() -> rows.getAdapter() != null, 10_000);
        // The rows must appear in this order, with these thumbnail counts: Nature 4, Abstract 3,
        // Texture 5.
        String[] names = {"Nature", "Abstract", "Texture"};
        int[] counts = {4, 3, 5};
        for (int i = 0; i < 3; i++) {
            View row = item(rows, i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_snap_title)).getText().toString());
            assertEquals(counts[i], ((RecyclerView) row.findViewById(R.id.rv_snap)).getAdapter().getItemCount());
        }
        // Takes the third thumbnail of the Abstract row, after waiting for its image load to end.
        View thumb = item((RecyclerView) item(rows, 1).findViewById(R.id.rv_snap), 2);
        TestUtil.idleUntil(() -> thumb.findViewById(R.id.progressBar1).getVisibility() == View.GONE, 10_000);
        // The stub's picture, not the 24 px placeholder or error art.
        assertTrue(((ImageView) thumb.findViewById(R.id.iv_image)).getDrawable().getIntrinsicWidth() > 24);
        thumb.performClick();
        // The tap leads to a UCropActivity started for result. Its start may come later, so the
        // test polls for it instead of reading it at once.
        TestUtil.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 10_000);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
    }
}
