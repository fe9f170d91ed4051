/*
 * Holds the app's server URLs as mutable statics, all set together by useServer, plus shared
 * screen values and small animation, font, bitmap and network helpers. Every URL field is null
 * until useServer runs, so it must be called before any request URL is built. The _BACKUP fields
 * then hold the same server's backup paths for a retry.
 */
package com.jalvofen.logomaker.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jalvofen.logomaker.model.LogoSize;

/**
 * Server addresses and small shared helpers. The addresses are set at start by useServer from the
 * app's server setting; LogoCatActivity switches to the _BACKUP ones once after an error.
 */
public class Constants {
    public static String BASE_URL;
    public static String BASE_URL_LOGO;
    public static String BASE_STICKER_URL;
    public static String BASE_IMAGE;
    public static String logoURL;
    public static String BASE_URL_BACKUP;
    public static String BASE_URL_LOGO_BACKUP;
    public static String BASE_STICKER_URL_BACKUP;
    public static String BASE_IMAGE_BACKUP;
    public static String logoURL_BACKUP;

    /** Preference key of the stickers folder path. */
    public static final String Path = "Path";
    /**
     * Aspect ratio as width over height; both parts default to 1, a square.
     */
    public static int aspectRatioWidth = 1;
    public static int aspectRatioHeight = 1;
    /**
     * The screen size fields start at 0 until a caller stores the real size.
     */
    public static int currentScreenWidth;
    public static int currentScreenHeight;
    /**
     * Takes the array reference when the class loads, so element changes show through both names,
     * but a later reassignment of the source field does not.
     */
    public static LogoSize[] logoSizes = SelectTumbSizeActivity.logoSizes;

    /** Points every base URL at server, and every backup at the same server's "/backup" path. */
    public static void useServer(String server) {
        BASE_URL = server + "/api/";
        BASE_URL_LOGO = server + "/logo/";
        BASE_STICKER_URL = server + "/sticker/";
        BASE_IMAGE = server + "/images/";
        logoURL = server + "/logos/";
        BASE_URL_BACKUP = server + "/backup/api/";
        BASE_URL_LOGO_BACKUP = server + "/backup/logo/";
        BASE_STICKER_URL_BACKUP = server + "/backup/sticker/";
        BASE_IMAGE_BACKUP = server + "/backup/images/";
        logoURL_BACKUP = server + "/backup/logos/";
    }

    /**
     * Slides a view up from one own height below into place in 300 ms; getAnimDown is the reverse,
     * from its place to one height below.
     */
    public static Animation getAnimUp(Context context) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        return animation;
    }

    public static Animation getAnimDown(Context context) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);
        return animation;
    }

    /**
     * Both typefaces come from the system sans-serif family rather than an asset; only the style
     * differs.
     */
    public static Typeface getTextTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getHeaderTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    /** Fills bitmap with the drawable resId repeated, each tile scaled to size x size pixels. */
    public static Bitmap getTiledBitmap(Context context, int resId, Bitmap bitmap, int size) {
        // A resource that cannot be decoded makes the method return the input bitmap unchanged.
        Bitmap tile = BitmapFactory.decodeResource(context.getResources(), resId);
        if (tile == null) {
            return bitmap;
        }
        // A size of 0 or less keeps the tile at its decoded size; a size of 64 gives 64 x 64
        // tiles.
        if (size > 0) {
            tile = Bitmap.createScaledBitmap(tile, size, size, true);
        }
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        // Drawing goes onto a mutable ARGB_8888 copy, so the caller's bitmap stays unchanged, and
        // the pattern covers every pixel of the copy.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawPaint(paint);
        return result;
    }

    public static boolean isConnected(Context context) {
        // With no active network the manager returns null, which is reported as not connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
