/*
 * Robolectric tests that build a design in LogoActivity, then save or export it, and check the
 * result through HomeActivity's My designs page. Each test follows the same path: build the
 * editor, press save or export, start a fresh HomeActivity, open the first listed item, then
 * delete it. `design` builds the editor, `next` waits for an activity start, `myDesigns` lays out
 * a list, and `delete` confirms a removal. The app's database and files are shared by every step,
 * so the HomeActivity is started only after the save or export has written its row or file.
 */
package com.jalvofen.logomaker.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.activitys.HomeActivity;
import com.jalvofen.logomaker.activitys.LogoActivity;
import com.jalvofen.logomaker.activitys.ShareImageActivity;
import com.jalvofen.logomaker.contoller.custome.TextRelAuto;
import com.jalvofen.logomaker.contoller.module.view.ElementInfo;
import com.jalvofen.logomaker.contoller.module.view.ResizableStickerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Save and export from the editor, as the My designs page lists, opens and deletes them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveExportTest {
    /**
     * Runs TestUtil.server() once for the class, before any activity is built.
     */
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Grants the camera and storage permissions before every test, so the activities find them
     * already granted when they start.
     */
    @Before
    public void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * `setup()` takes the activity through create, start and resume. Idling the main looper
     * afterwards runs any work posted during that startup before the activity is returned.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A red logo of the given ratio, as BackgroundActivity opens it, with a blue library logo and a text. */
    private LogoActivity design(String ratio) throws Exception {
        // The hex extra gives the red background that both tests assert. `loadUserFrame` is true
        // here, unlike the template path, which opens with it false.
        LogoActivity editor = start(LogoActivity.class, new Intent(app, LogoActivity.class).putExtra("ratio", ratio)
                .putExtra("position", 0).putExtra("sizeposition", 0).putExtra("profile", "")
                .putExtra("hex", "#FF0000").putExtra("loadUserFrame", true));
        // Adds a 40 by 40 all-blue PNG as a sticker; its blue is what the export test finds at the
        // logo's centre.
        editor.onSnapFilter(0, 53, ExportRenderTest.png(app.getCacheDir(), "logo.png", 40, 40, Color.BLUE, Color.BLUE).getPath());
        ((EditText) editor.findViewById(R.id.edit_text)).setText("ACME");
        // Adds "ACME" as a text layer, then picks item 9 of the font list, which the save test
        // expects to be MICKEY.ttf.
        editor.findViewById(R.id.btn_add_text).performClick();
        ((ListView) editor.findViewById(R.id.font_list)).performItemClick(null, 9, 9);
        // Drains the main looper so the new text and its font are applied before the editor is
        // handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static Intent next(android.app.Activity from) {
        // Polls for up to 5000 ms for a started activity. Calling `getNextStartedActivity` then
        // removes that intent, so the next call waits for a newer one.
        TestUtil.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5_000);
        return shadowOf(from).getNextStartedActivity();
    }

    private static RecyclerView myDesigns(HomeActivity home, int list) {
        // Page 1 of the pager holds the My designs lists. The list is measured and laid out by
        // hand at 600 by 800 so that `getChildAt(0)` has a row to return.
        home.vpMain.setCurrentItem(1);
        RecyclerView rv = home.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 600, 800);
        return rv;
    }

    private static void delete(HomeActivity home, RecyclerView rv) {
        // Only the first row is deleted, and the confirmation dialog's yes button must be pressed.
        // The idle afterwards lets the list refresh before the caller checks it.
        rv.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedDesignIsListedReopensWithItsLayersAndDeletes() throws Exception {
        LogoActivity editor = design("1:1");
        // The sticker's info is kept before saving so the reopened copy can be compared field by
        // field.
        ElementInfo sticker = ((ResizableStickerView) editor.txt_stkr_rel.getChildAt(0)).getComponentInfo();
        editor.findViewById(R.id.btn_save).performClick();

        // The saved row is the first "USER" template; its thumbnail path must name a file that
        // really exists on disk.
        TemplateInfo saved = DatabaseHandler.getDbHandler(app).getTemplateListDes("USER").get(0);
        assertTrue(saved.getTHUMB_URI().contains("thumb"));
        assertTrue(new File(saved.getTHUMB_URI()).exists());

        HomeActivity home = start(HomeActivity.class, new Intent(app, HomeActivity.class));
        RecyclerView rv = myDesigns(home, R.id.se_recycler);
        assertEquals(1, rv.getAdapter().getItemCount());
        // Tapping the row's picture should open the editor for that row, with type USER and its
        // template id as `pos_id`.
        rv.getChildAt(0).findViewById(R.id.kenBurnsView).performClick();
        Intent open = next(home);
        assertEquals("USER", open.getStringExtra("Temp_Type"));
        assertEquals(saved.getTEMPLATE_ID(), open.getIntExtra("pos_id", 0));

        LogoActivity reopened = start(LogoActivity.class, open);
        // The red from the hex extra must survive the save and load round trip.
        assertEquals(Color.RED, ((ColorDrawable) reopened.background_img.getBackground()).getColor());
        // Two layers come back: the sticker at index 0 and the text at index 1, in the order they
        // were added.
        assertEquals(2, reopened.txt_stkr_rel.getChildCount());
        ElementInfo back = ((ResizableStickerView) reopened.txt_stkr_rel.getChildAt(0)).getComponentInfo();
        assertEquals(sticker.getSTKR_PATH(), back.getSTKR_PATH());
        // The position may drift by up to 0.5 px through the save, but the width must match
        // exactly.
        assertEquals(sticker.getPOS_X(), back.getPOS_X(), 0.5f);
        assertEquals(sticker.getWIDTH(), back.getWIDTH());
        TextRelAuto text = (TextRelAuto) reopened.txt_stkr_rel.getChildAt(1);
        assertEquals("ACME", text.getTextInfo().getTEXT());
        assertEquals("MICKEY.ttf", text.getTextInfo().getFONT_NAME());
        // A typeface other than the default shows that the font file was actually loaded, not just
        // its name stored.
        assertNotEquals(Typeface.DEFAULT, ((TextView) text.getChildAt(2)).getTypeface());

        // Saving the reopened design replaces its row.
        reopened.findViewById(R.id.btn_save).performClick();
        // The list still holds one "USER" row after the second save, so the reopened design was
        // updated rather than added again.
        assertEquals(1, DatabaseHandler.getDbHandler(app).getTemplateListDes("USER").size());

        // A new HomeActivity reads the list afresh from the database after the second save.
        HomeActivity again = start(HomeActivity.class, new Intent(app, HomeActivity.class));
        delete(again, myDesigns(again, R.id.se_recycler));
        assertTrue(DatabaseHandler.getDbHandler(app).getTemplateListDes("USER").isEmpty());
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.se_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void exportIsAPngAtTheLogoSizeListedOpenedInShareAndDeleted() throws Exception {
        // With ratio 16:9, the export at width 720 is 720 × 9 / 16 = 405 px high.
        LogoActivity editor = design("16:9");
        editor.findViewById(R.id.btn_export).performClick();
        // Export should start ShareImageActivity, passing the path of the written PNG in the "uri"
        // extra. That file lies in a "Logo Maker" folder inside DCIM.
        Intent share = next(editor);
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        File png = new File(share.getStringExtra("uri"));
        assertEquals("Logo Maker", png.getParentFile().getName());
        assertEquals("DCIM", png.getParentFile().getParentFile().getName());

        // The first logo size is 720 wide; 16:9 makes it 405 high.
        Bitmap out = BitmapFactory.decodeFile(png.getPath());
        assertEquals(720, out.getWidth());
        assertEquals(405, out.getHeight());
        // Pixel (2, 2) lies outside the logo and the text, so it shows the plain background.
        assertEquals(Color.RED, out.getPixel(2, 2));
        // The logo is centred, half the height; the text box spans the width, a quarter of it high.
        assertEquals(Color.BLUE, out.getPixel(360, 106));
        // Scans row 202, about half of 405, across the text box. It counts pixels that are low in
        // both red and blue, so neither background nor logo; more than 10 such pixels means the
        // text was drawn.
        int textPixels = 0;
        for (int x = 0; x < 720; x++) {
            int c = out.getPixel(x, 202);
            textPixels += Color.red(c) < 100 && Color.blue(c) < 100 ? 1 : 0;
        }
        assertTrue(textPixels > 10);

        // The export is listed in the `re_finallogo` list, not the saved-designs list. Opening it
        // passes the same file path on to ShareImageActivity.
        HomeActivity home = start(HomeActivity.class, new Intent(app, HomeActivity.class));
        RecyclerView rv = myDesigns(home, R.id.re_finallogo);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.kenBurnsView).performClick();
        Intent view = next(home);
        assertEquals(ShareImageActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(png.getPath(), view.getStringExtra("uri"));

        // Deleting the export removes the PNG file from disk, not just the row from the list.
        delete(home, rv);
        assertFalse(png.exists());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.re_finallogo)).getAdapter().getItemCount());
    }
}
