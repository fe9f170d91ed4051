/*
 * Renders a logo template into one bitmap at a size chosen from the template's RATIO and a seek
 * percentage. getTemplateBitmap builds a background according to PROFILE_TYPE: a file, a gallery
 * URI, a tiled texture, a solid color or a template file. It then lays an optional blurred copy
 * and an optional overlay drawable over it, and finally draws the stickers and text of a component
 * map in ascending key order, scaled by xRatio and yRatio. Text is sized by a binary search over
 * onTestSize. The finished bitmap and its canvas stay in fields, so getWaterMark only works after
 * a getTemplateBitmap call.
 */
package com.jalvofen.logomaker.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.contoller.custome.TextInfo;
import com.jalvofen.logomaker.contoller.module.view.ColorFilterGenerator;
import com.jalvofen.logomaker.contoller.module.view.ElementInfo;
import com.jalvofen.logomaker.create.TemplateInfo;
import com.jalvofen.logomaker.utility.Configure;
import com.jalvofen.logomaker.utility.GPUImageFilterTools;
import com.jalvofen.logomaker.utility.ImageUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

public class HighImage {
    /**
     * Content URI string for the "Background" profile. The literal text "null" means no gallery
     * image, and the background is then left transparent.
     */
    String galleryUri = null;
    /**
     * Pixel size of the last built output bitmap, set when getTemplateBitmap creates its canvas.
     * It is 200 until then.
     */
    int heightOfCanvas = 200;
    String path = null;
    /**
     * Scale from screen coordinates to output pixels, computed as viewWidth / screenWidth by
     * getTemplateBitmap before any component is drawn. yRatio is the vertical counterpart.
     */
    float xRatio = 1.0F;
    int position = 0;
    float yRatio = 1.0F;
    int widthOfCanvas = 200;
    /**
     * Divisor for the text background tile size and the text shadow radius. At 1.0 those values
     * pass through unchanged.
     */
    float aspectImageRatio = 1.0F;
    int screenWidth;
    int viewPort = 2;
    /**
     * Output size in pixels once the seek percentage is applied. It starts at the screen size.
     */
    float viewWidth;
    int screenHeight;
    float viewHeight;
    private Context context;
    /**
     * Canvas over bgBitmap from the most recent render. getWaterMark draws through it into
     * bgBitmap.
     */
    Canvas outputCanvas;
    Bitmap bgBitmap = null;
    /**
     * Resource id of the tile drawable used by the most recent "Texture" render.
     */
    private int curTileId = 0;

    /**
     * Returns a new bitmap of viewWidth × viewHeight holding the rendered template. It also
     * updates the view size, xRatio, yRatio, bgBitmap, outputCanvas and some static Constants
     * fields. The components in componentMap are rescaled in place while they are drawn. seekValue
     * is a percentage of the base view size.
     */
    public Bitmap getTemplateBitmap(TemplateInfo templateInfo, HashMap<Integer, Object> componentMap, int seekValue) {
        String frameRatio = templateInfo.getRATIO();
        // RATIO is either "w:h" or "w:h:viewW:viewH". With four parts the base view size comes
        // from the last two parts, otherwise from the screen. The first two parts always set
        // Constants.aspectRatioWidth and Constants.aspectRatioHeight.
        if (!"".equals(frameRatio)) {
            String[] twoRatiosAsArray = frameRatio.split(":");
            if (twoRatiosAsArray.length > 2) {
                viewWidth = Integer.parseInt(twoRatiosAsArray[2]);
                viewHeight = Integer.parseInt(twoRatiosAsArray[3]);
            } else {
                viewWidth = screenWidth;
                viewHeight = screenHeight;
            }
            Constants.aspectRatioWidth = Integer.parseInt(twoRatiosAsArray[0]);
            Constants.aspectRatioHeight = Integer.parseInt(twoRatiosAsArray[1]);
        } else {
            viewWidth = screenWidth;
            viewHeight = screenHeight;
        }
        Log.i("draw", viewWidth + " / " + viewHeight + " / " + seekValue);
        // For example, RATIO "4:5:800:1000" with seekValue 50 gives a view of 400 × 500.
        viewWidth = viewWidth * seekValue / 100;
        viewHeight = viewHeight * seekValue / 100;
        Log.i("draw1 view*size/100", viewWidth + " / " + viewHeight);
        Constants.currentScreenWidth = (int) viewWidth;
        Constants.currentScreenHeight = (int) viewHeight;
        // Continuing that example on a 1080-pixel-wide screen, xRatio is 400 / 1080, about 0.37.
        // Every sticker and text box is later multiplied by this factor.
        xRatio = viewWidth / screenWidth;
        yRatio = viewHeight / screenHeight;
        try {
            //============== Image from file path ==============
            if (templateInfo.getPROFILE_TYPE() == null) {
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // This first pass only fills outWidth and outHeight. The second pass decodes the
                // pixels with options, sampled down by its inSampleSize.
                bitmapOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(new File(path).getPath(), bitmapOptions);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding is sampled against the shorter screen side, since the result is
                // stretched to the view size later anyway.
                options.inSampleSize = ImageUtils.getClosestResampleSize(bitmapOptions.outWidth, bitmapOptions.outHeight, (screenWidth < screenHeight ? screenWidth : screenHeight));
                bitmapOptions.inJustDecodeBounds = false;
                bgBitmap = BitmapFactory.decodeFile(new File(path).getPath(), options);
                // The decoded image is center-cropped to the RATIO w:h here, and the final
                // createScaledBitmap then stretches it to the view size.
                bgBitmap = cropInRatio(bgBitmap, templateInfo.getRATIO());
            }
            else if (templateInfo.getPROFILE_TYPE().equals("Background")) {
                //============== Gallery Image==============
                if (!galleryUri.equals("null")) {
                    try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(Uri.parse(galleryUri), "r")) {
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        bitmapOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, bitmapOptions);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = ImageUtils.getClosestResampleSize(bitmapOptions.outWidth, bitmapOptions.outHeight, (screenWidth < screenHeight ? screenWidth : screenHeight));
                        bitmapOptions.inJustDecodeBounds = false;
                        bgBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                        bgBitmap = cropInRatio(bgBitmap, templateInfo.getRATIO());
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
            //===============Tiled Background Image==========
            else if (templateInfo.getPROFILE_TYPE().equals("Texture")) {
                // getIdentifier returns 0 when no drawable has that name.
                int mTileId = context.getResources().getIdentifier(templateInfo.getFRAME_NAME(), "drawable", context.getPackageName());
                curTileId = mTileId;
                try {
                    // A numeric SEEK_VALUE replaces the caller's seekValue as the tile scale. The
                    // view size was already scaled by the caller's value above.
                    seekValue = Integer.parseInt(templateInfo.getSEEK_VALUE());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // When SEEK_VALUE is not a number, the texture is tiled at scale 100. The
                    // overlay drawable is drawn stretched over the whole canvas and the components
                    // are added. The method then returns here, so this path skips the blur pass,
                    // the overlay opacity check and the centered square overlay below.
                    bgBitmap = Bitmap.createBitmap((int) viewWidth, (int) viewHeight, Bitmap.Config.ARGB_8888);
                    bgBitmap = Constants.getTiledBitmap(context, mTileId, bgBitmap, 100);
                    bgBitmap = Bitmap.createScaledBitmap(bgBitmap, (int) viewWidth, (int) viewHeight, true);
                    widthOfCanvas = bgBitmap.getWidth();
                    heightOfCanvas = bgBitmap.getHeight();
                    outputCanvas = new Canvas(bgBitmap);
                    //Blur
                    int blur = templateInfo.getOVERLAY_BLUR();
                    Bitmap src = ImageUtils.decodeSampledBitmapFromResource(context.getResources(),
                            context.getResources().getIdentifier(templateInfo.getOVERLAY_NAME(), "drawable",
                                    context.getPackageName()), (int) viewWidth, (int) viewHeight);

                    int _gOpacity = templateInfo.getOVERLAY_OPACITY();

                    Paint mOverlayPaint = new Paint();
                    mOverlayPaint.setAlpha(_gOpacity);
                    int mImageRWidth = src.getWidth();
                    int mImageRHeight = src.getHeight();

                    outputCanvas.drawBitmap(src, new Rect(0, 0, mImageRWidth, mImageRHeight), new Rect(0, 0, widthOfCanvas, heightOfCanvas), mOverlayPaint);
                    src.recycle();
                    addComponentOnCanvas(outputCanvas, templateInfo, componentMap);
                    return bgBitmap;
                }
                // The tile scale passed on is SEEK_VALUE multiplied by xRatio, so tiles keep the
                // same size relative to the output as they had on screen.
                bgBitmap = Bitmap.createBitmap((int) viewWidth, (int) viewHeight, Bitmap.Config.ARGB_8888);
                bgBitmap = Constants.getTiledBitmap(context, mTileId, bgBitmap, (int) (seekValue * xRatio));
            }
            //==============color BackGround Image==============
            else if (templateInfo.getPROFILE_TYPE().equals("Color")) {
                // TEMPCOLOR holds the hex digits without "#". Color.parseColor throws
                // IllegalArgumentException for text it cannot parse, and only OutOfMemoryError is
                // caught around this block.
                bgBitmap = ImageUtils.getColoredBitmap(Color.parseColor("#" + templateInfo.getTEMPCOLOR()), (int) viewWidth, (int) viewHeight);
            }
            //==============Image from template path==============
            else if (templateInfo.getPROFILE_TYPE().equals("Temp_Path")) {
                // The template file is read only when this DCIM directory exists or can be
                // created. If creating it fails, a toast is shown and the background stays
                // transparent even if TEMP_PATH exists.
                File mStickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Thunbnail Design Stickers/category1");
                if (!mStickerDir.exists()) {
                    if (!mStickerDir.mkdirs()) {
                        Log.d("", "Can't create directory to save image.");
                        Toast.makeText(context, context.getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
                    }
                }
                if (mStickerDir.exists()) {
                    File mTemplateFile = new File(templateInfo.getTEMP_PATH());
                    if (mTemplateFile.exists()) {
                        Bitmap mBitmap = null;
                        BitmapFactory.Options mOptions = new BitmapFactory.Options();
                        mOptions.inMutable = true;
                        // Decoded as mutable, then resized to the view size and cropped to the
                        // RATIO w:h.
                        mBitmap = BitmapFactory.decodeFile(mTemplateFile.getAbsolutePath(), mOptions);
                        mBitmap = ImageUtils.resizeBitmap(mBitmap, (int) viewWidth, (int) viewHeight);
                        bgBitmap = mBitmap;
                        bgBitmap = cropInRatio(bgBitmap, templateInfo.getRATIO());
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (bgBitmap != null) {
                bgBitmap.recycle();
                bgBitmap = null;
            }
        }
        // A branch that decoded nothing (a missing file, a "null" gallery value, an unknown
        // PROFILE_TYPE or an out-of-memory error) leaves a transparent background.
        if (bgBitmap == null) {
            bgBitmap = Bitmap.createBitmap((int) viewWidth, (int) viewHeight, Bitmap.Config.ARGB_8888);
        }
        // Every branch ends here. The bitmap is stretched to exactly viewWidth × viewHeight and
        // becomes the drawing target for blur, overlay and components.
        bgBitmap = Bitmap.createScaledBitmap(bgBitmap, (int) viewWidth, (int) viewHeight, true);
        widthOfCanvas = bgBitmap.getWidth();
        heightOfCanvas = bgBitmap.getHeight();
        outputCanvas = new Canvas(bgBitmap);
        //Blur
        if (templateInfo.getOVERLAY_BLUR() > 0) {
            Bitmap output = bgBitmap;
            Paint mBlurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBlurPaint.setAlpha(templateInfo.getOVERLAY_BLUR());
            // The context is cast to Activity, so a non-Activity context throws ClassCastException
            // here. A null result from an out-of-memory error skips the blend.
            output = gpublur((Activity) context, output);
            if (output != null) {
                outputCanvas.drawBitmap(output, 0, 0, mBlurPaint);
                output.recycle();
            }
        }
        //Overlay Images
        if (!templateInfo.getOVERLAY_NAME().equals("") && templateInfo.getOVERLAY_OPACITY() > 0) {
            // For example, a 600×800 canvas gives gLeft -100 and destination (-100, 0, 700,
            // 800). An 800×600 canvas gives (0, -100, 800, 700).
            int gRHeight = heightOfCanvas,
                    gRWidth = widthOfCanvas;
            int gLeft, gTop, gBottom, gRight;

            Bitmap src = ImageUtils.decodeSampledBitmapFromResource(context.getResources(),
                    context.getResources().getIdentifier(templateInfo.getOVERLAY_NAME(), "drawable",
                            context.getPackageName()), (int) viewWidth, (int) viewHeight);

            int _gOpacity = templateInfo.getOVERLAY_OPACITY();

            Paint mOverlayPaint = new Paint();
            mOverlayPaint.setAlpha(_gOpacity);
            int mImageRWidth = src.getWidth();
            int mImageRHeight = src.getHeight();

            // The overlay is drawn as a square of the longer side, centered on the canvas
            if (heightOfCanvas > widthOfCanvas) {
                gLeft = (heightOfCanvas - widthOfCanvas) / 2;
                gLeft = (-gLeft);
                gTop = 0;
                gRight = gRHeight + gLeft;
                gBottom = gRHeight;
            } else {
                gTop = (widthOfCanvas - heightOfCanvas) / 2;
                gTop = (-gTop);
                gLeft = 0;
                gRight = gRWidth;
                gBottom = gRWidth + gTop;
            }
            outputCanvas.drawBitmap(src, new Rect(0, 0, mImageRWidth, mImageRHeight), new Rect(gLeft, gTop, gRight, gBottom), mOverlayPaint);

            if (src != null) {
                src.recycle();
            }
        }
        // Components are drawn after background, blur and overlay, so they always sit on top.
        addComponentOnCanvas(outputCanvas, templateInfo, componentMap);
        return bgBitmap;
    }

    /**
     * The float screen size is truncated to int pixels. The view size starts equal to the screen,
     * and gallery and path select the image sources for the "Background" profile and the null
     * profile.
     */
    public HighImage(Context context, float screenWidth, float screenHeight, int position, String gallery, String path) {
        this.context = context;
        this.screenWidth = (int) screenWidth;
        this.screenHeight = (int) screenHeight;
        viewWidth = screenWidth;
        viewHeight = screenHeight;
        this.position = position;
        this.path = path;
        this.galleryUri = gallery;
    }

    /**
     * Largest text size in [smallestFont, largestFont) for which onTestSize reports a fit, found
     * by binarySearch.
     */
    private int getOptimumTextSize(int smallestFont, int largestFont, String text, RectF availableSpace, TextPaint paint) {
        return binarySearch(smallestFont, largestFont, text, availableSpace, paint);
    }

    /**
     * When a size fits (−1), the search moves up and records the old low bound. When it does not
     * fit, the search moves down and records the new high bound. The last recorded value is
     * returned. Example: start 10, end 13, with sizes up to 11 fitting. Size 11 fits, so lastBest
     * is 10 and low is 12. Size 12 fails, so high and lastBest become 11. The result is 11.
     */
    private int binarySearch(int start, int end, String text, RectF availableSpace, TextPaint paint) {
        int lastBest = start;
        int low = start;
        int high = end - 1;
        while (low <= high) {
            int size = (low + high) >>> 1;
            int result = onTestSize(size, text, availableSpace, paint);
            if (result < 0) {
                lastBest = low;
                low = size + 1;
            } else if (result <= 0) {
                return size;
            } else {
                high = size - 1;
                lastBest = high;
            }
        }
        return lastBest;
    }

    /**
     * Returns −1 when text at suggestedSize fits availableSpace, otherwise 1. The layout wraps at
     * the box width, so a size fails by being too tall. It also fails when any line break lands
     * somewhere other than right after a space or hyphen, which stops words from being split
     * across lines.
     */
    public int onTestSize(int suggestedSize, String text, RectF availableSpace, TextPaint paint) {
        paint.setTextSize(suggestedSize);

        RectF textRect = new RectF();
        StaticLayout layout = new StaticLayout(text, paint, (int) availableSpace.width(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        textRect.bottom = layout.getHeight();
        int lineCount = layout.getLineCount();

        int mMaxValue = -1;
        for (int m = 0; m < lineCount; m++) {
            int lineEnd = layout.getLineEnd(m);
            if (m < (lineCount - 1)) {
                if (lineEnd > 0) {
                    char ch = text.charAt(lineEnd - 1);
                    // lineEnd is the start of the next line, so it is still inside the text for any line
                    // but the last.
                    char reqChar = text.charAt(lineEnd);
                    if (!isValidWordWrap(ch, reqChar)) {
                        return 1;
                    }
                }
            }
            // The text width is the widest line, measured from the left edge to the right edge of
            // each line of the layout.
            if (mMaxValue < layout.getLineRight(m) - layout.getLineLeft(m)) {
                mMaxValue = (((int) layout.getLineRight(m)) - ((int) layout.getLineLeft(m)));
            }
        }
        textRect.right = mMaxValue;
        textRect.offsetTo(0, 0);

        // The measured rect starts at (0, 0), so it fits only when its width and height are within
        // the right and bottom of availableSpace.
        if (availableSpace.contains(textRect)) {
            return -1;
        }

        return 1;
    }

    /**
     * A break is accepted only after a space or a hyphen. The character that starts the next line
     * does not affect the result.
     */
    public boolean isValidWordWrap(char ch, char reqChar) {
        if (ch == ' ' || ch == '-') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Height of the tight glyph bounds of text. It also switches antialiasing and bitmap filtering
     * on for the given paint.
     */
    private float getTextHeight(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Fills a gWidth × gHeight bitmap with resId repeated in both directions through a
     * BitmapShader. A scale of zero or less falls back to 1.
     */
    private Bitmap getTiledBitmap(Context context, int resId, int gWidth, int gHeight, float _percent) {
        if (_percent <= 0.0F) {
            _percent = 1.0F;
        }
        Rect fillRect = new Rect(0, 0, gWidth, gHeight);
        Bitmap tileBitmap;
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setFilterBitmap(true);
        Bitmap original = BitmapFactory.decodeResource(context.getResources(),
                resId, new BitmapFactory.Options());
        // The tile is scaled before tiling. For example, a 200 × 100 drawable at 0.5 repeats as
        // 100 × 50 tiles.
        tileBitmap = Bitmap.createScaledBitmap(original, (int) (original.getWidth() * _percent), (int) (original.getHeight() * _percent), false);
        fillPaint.setShader(new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap result = Bitmap
                .createBitmap(gWidth, gHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawRect(fillRect, fillPaint);
        return result;
    }

    /**
     * Returns a Gaussian-blurred copy of bmp made with GPUImage, with the filter adjusted by the
     * value 100. bmp itself is not drawn on. The result is null on an out-of-memory error.
     */
    private Bitmap gpublur(Activity activity, Bitmap bmp) {

        Bitmap blurredBitmap = null;
        try {
            GPUImage mGPUImage;
            mGPUImage = new GPUImage(activity);
            GPUImageGaussianBlurFilter mGPUImageFilter = new GPUImageGaussianBlurFilter();
            mGPUImage.setFilter(mGPUImageFilter);
            GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mGPUImageFilter);
            mFilterAdjuster.adjust(100);
            mGPUImage.requestRender();
            blurredBitmap = mGPUImage.getBitmapWithFilterApplied(bmp);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return blurredBitmap;
    }

    /**
     * Draws each component of the map on mCanvas: ElementInfo values as stickers and all other
     * values as TextInfo. Any other value type throws ClassCastException, and that is not caught.
     * The method always returns false.
     */
    private boolean addComponentOnCanvas(Canvas mCanvas, TemplateInfo _mTemplateInfo, HashMap<Integer, Object> mComponentMap) {
        if (mComponentMap.size() != 0) {
            ArrayList<Integer> mKeyList = new ArrayList<Integer>(mComponentMap.keySet());
            // Keys are sorted ascending, so a component with a higher key is drawn later and
            // covers those below it.
            Collections.sort(mKeyList);
            for (int mDrawKey : mKeyList) {
                try {
                    Object mComponent = mComponentMap.get(mDrawKey);
                    if (mComponent instanceof ElementInfo) {
                        ElementInfo mElement = (ElementInfo) mComponent;
                        float gStkW = mElement.getWIDTH();
                        float gStkH = mElement.getHEIGHT();
                        // Position and size are written back into the element, multiplied by the
                        // ratios. The map's objects are changed in place, so drawing the same map
                        // again scales them again.
                        mElement.setPOS_X(mElement.getPOS_X() * xRatio);
                        mElement.setPOS_Y(mElement.getPOS_Y() * yRatio);
                        mElement.setWIDTH((int) (gStkW * xRatio));
                        mElement.setHEIGHT((int) (gStkH * yRatio));
                        setStickerDrawable(mCanvas, mElement.getRES_ID(), mElement.getSTKR_PATH(), mElement);
                    } else {
                        TextInfo mTextInfo = (TextInfo) mComponent;
                        float gTxtW = mTextInfo.getWIDTH();
                        float gTxtH = mTextInfo.getHEIGHT();
                        Log.d("sticker", "==x==" + mTextInfo.getPOS_X());
                        Log.d("sticker", "==y==" + mTextInfo.getPOS_Y());
                        float extraGap = 0;
                        // The text box is inset by extraGap on each side before scaling:
                        // FIELD_ONE, or 1 dp when FIELD_ONE is 0. Example: POS_X 100, WIDTH 200,
                        // extraGap 3 and xRatio 2 give POS_X 206 and WIDTH 388.
                        if (mTextInfo.getFIELD_ONE() == 0) {
                            extraGap = Math.round(ImageUtils.dpToPx(context, 1));
                        } else {
                            extraGap = mTextInfo.getFIELD_ONE();
                        }
                        mTextInfo.setPOS_X((mTextInfo.getPOS_X() + extraGap) * xRatio);
                        mTextInfo.setPOS_Y((mTextInfo.getPOS_Y() + extraGap) * yRatio);
                        mTextInfo.setWIDTH((int) (((gTxtW) - (2 * extraGap)) * xRatio));
                        mTextInfo.setHEIGHT((int) (((gTxtH) - (2 * extraGap)) * yRatio));
                        // The shadow radius is scaled with xRatio too, so shadows keep their size
                        // relative to the text.
                        mTextInfo.setSHADOW_PROG((int) ((mTextInfo.getSHADOW_PROG()) * xRatio));
                        setTextDrawableOnCanvas(mCanvas, mTextInfo, null);
                    }

                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Loads the sticker bitmap, fits it into the element's box keeping its aspect ratio, applies
     * opacity and a color filter, then draws it rotated and optionally mirrored at the element's
     * position. If no bitmap can be loaded, nothing is drawn.
     */
    private void setStickerDrawable(Canvas mCanvas, String mResID, String mStickerPath, ElementInfo mElement) {
        float gStkX = mElement.getPOS_X(), gStkY = mElement.getPOS_Y(), gStkW = mElement.getWIDTH(), gStkH = mElement.getHEIGHT(), gAspect = 0.0F;
        Bitmap mStkBitmap = null;
        try {
            // An empty STKR_PATH means RES_ID names a drawable resource. Otherwise the file at
            // STKR_PATH is read, but only when the DCIM sticker directory exists or can be
            // created. If that fails, the method returns after a toast.
            if (mStickerPath.equals("")) {
                mStkBitmap = ImageUtils.decodeSampledBitmapFromResource(context.getResources(), context.getResources().getIdentifier(mResID, "drawable", context.getPackageName()), (int) viewWidth, (int) viewHeight);
            } else {
                File mFolders = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Design Stickers/category1");
                if (!mFolders.exists()) {
                    if (!mFolders.mkdirs()) {
                        Log.d("", "Can't create directory to save image.");
                        Toast.makeText(context, context.getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                File mFile2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Design Stickers/category1");
                if (mFile2.exists()) {
                    File mFile1 = new File(mStickerPath);
                    if (mFile1.exists()) {
                        mStkBitmap = BitmapFactory.decodeFile(mFile1.getAbsolutePath());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }


        if (mStkBitmap != null) {

            // Fit the sticker into its box keeping the bitmap's aspect ratio
            gAspect = (float) mStkBitmap.getWidth() / mStkBitmap.getHeight();
            // Example: a 200 × 200 box and a 400 × 200 bitmap give aspect 2 and gFitHeight 100.
            // The sticker becomes 200 × 100, moved down 50 to stay vertically centered in the box.
            float gFitHeight = gStkW / gAspect;
            float gFitWidth = gStkH * gAspect;
            if (gStkW <= gStkW && gFitHeight <= gStkH) {
                gStkY += (gStkH - gFitHeight) / 2.0F;
                gStkH = gFitHeight;
            } else if (gFitWidth <= gStkW && gStkH <= gStkH) {
                gStkX += (gStkW - gFitWidth) / 2.0F;
                gStkW = gFitWidth;
            }
            mStkBitmap = Bitmap.createScaledBitmap(mStkBitmap, (int) gStkW, (int) gStkH, true);

            Paint mStkPaint = new Paint();
            float _gOpacity = mElement.getSTC_OPACITY();
            int gHue = mElement.getSTC_HUE();
            int gColor = mElement.getSTC_COLOR();
            mStkPaint.setAlpha((int) _gOpacity);

            ColorFilter mColorFilter = null;
            // LightingColorFilter(0, c) multiplies the color channels by zero and adds c, so the
            // sticker becomes a flat silhouette in c with its alpha kept. For "white" stickers
            // that is STC_COLOR. Otherwise hue 0 gives white, hue 100 gives black, hues 1–5 leave
            // the colors as they are, and other hues use adjustHue.
            if (mElement.getCOLORTYPE().equals("white")) {
                if (gColor != 0) {
                    mColorFilter = new LightingColorFilter(0, gColor);
                }
            } else {
                if (gHue == 0)
                    mColorFilter = new LightingColorFilter(0,
                            Color.WHITE);
                else if (gHue == 100)
                    mColorFilter = new LightingColorFilter(0,
                            Color.BLACK);
                else if ((gHue >= 1 && gHue <= 5))
                    mColorFilter = null;
                else
                    mColorFilter = ColorFilterGenerator.adjustHue(
                            gHue);
            }
            if (mColorFilter != null) mStkPaint.setColorFilter(mColorFilter);
            mStkPaint.setAntiAlias(true);
            mStkPaint.setFilterBitmap(true);
            int mHalfWidth = (int) gStkW / 2,
                    mHalfHeight = (int) gStkH / 2;
            // Rotation and the horizontal mirror are both pre-applied about the sticker's center,
            // so the mirror acts before the rotation. The translation comes last, moving the
            // result to its position on the canvas.
            Matrix mRotateMatrix = new Matrix();
            mRotateMatrix.preRotate(mElement.getROTATION(), mHalfWidth,
                    mHalfHeight);

            if (mElement.getY_ROTATION() != 0) {
                mRotateMatrix.preScale(-1, 1, mHalfWidth, mHalfHeight);
            }

            mRotateMatrix.postTranslate(gStkX, gStkY);
            mCanvas.drawBitmap(mStkBitmap, mRotateMatrix, mStkPaint);
            mStkBitmap.recycle();
        }
    }

    /**
     * Renders the text into its own bitmap, puts it on a slightly larger bitmap with the
     * background color or tile, and draws that rotated about its center onto mTargetCanvas.
     * textLayerInfo is not read.
     */
    private void setTextDrawableOnCanvas(Canvas mTargetCanvas, TextInfo textInformation, TextInfo textLayerInfo) {
        float gTxtX = textInformation.getPOS_X(), gTxtY = textInformation.getPOS_Y(), gTxtW = textInformation.getWIDTH(), gTxtH = textInformation
                .getHEIGHT();

        try {
            Bitmap mPrimaryBitmap = getTextBitmap(textInformation, new Rect(0, 0, (int) gTxtW,
                    (int) gTxtH), gTxtX, gTxtY);
            // getTextBitmap returns null when it runs out of memory, and the text is then left out.
            if (mPrimaryBitmap == null) {
                return;
            }


            // The padding is 1 dp scaled by xRatio. Example: a 200 × 100 box with gPadding 3 gives
            // a 206 × 106 padded bitmap placed at (x − 3, y − 3).
            float gPadding = Math.round(ImageUtils.dpToPx(context, 1)) * xRatio;

            float gX1 = gTxtX - gPadding, gY1 = gTxtY - gPadding;
            float gNewTxtW = (gTxtW) + (2 * gPadding);
            float gNewTxtH = (gTxtH) + (2 * gPadding);


            // The padded bitmap is larger than the text box by gPadding on each side. The
            // background fills it and the text is drawn inset by gPadding.
            Bitmap mSecondaryBitmap = Bitmap.createBitmap((int) gNewTxtW, (int) gNewTxtH, Bitmap.Config.ARGB_8888);
            Canvas mPaddedCanvas = new Canvas(mSecondaryBitmap);


            Paint mBgPaint = new Paint();
            if (textInformation.getBG_COLOR() != 0) {
                mBgPaint.setColor(textInformation.getBG_COLOR());
            } else {
                mBgPaint.setColor(Color.TRANSPARENT);
            }

            mBgPaint.setAntiAlias(true);
            mBgPaint.setFilterBitmap(true);
            mPaddedCanvas.translate(0, 0);

            // setAlpha comes after setColor because setColor also sets the alpha. BG_ALPHA
            // therefore replaces the color's own alpha for both the tile and the fill.
            mBgPaint.setAlpha(textInformation.getBG_ALPHA());
            if (!(textInformation.getBG_DRAWABLE().equals("0"))) {
                // Tiled background drawable behind the text
                int mWidth = (int) (textInformation.getWIDTH() / (aspectImageRatio)), mHeight = (int) (textInformation.getHEIGHT() / (aspectImageRatio));
                // The tile bitmap is sized from the text box divided by aspectImageRatio and tiled
                // at half scale. It is drawn from the top-left corner of the padded bitmap.
                int gResId = context.getResources().getIdentifier(
                        textInformation.getBG_DRAWABLE(), "drawable",
                        context.getPackageName());
                Bitmap mBitmap = getTiledBitmap(context,
                        gResId, mWidth, mHeight, 0.5f);
                mPaddedCanvas.drawBitmap(mBitmap, 0, 0, mBgPaint);
                mBitmap.recycle();
            } else {
                if (textInformation.getBG_COLOR() != 0)
                    mPaddedCanvas.drawPaint(mBgPaint);
            }


            Paint mBitmapPaint = new Paint();
            mBitmapPaint.setAntiAlias(true);
            mBitmapPaint.setFilterBitmap(true);

            // The text bitmap is inset by gPadding, leaving a background border gPadding wide on
            // every side.
            mPaddedCanvas.drawBitmap(mPrimaryBitmap, gPadding, gPadding, mBitmapPaint);

            Matrix mRotateMatrix = new Matrix();
            int mHalfWidth = (int) gNewTxtW / 2,
                    mHalfHeight = (int) gNewTxtH / 2;
            // Rotation about the center. With the 206 × 106 example, the bitmap is shifted by
            // (−103, −53), rotated by ROTATION degrees, then moved to (103 + gX1, 53 + gY1).
            mRotateMatrix.preTranslate(-mHalfWidth, -mHalfHeight);
            mRotateMatrix.postRotate(textInformation.getROTATION());
            mRotateMatrix.postTranslate(mHalfWidth + gX1, mHalfHeight + gY1);

            mTargetCanvas.drawBitmap(mSecondaryBitmap, mRotateMatrix, mBitmapPaint);

            mPrimaryBitmap.recycle();
            mSecondaryBitmap.recycle();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a rect-sized bitmap holding the text with its font, fitted size, color, alpha, shadow
     * and alignment, centered vertically. gTxtX and gTxtY are not read. It returns null on an
     * out-of-memory error.
     */
    private Bitmap getTextBitmap(TextInfo textInformation, Rect rect, float gTxtX, float gTxtY) {
        String text = textInformation.getTEXT();
        Bitmap mPrimaryBitmap;

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        textPaint.density = context
                .getResources().getDisplayMetrics().density;

        /* ===========================================================
         *   Load Fonts From Internal
         * ===========================================================
         * */

        String mFont = "/" + textInformation
                .getFONT_NAME();
        try {
            String mFontPath = new File(
                    Configure.GetFileDir(context).getPath()
                            + File.separator
                            + "font/").getPath();

            // A font file under the app's "font/" directory wins, then the asset FONT_NAME names.
            // Otherwise the paint uses Typeface.DEFAULT. On an exception the paint keeps its
            // initial typeface.
            File customFile = new File(mFontPath + mFont);
            Typeface mTypeface;
            if (customFile.exists() && !customFile.isDirectory()) {
                mTypeface = Typeface.createFromFile(customFile);
            } else {
                mTypeface = Typeface.DEFAULT;
                if (!textInformation
                        .getFONT_NAME().equals("default")
                        && !textInformation
                        .getFONT_NAME()
                        .equals("")) {
                    mTypeface = Typeface.createFromAsset(context.getAssets(),
                            textInformation.getFONT_NAME());
                }
            }
            textPaint.setTypeface(mTypeface);

        } catch (Exception e) {
            e.printStackTrace();

        }

        // Sizes 10 to 999 are searched. rect starts at (0, 0), so the RectF passed here has the
        // rect's own width and height.
        textPaint.setTextSize(getOptimumTextSize(
                10, 1000, text,
                new RectF(rect.left, rect.top, rect.width(),
                        rect.height()), textPaint));
        textPaint.setColor(textInformation
                .getTEXT_COLOR());
        // TEXT_ALPHA is a percentage mapped to 0–255. For example, 50 gives round(127.5), which is
        // 128. The shadow uses the same alpha.
        int gAlpha = Math.round((textInformation
                .getTEXT_ALPHA() / 100f) * 255);
        textPaint.setAlpha(gAlpha);
        textPaint.setShadowLayer(textInformation
                        .getSHADOW_PROG() / (aspectImageRatio), 0f, 0f,
                ColorUtils.setAlphaComponent(textInformation
                        .getSHADOW_COLOR(), gAlpha));
        String mTextAlignment = textInformation
                .getFIELD_FOUR();
        StaticLayout mTextLayout = null;
        // FIELD_FOUR selects the alignment: "L" aligns left, "R" aligns right, and null or any
        // other value centers the text.
        if (mTextAlignment == null) {
            mTextLayout = new StaticLayout(text, textPaint, rect.width(),
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        } else if (mTextAlignment.equals("L")) {
            mTextLayout = new StaticLayout(text, textPaint, rect.width(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        } else if (mTextAlignment.equals("R")) {
            mTextLayout = new StaticLayout(text, textPaint, rect.width(),
                    Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, true);
        } else {
            mTextLayout = new StaticLayout(text, textPaint, rect.width(),
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        }

        try {
            // Draw the layout vertically centered in the bitmap
            mPrimaryBitmap = Bitmap.createBitmap(rect.width(), rect.height(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mPrimaryBitmap);
            canvas.save();
            // The vertical offset is half the spare height in integer pixels. When the layout is
            // taller than the bitmap, the offset is negative and both the top and the bottom are
            // clipped.
            canvas.translate(rect.left, (rect.height() - mTextLayout.getHeight()) / 2);
            mTextLayout.draw(canvas);
            canvas.restore();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        return mPrimaryBitmap;
    }

    /**
     * Draws mSticker scaled into the bottom-right corner of the last rendered bitmap and returns
     * that bitmap. It needs getTemplateBitmap to have run first, since it uses outputCanvas and
     * bgBitmap.
     */
    public Bitmap getWaterMark(Bitmap mSticker) {
        Bitmap mScaledMark;
        int cropCenterProp = 3;

        int width = mSticker.getWidth();
        int height = mSticker.getHeight();
        float canvasHeight = outputCanvas.getHeight();
        float canvasWidth = outputCanvas.getWidth();

        // Watermark takes a third of the canvas width, keeping its aspect ratio
        float calH = (canvasWidth / cropCenterProp) * ((float) height / width);
        if (canvasWidth / cropCenterProp > canvasWidth) {
            mScaledMark = Bitmap.createScaledBitmap(mSticker, outputCanvas.getWidth(),
                    (int) (outputCanvas.getWidth() * ((float) height / width)), false);
        } else if (calH > canvasHeight) {
            mScaledMark = Bitmap.createScaledBitmap(mSticker,
                    (int) (canvasHeight * ((float) width / height)), (int) canvasHeight,
                    false);
        } else {
            // Example: a 900 × 600 canvas and a 300 × 100 mark give a width of 300 and calH 100,
            // so the mark is drawn at (600, 500).
            mScaledMark = Bitmap.createScaledBitmap(mSticker,
                    (int) (canvasWidth / cropCenterProp),
                    (int) calH,
                    false);
            Log.i("testing", "In else condition");
        }
        outputCanvas.drawBitmap(
                mScaledMark,
                bgBitmap.getWidth() - mScaledMark.getWidth(),
                bgBitmap.getHeight() - mScaledMark.getHeight(), null);

        // Only the scaled copy is recycled. The caller's mSticker is left as it was.
        mScaledMark.recycle();
        return bgBitmap;
    }

    /**
     * Only the first two parts of RATIO are used, so a four-part value crops by its "w:h" prefix.
     * An empty value or a null bitmap (one that failed to decode) returns the same bitmap.
     */
    public Bitmap cropInRatio(Bitmap bitmap, String aspectRatioName) {
        if (bitmap == null || aspectRatioName.equals("")) {
            return bitmap;
        }

        String[] twoRatiosAsArray = aspectRatioName.split(":");
        return cropInRatio(bitmap, Integer.parseInt(twoRatiosAsArray[0]), Integer.parseInt(twoRatiosAsArray[1]));
    }

    /**
     * Returns {width, height} after a center crop to the "w:h" prefix of aspectRatioName, without
     * creating a bitmap. An empty name returns the input size.
     */
    public int[] cropDimenInRatio(int bitmapWidth, int bitmapHeight, String aspectRatioName) {
        if (aspectRatioName.equals("")) {
            return new int[]{bitmapWidth, bitmapHeight};
        }

        String[] twoRatiosAsArray = aspectRatioName.split(":");
        return cropDimenInRatio(bitmapWidth, bitmapHeight, Integer.parseInt(twoRatiosAsArray[0]), Integer.parseInt(twoRatiosAsArray[1]));
    }

    /**
     * Center-crops bitmap to aspectX:aspectY. gNewHeight is the height that matches the ratio at
     * the current width, and gNewWidth is the width that matches it at the current height.
     * Example: 1000 × 500 at 1:1 gives gNewWidth 500, so a 500 × 500 slice is cut starting at x
     * 250.
     */
    public Bitmap cropInRatio(Bitmap bitmap, int aspectX, int aspectY) {
        float gWidth = bitmap.getWidth();
        float gHeight = bitmap.getHeight();
        Log.e("draw 2", "bitmap width" + gWidth + "/ height" + gHeight);
        float gNewWidth, gNewHeight;
        gNewHeight = getNewHeight(aspectX, aspectY, gWidth, gHeight);
        gNewWidth = getNewWidth(aspectX, aspectY, gWidth, gHeight);
        Log.e("draw 3", "new width" + gNewHeight + "/ height" + gNewWidth);
        Bitmap mCropedXBitmap = null;
        // At most one of the two crops applies, since both new sizes cannot be smaller than the
        // bitmap at once.
        if (gNewWidth < gWidth) {
            mCropedXBitmap = Bitmap.createBitmap(bitmap, (int) ((gWidth - gNewWidth) / 2), 0, (int) gNewWidth, (int) gHeight);
        }

        Bitmap mCropedYBitmap = mCropedXBitmap;
        // Example: 500 × 1000 at 1:1 gives gNewHeight 500, so the slice starts at y 250. The width
        // crop above is skipped.
        if (gNewHeight < gHeight) {
            mCropedYBitmap = Bitmap.createBitmap(bitmap, 0, (int) ((gHeight - gNewHeight) / 2), (int) gWidth, (int) gNewHeight);
        }
        // An image already in the ratio is returned as is, without a copy.
        if (gNewWidth == gWidth && gNewHeight == gHeight) {
            return bitmap;
        }
        return mCropedYBitmap;
    }

    /**
     * Same arithmetic as cropInRatio(Bitmap, int, int), returning only the cropped size. Example:
     * 1000 × 500 at 1:1 gives {500, 500}. The width is checked first.
     */
    public int[] cropDimenInRatio(float gWidth, float gHeight, int aspectX, int aspectY) {
        float gNewWidth, gNewHeight;
        gNewHeight = getNewHeight(aspectX, aspectY, gWidth, gHeight);
        gNewWidth = getNewWidth(aspectX, aspectY, gWidth, gHeight);
        if (gNewWidth < gWidth) {
            return new int[]{(int) gWidth - (int) (gWidth - gNewWidth), (int) gHeight};
        }
        if (gNewHeight < gHeight) {
            return new int[]{(int) gWidth, (int) gHeight - (int) (gHeight - gNewHeight)};
        }
        return new int[]{(int) gWidth, (int) gHeight};
    }

    /**
     * Height that gives the aspectX:aspectY ratio at width gWidth. gHeight is not used.
     */
    private float getNewHeight(int aspectX, int aspectY, float gWidth, float gHeight) {
        return (gWidth * aspectY) / aspectX;
    }

    /**
     * Width that gives the aspectX:aspectY ratio at height gHeight. gWidth is not used.
     */
    private float getNewWidth(int aspectX, int aspectY, float gWidth, float gHeight) {
        return (gHeight * aspectX) / aspectY;
    }
}
