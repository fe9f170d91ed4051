/*
 * Checks the two routes SelectTumbSizeActivity takes for a tapped size, under Robolectric. open()
 * starts the screen with a fixed set of category extras, can recreate it, and then taps the item
 * at position 1 of the size list. Each test then reads what the shadow activity recorded. Outside
 * the editor, the tap must start BackgroundActivity with the size and every category extra. From
 * the editor, it must start BackgroundActivity for result, and the answer fed back must be
 * returned as the screen's own result before the screen finishes.
 */
package com.jalvofen.logomaker.main;

import static com.jalvofen.logomaker.main.Rows.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.activitys.BackgroundActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** A size from the grid goes to BackgroundActivity; from the editor, its answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class SelectTumbSizeActivityTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    /**
     * The extra values are arbitrary, chosen only so their forwarded copies can be compared, and
     * fromEditing selects the for-result route. With recreated set, the tap lands on the new
     * instance made by recreate(), so the test checks that the category extras survive recreation.
     */
    private static SelectTumbSizeActivity open(boolean fromEditing, boolean recreated) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectTumbSizeActivity.class)
                .putExtra("STRING_I_NEED", "frame").putExtra("cat_name", "Logos").putExtra("id", 7)
                .putExtra("clickFlag", 2).putExtra("isFromEditing", fromEditing);
        ActivityController<SelectTumbSizeActivity> c = Robolectric.buildActivity(SelectTumbSizeActivity.class, i).setup();
        // recreate() swaps in a new activity inside the same controller, so get() must come after
        // it to reach the live instance.
        SelectTumbSizeActivity a = (recreated ? c.recreate() : c).get();
        item((RecyclerView) a.findViewById(R.id.rv_type_thumb), 1).performClick();
        return a;
    }

    @Test
    public void aSizeTapOpensBackgroundsWithThatSize() {
        assertSizeTapOpensBackgrounds(false);
        // A screen made again (e.g. on rotation) still forwards the category.
        assertSizeTapOpensBackgrounds(true);
    }

    private static void assertSizeTapOpensBackgrounds(boolean recreated) {
        SelectTumbSizeActivity a = open(false, recreated);
        // The shadow returns and removes the oldest recorded plain start; one tap should have
        // recorded exactly one.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BackgroundActivity.class.getName(), next.getComponent().getClassName());
        // The tapped position travels as pos, with the width and height the activity ties to it: 1
        // gives 851 by 315.
        assertEquals(1, next.getIntExtra("pos", -1));
        assertEquals(851, next.getIntExtra("w", -1));
        assertEquals(315, next.getIntExtra("h", -1));
        // Every category extra given in open() must reach BackgroundActivity unchanged.
        assertEquals("frame", next.getStringExtra("STRING_I_NEED"));
        assertEquals("Logos", next.getStringExtra("cat_name"));
        assertEquals(7, next.getIntExtra("id", -1));
        assertEquals(2, next.getIntExtra("clickFlag", -1));
    }

    @Test
    public void fromTheEditorTheAnswerIsPassedBack() {
        SelectTumbSizeActivity a = open(true, false);
        // From the editor the tap must be a start for result with request code 4; a plain start
        // would leave nothing here and the test would fail.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(4, r.requestCode);
        // receiveResult delivers the answer to onActivityResult only for the intent that was
        // started, which is why r.intent is handed back as is.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("STRING_I_NEED", "frame")
                .putExtra("x", "10").putExtra("pos", 1).putExtra("loadUserFrame", true));
        // The answer's extras must come back untouched, and the screen must close itself once it
        // has passed them on.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        assertEquals("10", back.getStringExtra("x"));
        assertEquals(1, back.getIntExtra("pos", -1));
        assertTrue(back.getBooleanExtra("loadUserFrame", false));
    }
}
