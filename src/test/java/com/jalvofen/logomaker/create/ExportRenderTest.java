/*
 * Calls HighImage.getTemplateBitmap and its helpers under native graphics and checks pixels of the
 * result: colour, image-file and saved-template backgrounds, a transparent fallback, file and
 * drawable stickers plus text scaled from the editing canvas to the export size, ratio cropping,
 * and the text fit test. template and png build the inputs, and dcim points into the public DCIM
 * folder. Native graphics make getPixel and text drawing real, which every pixel assertion relies
 * on.
 */
package com.jalvofen.logomaker.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.text.TextPaint;

import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.contoller.custome.TextInfo;
import com.jalvofen.logomaker.contoller.module.view.ElementInfo;
import com.jalvofen.logomaker.main.HighImage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/** HighImage's export: each background kind and layer kind at the export size, crop and text fit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportRenderTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only profile type, ratio and an empty overlay name are set; tests add a colour or template
     * path as needed.
     */
    static TemplateInfo template(String profileType, String ratio) {
        TemplateInfo t = new TemplateInfo();
        t.setPROFILE_TYPE(profileType);
        t.setRATIO(ratio);
        t.setOVERLAY_NAME("");
        return t;
    }

    /** A PNG whose left half is left and right half is right. */
    static File png(File dir, String name, int w, int h, int left, int right) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The whole bitmap is first filled with right, then the left w/2 columns are overwritten
        // with left. For 400x200 that is columns 0 to 199 left and 200 to 399 right; an odd width
        // gives the extra column to right.
        b.eraseColor(right);
        int[] px = new int[w / 2 * h];
        java.util.Arrays.fill(px, left);
        b.setPixels(px, 0, w / 2, 0, 0, w / 2, h);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static File dcim(String sub) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), sub);
    }

    @Test
    public void rendersColourImageAndTemplatePathBackgroundsAtTheExportSize() throws Exception {
        // The export takes 400x400 from the ratio string, not the 200x200 given to HighImage, and
        // the colour is given without a leading #.
        TemplateInfo color = template("Color", "1:1:400:400");
        color.setTEMPCOLOR("FF0000");
        Bitmap b = new HighImage(context, 200, 200, 0, "null", null).getTemplateBitmap(color, new HashMap<>(), 100);
        assertEquals(400, b.getWidth());
        assertEquals(400, b.getHeight());
        assertEquals(Color.RED, b.getPixel(200, 200));

        // A 400x200 image at 1:1 keeps its middle 200x200: blue on the left, green on the right.
        File image = png(context.getCacheDir(), "bg.png", 400, 200, Color.BLUE, Color.GREEN);
        // With no profile type and an image path, the image is the background; with a last
        // argument of 50, the 200x200 crop comes out 100x100.
        b = new HighImage(context, 200, 200, 0, "null", image.getPath()).getTemplateBitmap(template(null, "1:1"), new HashMap<>(), 50);
        assertEquals(100, b.getWidth());
        assertEquals(100, b.getHeight());
        // The crop keeps source columns 100 to 299, so the blue/green edge at 200 lands on output
        // column 50; columns 10 and 90 sit well clear of it.
        assertEquals(Color.BLUE, b.getPixel(10, 50));
        assertEquals(Color.GREEN, b.getPixel(90, 50));

        TemplateInfo temp = template("Temp_Path", "1:1:300:300");
        // The template file is written under the same DCIM folder where LogoActivity keeps
        // downloaded templates.
        temp.setTEMP_PATH(png(dcim(".Thunbnail Design Stickers/category1"), "t.png", 100, 100, Color.YELLOW, Color.YELLOW).getPath());
        b = new HighImage(context, 150, 150, 0, "null", null).getTemplateBitmap(temp, new HashMap<>(), 100);
        assertEquals(300, b.getWidth());
        assertEquals(Color.YELLOW, b.getPixel(150, 150));
    }

    @Test
    public void rendersATransparentBackgroundWhenThereIsNoImage() {
        File gone = new File(context.getCacheDir(), "gone.png");
        TemplateInfo missing = template("Temp_Path", "1:1:300:300");
        missing.setTEMP_PATH(gone.getPath());
        // A "null" gallery value, an unknown type, a missing template file and a missing image file.
        for (TemplateInfo t : new TemplateInfo[]{template("Background", ""), template("Pattern", ""), missing, template(null, "1:1")}) {
            // Each case must give 300x300 from the HighImage size with a transparent centre.
            Bitmap b = new HighImage(context, 300, 300, 0, "null", gone.getPath()).getTemplateBitmap(t, new HashMap<>(), 100);
            assertEquals(300, b.getWidth());
            assertEquals(Color.TRANSPARENT, b.getPixel(150, 150));
        }
    }

    @Test
    public void drawsFileAndDrawableStickersAndTextScaledToTheExport() throws Exception {
        TemplateInfo t = template("Color", "1:1:400:400");
        t.setTEMPCOLOR("FFFFFF");
        HashMap<Integer, Object> layers = new HashMap<>();
        ElementInfo fileSticker = new ElementInfo();
        fileSticker.setSTKR_PATH(png(context.getCacheDir(), "s.png", 40, 40, Color.BLUE, Color.BLUE).getPath());
        fileSticker.setWIDTH(50);
        fileSticker.setHEIGHT(50);
        layers.put(0, fileSticker);
        ElementInfo drawable = new ElementInfo();
        drawable.setRES_ID("no_image");
        drawable.setSTC_COLOR(Color.GREEN);
        drawable.setPOS_X(150);
        drawable.setWIDTH(50);
        drawable.setHEIGHT(50);
        layers.put(1, drawable);
        TextInfo text = new TextInfo();
        text.setTEXT("LOGO");
        text.setPOS_Y(100);
        text.setWIDTH(200);
        text.setHEIGHT(100);
        layers.put(2, text);

        // The canvas was 200x200 and the export is 400x400, so every box doubles.
        Bitmap b = new HighImage(context, 200, 200, 0, "null", null).getTemplateBitmap(t, layers, 100);
        assertEquals(Color.BLUE, b.getPixel(50, 50));
        assertEquals(Color.WHITE, b.getPixel(150, 50));
        assertEquals(Color.GREEN, b.getPixel(350, 50));
        int dark = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // Blue, green and dark text all have a red channel under 128, so each such pixel
                // must lie in a sticker's box at the top or in the text rows; only text rows are
                // counted.
                if (Color.red(b.getPixel(x, y)) < 128) {
                    assertTrue("text stays in its box: " + x + "," + y, y >= 200 || y < 100 && (x < 100 || x >= 300));
                    dark += y >= 200 ? 1 : 0;
                }
            }
        }
        // More than 1000 dark pixels in the text rows shows the text was drawn at a real size.
        assertTrue(dark > 1000);

        // The text's font is drawn: the same text in another face gives other pixels.
        Bitmap[] faces = new Bitmap[2];
        for (int i = 0; i < 2; i++) {
            TextInfo face = new TextInfo();
            face.setTEXT("LOGO");
            // An empty font name against MICKEY.ttf; if the face were ignored, both bitmaps would
            // match.
            face.setFONT_NAME(i == 0 ? "" : "MICKEY.ttf");
            face.setWIDTH(200);
            face.setHEIGHT(100);
            HashMap<Integer, Object> one = new HashMap<>();
            one.put(0, face);
            faces[i] = new HighImage(context, 200, 200, 0, "null", null).getTemplateBitmap(t, one, 100);
        }
        assertTrue(!faces[0].sameAs(faces[1]));
    }

    @Test
    public void cropsTheLongSideEquallyAndKeepsAnExactRatio() {
        HighImage h = new HighImage(context, 100, 100, 0, "null", null);
        Bitmap wide = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        // A 1000x800 bitmap at 1:1 drops 200 columns of its long side, leaving 800x800.
        Bitmap cropped = h.cropInRatio(wide, "1:1");
        assertEquals(800, cropped.getWidth());
        assertEquals(800, cropped.getHeight());
        // At 4:3 the width 1000 is kept and the height becomes 1000 × 3 / 4 = 750.
        assertEquals(750, h.cropInRatio(wide, 4, 3).getHeight());
        // 1000:800 is already 5:4 and an empty ratio gives nothing to crop to, so both return the
        // same bitmap instance.
        assertSame(wide, h.cropInRatio(wide, "5:4"));
        assertSame(wide, h.cropInRatio(wide, ""));
    }

    @Test
    public void textFitsOnlyWhenNoLineBreaksInsideAWord() {
        HighImage h = new HighImage(context, 100, 100, 0, "null", null);
        RectF box = new RectF(0, 0, 200, 200);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // onTestSize returns -1 when text at that size fits the box and 1 when it does not.
        assertEquals(-1, h.onTestSize(20, "MY LOGO", box, paint));
        // Breaking at the space is allowed while the lines fit; a word cut in two is not.
        assertEquals(-1, h.onTestSize(60, "MY LOGO", box, paint));
        // At 60 the single 12-letter word is wider than 200 and would have to break inside itself,
        // so it fails; at 400 even MY is too large.
        assertEquals(1, h.onTestSize(60, "LOGOLOGOLOGO", box, paint));
        assertEquals(1, h.onTestSize(400, "MY", box, paint));
    }
}
