/*
 * Robolectric test for LogoCateListActivity. It loads one category's posters, chosen by the
 * `cat_id` extra, and shows them in a list. Tapping a poster starts LogoActivity for result with
 * that poster's ids.
 */
package com.jalvofen.logomaker.main;

import static com.jalvofen.logomaker.main.Rows.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.activitys.LogoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** One category's posters through Retrofit, and the editor a poster opens. */
@RunWith(RobolectricTestRunner.class)
public class LogoCateListActivityTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    private static LogoCateListActivity open(int catId) {
        // `cat_id` 2 selects the Food posters, of which 202 sits at position 1.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LogoCateListActivity.class).putExtra("cat_id", catId);
        return Robolectric.buildActivity(LogoCateListActivity.class, i).setup().get();
    }

    @Test
    public void listsTheCategorysPostersAndOpensOne() {
        LogoCateListActivity a = open(2);
        RecyclerView list = a.findViewById(R.id.se_recycler);
        // Waits for the first answer, then clears the adapter and calls `getPosterList` again.
        // This checks that an answer arriving after the screen is fully up still fills the list.
        TestUtil.idleUntil(() -> list.getAdapter() != null, 10_000);
        // An answer that comes once the screen is up, as from a slow server, must still show.
        list.setAdapter(null);
        shadowOf(Looper.getMainLooper()).idle();
        a.getPosterList();
        TestUtil.idleUntil(() -> list.getAdapter() != null, 10_000);
        assertEquals(3, list.getAdapter().getItemCount());
        // Tapping the picture of item 1 opens poster 202 of category 2 with request code 1124,
        // marked as a template.
        item(list, 1).findViewById(R.id.kenBurnsView).performClick();
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1124, r.requestCode);
        assertEquals(LogoActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(202, r.intent.getIntExtra("pos_id", -1));
        assertEquals(2, r.intent.getIntExtra("cat_id", -1));
        assertEquals("MY_TEMP", r.intent.getStringExtra("Temp_Type"));
    }

}
