/*
 * Builds ShareImageActivity on a small PNG written under DCIM/Logo Maker and checks its two
 * buttons. Share must start a chooser around an image/png ACTION_SEND whose stream is a readable
 * content URI; home must either just finish or restart HomeActivity with CLEAR_TOP, depending on
 * applicationMyapp's isHome flag.
 */
package com.jalvofen.logomaker.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.applicationMyapp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** The share screen: it shows the export, sends it with ACTION_SEND and returns home. */
@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes a blank 30x20 PNG as Logo_1.png, creating the folder first, and passes its path as
     * uri with way set to Logo.
     */
    private ShareImageActivity open() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Logo Maker");
        folder.mkdirs();
        File png = new File(folder, "Logo_1.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A new ARGB_8888 bitmap is fully transparent, and PNG ignores the quality value of
            // 100.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, ShareImageActivity.class).putExtra("uri", png.getPath()).putExtra("way", "Logo");
        return Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheImageAndSharesItWithActionSend() throws Exception {
        ShareImageActivity activity = open();
        assertNotNull(((ImageView) activity.findViewById(R.id.img)).getDrawable());

        activity.findViewById(R.id.btnShare).performClick();
        // The click starts only the chooser; the ACTION_SEND intent rides in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI, not the file path, is required, and it must resolve through the app's
        // ContentResolver to at least one byte.
        assertEquals("content", stream.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void homeClosesBackToHomeOrReopensItOverTheEditor() throws Exception {
        // Set before each activity is opened: true must finish with nothing started, false must
        // start HomeActivity with CLEAR_TOP and also finish.
        applicationMyapp.getInstance().isHome = true;
        ShareImageActivity fromHome = open();
        fromHome.findViewById(R.id.btnHome).performClick();
        assertTrue(fromHome.isFinishing());
        assertNull(shadowOf(fromHome).getNextStartedActivity());

        applicationMyapp.getInstance().isHome = false;
        ShareImageActivity fromEditor = open();
        fromEditor.findViewById(R.id.btnHome).performClick();
        Intent home = shadowOf(fromEditor).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(fromEditor.isFinishing());
    }
}
