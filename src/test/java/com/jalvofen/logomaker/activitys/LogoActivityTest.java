/*
 * Opens LogoActivity under Robolectric with the extras a colour logo, a cropped image or a server
 * template would bring, then works the editor by clicks and synthetic touches: backgrounds at
 * their ratios, logo and shape stickers, text layers with font and auto-fit size, the layer list's
 * lock and drag reordering, and a sticker's move, resize, rotate and delete handles. open builds
 * the activity and drains the main looper before returning it; touch and drag feed single-pointer
 * events straight to a view. Where work finishes after the looper first goes idle, tests wait
 * through TestUtil.idleUntil.
 */
package com.jalvofen.logomaker.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.contoller.custome.ResizeTextView;
import com.jalvofen.logomaker.contoller.custome.TextRelAuto;
import com.jalvofen.logomaker.contoller.module.view.ResizableStickerView;
import com.jalvofen.logomaker.utility.Font;
import com.woxthebox.draglistview.DragListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
    /**
     * Runs once before any test in the class.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    /**
     * setup() runs the activity to resumed and visible; the extra idle lets posted layout and
     * loading work finish so callers can read sizes at once.
     */
    private static LogoActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class).putExtras(extras);
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** As BackgroundActivity opens a colour logo. */
    private static LogoActivity openColour(String ratio) {
        return open(new Intent().putExtra("ratio", ratio).putExtra("position", 0).putExtra("sizeposition", 0)
                .putExtra("profile", "").putExtra("hex", "#FF0000").putExtra("loadUserFrame", true));
    }

    /**
     * Passes when the canvas is laid out, its width over height is within 0.02 of ratio, and it
     * fills its parent on at least one side. For 16:9 that is 1.778, so a 1600x900 canvas in a
     * 1600x1000 parent passes on width.
     */
    private static void assertRatio(LogoActivity activity, float ratio) {
        View canvas = activity.main_rel;
        assertTrue(canvas.getWidth() > 0);
        assertEquals(ratio, canvas.getWidth() / (float) canvas.getHeight(), 0.02f);
        View container = (View) canvas.getParent();
        assertTrue(canvas.getWidth() == container.getWidth() || canvas.getHeight() == container.getHeight());
    }

    /**
     * Coordinates are in v's own space because the event goes straight to dispatchTouchEvent; the
     * event is recycled once handled.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Four events with one midpoint move: drag(v, 60, 60, 90, 80) passes through (75, 70) to (90,
     * 80), so handlers that act on moves see two of them.
     */
    private static void drag(View v, float x, float y, float toX, float toY) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2);
        touch(v, MotionEvent.ACTION_MOVE, toX, toY);
        touch(v, MotionEvent.ACTION_UP, toX, toY);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensColourBackgroundAtItsRatio() {
        LogoActivity activity = openColour("16:9");
        // The hex extra ends up as an opaque colour, so the background is a ColorDrawable of
        // 0xFFFF0000.
        assertEquals(0xFFFF0000, ((ColorDrawable) activity.background_img.getBackground()).getColor());
        assertRatio(activity, 16 / 9f);
    }

    @Test
    public void opensCroppedImageAsBackground() throws Exception {
        // The cropped image is a copy of a bundled asset in the cache dir, handed over as a file
        // URI string in profile.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Library/logo_1.png");
             FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        LogoActivity activity = open(new Intent().putExtra("ratio", "3:4").putExtra("position", 0)
                .putExtra("sizeposition", 0).putExtra("profile", Uri.fromFile(file).toString()).putExtra("loadUserFrame", true));
        assertNotNull(activity.background_img.getDrawable());
        assertRatio(activity, 3 / 4f);
    }

    @Test
    public void opensServerTemplateKeptAsTempPath() {
        LogoActivity activity = open(new Intent().putExtra("pos_id", 103).putExtra("cat_id", 1)
                .putExtra("loadUserFrame", false).putExtra("sizeposition", 0).putExtra("Temp_Type", "MY_TEMP"));
        // Temp_Path is set only once the template has been fetched and kept, so the wait ends with
        // the file in place; 10_000 bounds it.
        TestUtil.idleUntil(() -> activity.Temp_Path != null, 10_000);
        File kept = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Thunbnail Design Stickers/category1/103.png");
        assertEquals(kept.getAbsolutePath(), activity.Temp_Path);
        assertTrue(kept.exists());
        assertNotNull(activity.background_img.getDrawable());
        // Template 103 is 3:4 on the stub server.
        assertEquals("540:720", activity.ratio);
        // The idle lets the canvas lay out again at the template's 540:720, which is 0.75 and so
        // matches 3 / 4f.
        shadowOf(Looper.getMainLooper()).idle();
        assertRatio(activity, 3 / 4f);
    }

    @Test
    public void logoTabsAndLibraryLogoTap() {
        LogoActivity activity = openColour("1:1");
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The logo panel carries 32 tabs; page 31, the last, holds the grid_view used in the next
        // test.
        assertEquals(32, tabs.getTabCount());
        activity.findViewById(R.id.btn_logos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
        // finds page 0's fragment, whose root view is the RecyclerView.
        RecyclerView grid = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.txt_stkr_rel.getChildCount());
        ResizableStickerView sticker = (ResizableStickerView) activity.txt_stkr_rel.getChildAt(0);
        assertTrue(sticker.getComponentInfo().getSTKR_PATH().endsWith("Logomaker/Library/logo_1.png"));
        assertNotNull(((ImageView) sticker.getChildAt(1)).getDrawable());
        // A library logo is placed at half the layer area's width: a 1000-wide area gives a
        // 500-wide sticker.
        assertEquals(activity.txt_stkr_rel.getWidth() / 2, sticker.getWidth());
    }

    @Test
    public void shapeTapAddsStickerAndClosesPanel() {
        LogoActivity activity = openColour("1:1");
        activity.findViewById(R.id.btn_logos).performClick();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(31);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        // A null view is enough for performItemClick; position 1 is the middle of the three
        // shapes.
        grid.performItemClick(null, 1, 1);
        // The panel is checked before any idling, so it must close within the click itself.
        assertEquals(View.GONE, activity.findViewById(R.id.logo_panel).getVisibility());
        // The sticker arrives only after later looper work, so it is awaited; its path must then
        // name a file that exists.
        TestUtil.idleUntil(() -> activity.txt_stkr_rel.getChildCount() == 1, 10_000);
        ResizableStickerView shape = (ResizableStickerView) activity.txt_stkr_rel.getChildAt(0);
        assertTrue(new File(shape.getComponentInfo().getSTKR_PATH()).exists());
        assertNotNull(((ImageView) shape.getChildAt(1)).getDrawable());
    }

    @Test
    public void addsTextThenChangesItsTextAndFont() {
        LogoActivity activity = openColour("1:1");
        activity.findViewById(R.id.btn_text).performClick();
        EditText edit = activity.findViewById(R.id.edit_text);
        edit.setText("Hello");
        activity.findViewById(R.id.btn_add_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextRelAuto text = (TextRelAuto) activity.txt_stkr_rel.getChildAt(0);
        // Child 2 of a TextRelAuto is its ResizeTextView; the same view object is read after each
        // later change.
        ResizeTextView view = (ResizeTextView) text.getChildAt(2);
        assertEquals("Hello", view.getText().toString());

        edit.setText("World");
        // Apply edits the existing layer in place, updating both the shown text and its TextInfo.
        activity.findViewById(R.id.btn_apply_text).performClick();
        assertEquals("World", view.getText().toString());
        assertEquals("World", text.getTextInfo().getTEXT());

        ListView fonts = activity.findViewById(R.id.font_list);
        // One list row per entry in Font.fonts; tapping row 5 must set the very instance at index
        // 5 of getTypefaces.
        assertEquals(Font.fonts.length, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 5, 5);
        assertSame(activity.getTypefaces().get(5), view.getTypeface());
        // The info keeps the face's asset, which the export opens.
        assertEquals("ZipperbluesOutline.ttf", text.getTextInfo().getFONT_NAME());
        // The text fills the layer's box, as the export draws it.
        assertEquals(text.getWidth(), view.getWidth());
    }

    /**
     * Native graphics give real glyph measurement, which the size comparison depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textShrinksToFitItsBox() {
        LogoActivity activity = openColour("1:1");
        // Both layers are added straight through the activity, without the text panel.
        activity.addText(activity.newTextInfo("Hi"));
        activity.addText(activity.newTextInfo("A much longer line of text that has to wrap"));
        shadowOf(Looper.getMainLooper()).idle();
        ResizeTextView small = (ResizeTextView) ((TextRelAuto) activity.txt_stkr_rel.getChildAt(0)).getChildAt(2);
        ResizeTextView large = (ResizeTextView) ((TextRelAuto) activity.txt_stkr_rel.getChildAt(1)).getChildAt(2);
        // A layout exists only after measuring, so both are awaited; the longer text must end at a
        // smaller size and both must fit their view's height.
        TestUtil.idleUntil(() -> small.getLayout() != null && large.getLayout() != null, 5_000);
        assertTrue(small.getTextSize() > large.getTextSize());
        assertTrue(small.getLayout().getHeight() <= small.getHeight());
        assertTrue(large.getLayout().getHeight() <= large.getHeight());
    }

    @Test
    public void layerListReordersAndLocks() {
        LogoActivity activity = openColour("1:1");
        TextRelAuto bottom = activity.addText(activity.newTextInfo("bottom"));
        TextRelAuto top = activity.addText(activity.newTextInfo("top"));
        activity.findViewById(R.id.btn_layers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DragListView list = activity.findViewById(R.id.layer_list);
        RecyclerView rows = list.getRecyclerView();
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        // Row 0 shows the last layer added, so the list runs top of the stack first, the reverse
        // of child order.
        assertEquals("top", ((ResizeTextView) first.findViewById(R.id.auto_fit_edit_text)).getText().toString());

        // Lock the top layer: its touch editing and handles go.
        first.findViewById(R.id.img_lock).performClick();
        // Multi-touch off and child 3 gone mark the lock; the 40-pixel drag that follows must
        // leave x unchanged.
        assertFalse(top.isMultiTouchEnabled);
        assertEquals(View.GONE, top.getChildAt(3).getVisibility());
        float x = top.getX();
        drag(top, 50, 50, 90, 50);
        assertEquals(x, top.getX(), 0.01f);
        first.findViewById(R.id.img_lock).performClick();
        assertTrue(top.isMultiTouchEnabled);

        // Drag the top row below the second: the layers swap on the canvas.
        View handle = first.findViewById(R.id.layer_handle);
        // The drag starts at the centre of row 0's handle and walks down in 5-pixel steps to 10
        // below row 1, idling after each step so the list's scheduled drag work runs. With
        // 100-pixel rows that is y 50 to 210, 33 moves.
        float hx = handle.getLeft() + handle.getWidth() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, hx, first.getTop() + first.getHeight() / 2f);
        for (int y = first.getTop() + first.getHeight() / 2; y <= second.getBottom() + 10; y += 5) {
            touch(list, MotionEvent.ACTION_MOVE, hx, y);
            shadowOf(Looper.getMainLooper()).idle();
        }
        touch(list, MotionEvent.ACTION_UP, hx, second.getBottom() + 10);
        // Two seconds of looper time lets delayed work after the drop run before the order is
        // read; child 0 draws first, so top now sits under bottom.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(bottom, activity.txt_stkr_rel.getChildAt(1));
        assertSame(top, activity.txt_stkr_rel.getChildAt(0));
    }

    @Test
    public void layerMovesResizesRotatesAndDeletesByTouch() {
        LogoActivity activity = openColour("1:1");
        // Adds a sticker for the written logo file straight through the activity's callback.
        activity.onSnapFilter(0, 53, writeLogo());
        shadowOf(Looper.getMainLooper()).idle();
        ResizableStickerView sticker = (ResizableStickerView) activity.txt_stkr_rel.getChildAt(0);
        float x = sticker.getX(), y = sticker.getY();
        int width = sticker.getWidth(), height = sticker.getHeight();

        drag(sticker, 60, 60, 90, 80);
        // The drag from (60, 60) to (90, 80) must move the sticker by exactly (30, 20).
        assertEquals(x + 30, sticker.getX(), 0.01f);
        assertEquals(y + 20, sticker.getY(), 0.01f);

        // Before resizing, the image child spans the sticker's full width.
        assertEquals(width, sticker.getChildAt(1).getWidth());
        // A slow drag, half a pixel a move, still resizes.
        View scale = sticker.getChildAt(3);
        // Eighty moves of (0.5, 0.25) each sum to (40, 20), ending at (45, 25); the sticker must
        // grow by that and store the new width in its ElementInfo.
        touch(scale, MotionEvent.ACTION_DOWN, 5, 5);
        for (int i = 1; i <= 80; i++) {
            touch(scale, MotionEvent.ACTION_MOVE, 5 + i / 2f, 5 + i / 4f);
        }
        touch(scale, MotionEvent.ACTION_UP, 45, 25);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(width + 40, sticker.getWidth());
        assertEquals(height + 20, sticker.getHeight());
        assertEquals(width + 40, sticker.getComponentInfo().getWIDTH());

        // Turn the rotate handle from the right of the centre to below it: a quarter turn.
        int[] loc = new int[2];
        activity.txt_stkr_rel.getLocationOnScreen(loc);
        // The centre is taken in screen space, from the layer area's screen position plus the
        // sticker's offset and half size. With y growing downward, going from right of the centre
        // to below it is +90 degrees.
        float cx = loc[0] + sticker.getX() + sticker.getWidth() / 2f, cy = loc[1] + sticker.getY() + sticker.getHeight() / 2f;
        drag(sticker.getChildAt(4), cx + 100, cy, cx, cy + 100);
        assertEquals(90f, sticker.getRotation(), 0.5f);
        assertEquals(90f, sticker.getComponentInfo().getROTATION(), 0.5f);

        // Child 2 is the delete control; one click removes the layer from the area.
        sticker.getChildAt(2).performClick();
        assertEquals(0, activity.txt_stkr_rel.getChildCount());
    }

    /**
     * Copies the Badge asset into the cache as logo.png and returns its absolute path; an I/O
     * failure becomes an AssertionError so the test fails without declaring exceptions.
     */
    private static String writeLogo() {
        try {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Badge/logo_1.png");
                 FileOutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
