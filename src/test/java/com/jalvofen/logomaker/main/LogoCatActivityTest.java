/*
 * Robolectric tests for LogoCatActivity, which lists poster categories and rows of posters
 * filtered by ratio and category. `open` starts the screen, `rows` flattens `snapData` into a
 * string, and `reload` clicks a control and waits for the rebuilt adapter. The tests cover the
 * ratio and category filters, the see-more grid, and falling back to backup servers. Every check
 * depends on ids and names served by the test server.
 */
package com.jalvofen.logomaker.main;

import static com.jalvofen.logomaker.main.Rows.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.activitys.LogoActivity;
import com.jalvofen.logomaker.adapter.PosterSnapAdapter;
import com.jalvofen.logomaker.model.PosterThumbFull;
import com.jalvofen.logomaker.model.Snap1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Poster categories, rows by ratio and category, see more, and the backup switch. */
@RunWith(RobolectricTestRunner.class)
public class LogoCatActivityTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    /**
     * `sizeposition` 2 is passed in so the see-more test can check that it is carried on to the
     * editor intent.
     */
    private static LogoCatActivity open(String ratio) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LogoCatActivity.class)
                .putExtra("ratio", ratio).putExtra("sizeposition", 2);
        return Robolectric.buildActivity(LogoCatActivity.class, i).setup().get();
    }

    /** The rows shown, as "name:ids " each. */
    private static String rows(LogoCatActivity a) {
        StringBuilder out = new StringBuilder();
        for (Object o : a.snapData) {
            out.append(((Snap1) o).getText()).append(':');
            for (PosterThumbFull p : ((Snap1) o).getList()) {
                out.append(p.getPost_id()).append(',');
            }
            out.append(' ');
        }
        return out.toString().trim();
    }

    /** Clicks v and waits for the rows it reloads. */
    private static void reload(LogoCatActivity a, View v) {
        // Waits for a different adapter instance, not for its contents. A click that does not
        // replace `snapAdapter` therefore times out after 10 seconds.
        PosterSnapAdapter before = a.snapAdapter;
        v.performClick();
        TestUtil.idleUntil(() -> a.snapAdapter != before, 10_000);
    }

    @Test
    public void listsCategoriesAndPostersOfTheChosenRatioAndCategory() {
        LogoCatActivity a = open("1:1");
        RecyclerView cats = a.findViewById(R.id.rv_cat_list);
        TestUtil.idleUntil(() -> a.snapAdapter != null && cats.getAdapter() != null, 10_000);
        assertEquals(View.GONE, a.findViewById(R.id.loading_view).getVisibility());
        // Three categories are listed, and the 1:1 ratio shows only some posters of each.
        assertEquals(3, cats.getAdapter().getItemCount());
        assertEquals("Business:101,102,104, Food:201,203, Sports:303,", rows(a));
        assertEquals(3, a.recyclerView.getAdapter().getItemCount());

        // The ratio button shows the ratio panel and hides the category panel. Picking `cv_image2`
        // hides the panel again and reloads the rows with a different set of ids.
        a.findViewById(R.id.iv_ratio_sel).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_select_ratio).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_select_cat).getVisibility());
        reload(a, a.findViewById(R.id.cv_image2));
        assertEquals(View.GONE, a.findViewById(R.id.rl_select_ratio).getVisibility());
        assertEquals("Business:103,105, Food:202, Sports:301,302,304,", rows(a));

        // Picking category 1 (Food) keeps the current ratio, leaving only 202. The all-ratios card
        // then gives every Food poster, and the all-categories card gives every poster.
        reload(a, item(cats, 1));
        assertEquals("Food:202,", rows(a));
        reload(a, a.findViewById(R.id.cv_image_all));
        assertEquals("Food:201,202,203,", rows(a));
        reload(a, a.findViewById(R.id.cv_cat_all));
        assertEquals("Business:101,102,103,104,105, Food:201,202,203, Sports:301,302,303,304,", rows(a));
    }

    @Test
    public void seeMoreGridOpensThePosterAndClosesTheDialog() {
        // With ratio "0", the first row's see-more dialog shows 5 Business posters under the
        // upper-case title "BUSINESS".
        LogoCatActivity a = open("0");
        TestUtil.idleUntil(() -> a.snapAdapter != null, 10_000);
        item(a.recyclerView, 0).findViewById(R.id.tv_see_more).performClick();
        assertTrue(a.dialog.isShowing());
        assertEquals("BUSINESS", ((TextView) a.dialog.findViewById(R.id.tv_cat_name)).getText().toString());
        RecyclerView grid = a.dialog.findViewById(R.id.rv_sub_list);
        assertEquals(5, grid.getAdapter().getItemCount());
        // Grid cell 2 is poster 103 of category 1. It opens LogoActivity for result with request
        // code 1124 and closes the dialog first.
        item(grid, 2).findViewById(R.id.iv_image).performClick();
        assertFalse(a.dialog.isShowing());
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1124, r.requestCode);
        assertEquals(LogoActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(103, r.intent.getIntExtra("pos_id", -1));
        assertEquals(1, r.intent.getIntExtra("cat_id", -1));
        assertEquals(2, r.intent.getIntExtra("sizeposition", -1));
        assertEquals("MY_TEMP", r.intent.getStringExtra("Temp_Type"));
    }

    @Test
    public void anErrorSwitchesToTheBackupServers() {
        // Makes the primary base URL fail. The screen must still load after a single attempt, and
        // every primary URL constant must then equal its backup. The rows match those of the ratio
        // reached through `cv_image2` in the first test.
        Constants.BASE_URL = TestUtil.server() + "/down/";
        LogoCatActivity a = open("3:4");
        RecyclerView cats = a.findViewById(R.id.rv_cat_list);
        TestUtil.idleUntil(() -> a.snapAdapter != null && cats.getAdapter() != null, 10_000);
        assertEquals(3, cats.getAdapter().getItemCount());
        assertEquals(1, a.isLodingCount);
        assertEquals(Constants.BASE_URL_BACKUP, Constants.BASE_URL);
        assertEquals(Constants.BASE_URL_LOGO_BACKUP, Constants.BASE_URL_LOGO);
        assertEquals(Constants.BASE_STICKER_URL_BACKUP, Constants.BASE_STICKER_URL);
        assertEquals(Constants.BASE_IMAGE_BACKUP, Constants.BASE_IMAGE);
        assertEquals(Constants.logoURL_BACKUP, Constants.logoURL);
        assertEquals("Business:103,105, Food:202, Sports:301,302,304,", rows(a));
    }

    @Test
    public void aFailingBackupIsNotTriedAgain() {
        // With both primary and backup URLs failing, the loop keeps the main looper running for
        // 1.5 s so any further retry could happen. Afterwards the count is still 1, the backup URL
        // remains in place, and no rows appear, leaving the loading view visible.
        Constants.BASE_URL = TestUtil.server() + "/down/";
        Constants.BASE_URL_BACKUP = TestUtil.server() + "/down/too/";
        LogoCatActivity a = open("1:1");
        TestUtil.idleUntil(() -> a.isLodingCount == 1, 10_000);
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(1, a.isLodingCount);
        assertEquals(Constants.BASE_URL_BACKUP, Constants.BASE_URL);
        assertNull(a.snapAdapter);
        assertEquals(View.VISIBLE, a.findViewById(R.id.loading_view).getVisibility());
    }
}
