/*
 * Robolectric tests that open BackgroundActivity and follow each route to LogoActivity: a
 * stub-server background picked through See more, a gallery pick, a camera shot, a preset or
 * custom colour, a preset or custom ratio, and the size lists. Image routes pass through UCrop.
 * The helpers run UCropActivity for real, feed its result back to the activity and check the
 * cropped file's size, while editor() checks the extras the editor was started with. The last test
 * feeds in failed, empty and cancelled crop results and expects no editor.
 */
package com.jalvofen.logomaker.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.main.Rows;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Every way BackgroundActivity (opened as the home screen's create button opens it) reaches the editor. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    private static BackgroundActivity open() {
        // Starts the activity with an explicit intent and runs it from create through resume, so
        // its buttons and dialogs are ready.
        return Robolectric.buildActivity(BackgroundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)).setup().get();
    }

    /** The last activity started (getNextStartedActivity pops the newest), which must be the editor. */
    private static Intent editor(Activity a, String ratio, int sizePosition, String profile, String hex) {
        // Idling first lets starts that were posted to the main looper happen before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent last = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", last);
        assertEquals(LogoActivity.class.getName(), last.getComponent().getClassName());
        assertEquals(ratio, last.getStringExtra("ratio"));
        // position is always 0 here; ratio and sizeposition carry the chosen size.
        assertEquals(0, last.getIntExtra("position", -1));
        assertEquals(sizePosition, last.getIntExtra("sizeposition", -1));
        // A null profile skips this check, for image routes whose profile is a generated file that
        // assertCropped checks.
        if (profile != null) {
            assertEquals(profile, last.getStringExtra("profile"));
        }
        assertEquals(hex, last.getStringExtra("hex"));
        // loadUserFrame must be true on every route.
        assertTrue(last.getBooleanExtra("loadUserFrame", false));
        return last;
    }

    /** Runs the crop screen UCrop started and hands its answer back, as the framework would. */
    private static void crop(BackgroundActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        // The crop request must be the one queued for a result, with UCrop's request code and
        // UCropActivity as its target.
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, req.requestCode);
        assertEquals(UCropActivity.class.getName(), req.intent.getComponent().getClassName());
        // Only create() is run; the result code and intent the crop screen has set by then are
        // passed to receiveResult.
        UCropActivity c = Robolectric.buildActivity(UCropActivity.class, req.intent).create().get();
        shadowOf(a).receiveResult(req.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    /** The profile Uri the editor got points at a cropped file of the given size. */
    private static void assertCropped(Intent editor, int w, int h) {
        Uri out = Uri.parse(editor.getStringExtra("profile"));
        // The cropped file's name contains SampleCropImage; the path doubles as the failure
        // message.
        assertTrue(out.getPath(), out.getPath().contains("SampleCropImage"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, so the size is known without decoding pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), o);
        assertEquals(w, o.outWidth);
        assertEquals(h, o.outHeight);
    }

    private static void writeImage(File f, int w, int h) throws IOException {
        f.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(f)) {
            // A blank ARGB_8888 bitmap saved as PNG at quality 100 gives a readable image of
            // exactly w by h.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    @Test
    public void serverBackgroundFromSeeMoreIsDownloadedCroppedAndOpened() {
        BackgroundActivity a = open();
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // Waits up to ten seconds for the server's rows; after that, the loading view must be
        // gone.
        TestUtil.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 10_000);
        assertEquals(View.GONE, a.findViewById(R.id.loading_view).getVisibility());
        // See more on row 0 opens a grid dialog, and its first item sets bgImageURL to a server
        // address.
        Rows.item(rows, 0).findViewById(R.id.tv_see_more).performClick();
        RecyclerView grid = a.dialog.findViewById(R.id.rv_sub_list);
        assertTrue(a.dialog.isShowing());
        Rows.item(grid, 0).performClick();
        assertTrue(a.bgImageURL.startsWith(TestUtil.server()));
        // peek leaves the crop request queued for crop(), which pops it.
        TestUtil.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 10_000);
        // The download lands as localFileName.png in the activity's cache folder before the crop
        // starts.
        assertTrue(new File(a.getCacheFolder(a), "localFileName.png").length() > 0);
        crop(a);
        // The server image cropped at 1:1 comes out 720 by 720.
        assertCropped(editor(a, "1:1", 0, null, null), 720, 720);

        // A download that fails closes the wait dialog and says so.
        a.ongetPosition(TestUtil.server() + "/no/such.png");
        // ongetPosition is called directly with a missing path; once the wait dialog closes, the
        // toast must show the exact failure text.
        TestUtil.idleUntil(() -> !a.dialogIs.isShowing(), 10_000);
        assertEquals("Image Not Retrived", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPickIsCroppedToTheFirstSizeAndOpened() throws IOException {
        BackgroundActivity a = open();
        a.findViewById(R.id.ll_gallary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The gallery pick goes out as a chooser under request code 9072.
        assertEquals(9072, pick.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File img = new File(a.getCacheDir(), "picked.png");
        writeImage(img, 300, 150);
        // A 300 by 150 image comes back as the picked data Uri; the 1:1 crop keeps the shorter
        // side, so the editor gets 150 by 150.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        crop(a);
        assertCropped(editor(a, "1:1", 0, null, null), 150, 150);
    }

    @Test
    public void cameraShotIsReadFromCameraFileCroppedAndOpened() throws IOException {
        BackgroundActivity a = open();
        a.findViewById(R.id.ll_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        // The camera request goes out under code 9062, with its target file, temp.jpg at the
        // external storage root, in the "output" extra.
        assertEquals(9062, shot.requestCode);
        Uri output = shot.intent.getParcelableExtra("output");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "temp.jpg").getPath(), output.getPath());
        // The test writes the shot itself, 120 by 200, where the camera was told to put it; the
        // 1:1 crop gives 120 by 120.
        writeImage(new File(output.getPath()), 120, 200);
        // The camera answers without data: the photo is in the file it was given.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        crop(a);
        assertCropped(editor(a, "1:1", 0, null, null), 120, 120);
    }

    @Test
    public void presetColourFromTheGridOpensTheEditorWithThatColour() {
        BackgroundActivity a = open();
        a.findViewById(R.id.ll_color).performClick();
        assertTrue(a.dialogColor.isShowing());
        RecyclerView grid = a.dialogColor.findViewById(R.id.rv_sub_list);
        // The grid shows one cell per entry of colorList.
        assertEquals(a.colorList.length, grid.getAdapter().getItemCount());
        // Cell 9 sends #FA8072 with an empty profile, and the colour dialog closes.
        Rows.item(grid, 9).performClick();
        assertTrue(!a.dialogColor.isShowing());
        editor(a, "1:1", 0, "", "#FA8072");
    }

    @Test
    public void customColourFromThePickerSendsHashAndHex() {
        BackgroundActivity a = open();
        a.findViewById(R.id.ll_color).performClick();
        // The custom entry closes the colour dialog and opens the colour picker as an AlertDialog.
        a.dialogColor.findViewById(R.id.tv_custem).performClick();
        assertTrue(!a.dialogColor.isShowing());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // A touch at the bottom of the saturation and brightness square picks black.
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // Idling before the touch lets the square lay out, so getHeight() returns its real height.
        shadowOf(Looper.getMainLooper()).idle();
        // A down event at x 0 and at y equal to the square's height lands on its bottom-left
        // corner.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, square.getHeight(), 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A picked colour arrives as lowercase hex with alpha, #ff000000, unlike the preset grid's
        // #RRGGBB form.
        editor(a, "1:1", 0, "", "#ff000000");

        // Cancel starts nothing, and a ratio then sends the listed colour.
        a.findViewById(R.id.ll_color).performClick();
        a.dialogColor.findViewById(R.id.tv_custem).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After cancel nothing starts, and image1 then sends #4682B4 rather than the black picked
        // earlier.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.image1).performClick();
        editor(a, "1:1", 0, "", "#4682B4");
    }

    @Test
    public void eachPresetRatioOpensTheEditorAtThatRatio() {
        // Buttons image1 to image5, in order, map to these ratios.
        int[] ids = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5};
        String[] ratios = {"1:1", "16:9", "9:16", "4:3", "3:4"};
        for (int i = 0; i < ids.length; i++) {
            // A new activity for each ratio, so no earlier choice carries over.
            BackgroundActivity a = open();
            // Each button shows its word, which leaves the tap to the button.
            TextView word = (TextView) ((ViewGroup) a.findViewById(ids[i]).getParent()).getChildAt(1);
            // The label is the second child of the button's parent and is not clickable.
            assertEquals(ratios[i], word.getText().toString());
            assertTrue(!word.isClickable());
            a.findViewById(ids[i]).performClick();
            // No source chosen yet: the first listed colour is the background.
            editor(a, ratios[i], 0, "", "#4682B4");
        }
    }

    @Test
    public void customSizeDialogReducesWidthAndHeightToARatio() {
        BackgroundActivity a = open();
        // image6 opens the custom size dialog.
        a.findViewById(R.id.image6).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Empty fields, then 0 by 0, are no size: the dialog stays open.
        d.findViewById(R.id.btn_conti).performClick();
        ((EditText) d.findViewById(R.id.edit_width)).setText("0");
        ((EditText) d.findViewById(R.id.edit_hieght)).setText("0");
        // An empty pair and then 0 by 0 both leave the dialog open.
        d.findViewById(R.id.btn_conti).performClick();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.edit_width)).setText("1920");
        ((EditText) d.findViewById(R.id.edit_hieght)).setText("1080");
        // 1920 by 1080 divided by their greatest common divisor, 120, gives 16:9; the click closes
        // the dialog and opens the editor at that ratio.
        d.findViewById(R.id.btn_conti).performClick();
        assertTrue(!d.isShowing());
        editor(a, "16:9", 0, "", "#4682B4");
    }

    @Test
    public void sizeDialogsSendTheTappedSizeAndItsPosition() {
        BackgroundActivity a = open();
        // Opens the size list dialog directly.
        a.backgroubndRatioSelection();
        // Row 1 is 851x315, whose terms share no divisor.
        Rows.item(a.dialogBack.findViewById(R.id.rv_type_thumb), 1).performClick();
        // The ratio is sent unchanged as 851:315, and sizeposition is the tapped row, 1.
        editor(a, "851:315", 1, "", "#4682B4");

        a.backgroubndRatioSelectionForColor();
        // Row 3 is 2560x1440.
        Rows.item(a.dialogBcolor.findViewById(R.id.rv_type_thumb), 3).performClick();
        assertTrue(!a.dialogBcolor.isShowing());
        // 2560 by 1440 divided by 160 gives 16:9, with sizeposition 3; the colour size list closes
        // after the tap.
        editor(a, "16:9", 3, "", "#4682B4");
    }

    @Test
    public void cropResultsWithoutAnImageOpenNothing() {
        BackgroundActivity a = open();
        // A crop that failed: the source cannot be read, so the crop screen answers RESULT_ERROR.
        UCrop.of(Uri.fromFile(new File(a.getCacheDir(), "missing.png")), Uri.fromFile(new File(a.getCacheDir(), "out.png")))
                .withAspectRatio(1, 1).start(a);
        // UCrop.of(...).start(a) queues a crop request, and its UCropActivity is built on a source
        // file that does not exist.
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        UCropActivity c = Robolectric.buildActivity(UCropActivity.class, req.intent).create().get();
        // Popping the plain started list also removes the crop screen's start, so the final
        // assertNull sees only what the results below start.
        shadowOf(a).getNextStartedActivity();
        // The crop screen's error answer goes back under REQUEST_CROP as RESULT_ERROR.
        a.onActivityResult(UCrop.REQUEST_CROP, UCrop.RESULT_ERROR, shadowOf(c).getResultIntent());
        // RESULT_OK without an output Uri: a toast, no editor.
        a.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent());
        // This toast is shown for RESULT_OK with no output Uri.
        assertEquals("Image Not Retrived", ShadowToast.getTextOfLatestToast());
        // Cancelled with no data.
        a.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // None of the three results starts the editor.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
