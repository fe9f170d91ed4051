// Stand-in for the UCrop library's crop screen (the library is not served here): it crops at once,
// with no user gesture, the largest centred area of the source with the asked aspect ratio, writes
// it to the destination Uri and finishes with RESULT_OK and that Uri, or with UCrop.RESULT_ERROR
// and the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        Intent result = new Intent();
        try {
            Bitmap src;
            try (InputStream is = open(source)) {
                src = BitmapFactory.decodeStream(is);
            }
            if (src == null) {
                throw new IOException("Cannot decode " + source);
            }
            Bitmap out = centreCrop(src, ratioX, ratioY);
            try (OutputStream os = create(destination)) {
                String path = destination.getPath();
                // A .png destination gets PNG here, while UCrop writes JPEG at quality 90 unless
                // its options set another format.
                boolean png = path != null && path.toLowerCase().endsWith(".png");
                out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
            }
            // Only the output Uri is returned, while UCrop's own crop screen also returns the
            // crop's aspect ratio, size and offsets.
            result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination);
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            result.putExtra(UCrop.EXTRA_ERROR, e);
            setResult(UCrop.RESULT_ERROR, result);
        }
        finish();
    }

    /** file: Uris are read and written directly, others through the ContentResolver. */
    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }

    private OutputStream create(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(uri.getPath());
        }
        return getContentResolver().openOutputStream(uri);
    }

    /** Without a ratio (0 on either side) the whole image is kept. */
    static Bitmap centreCrop(Bitmap src, float ratioX, float ratioY) {
        int w = src.getWidth();
        int h = src.getHeight();
        if (ratioX <= 0 || ratioY <= 0) {
            return src;
        }
        int cropW = w;
        int cropH = Math.round(w * ratioY / ratioX);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * ratioX / ratioY);
        }
        cropW = Math.max(1, Math.min(cropW, w));
        cropH = Math.max(1, Math.min(cropH, h));
        return Bitmap.createBitmap(src, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }
}
