/*
 * Lets the user choose a logo background from a remote image, a gallery or camera picture, or a
 * solid colour, and passes it with an aspect ratio to LogoActivity. Categories of remote images
 * come from a GET on Constants.BASE_URL plus "/backgrounds" and are shown through SnapAdapter. A
 * gallery or camera pick sets selectedUri, a remote pick sets bgImageURL, and a colour pick sets
 * hex, colorPosition and customColorFlag. The picks end in callActivity or callActivityColor,
 * which either crop with UCrop (after a download for remote images) or start LogoActivity at once
 * with a hex extra. A crop comes back through onActivityResult to handleCropResult, which reads
 * ratioString and selectionPosition, so both are stored before UCrop starts.
 */
package com.jalvofen.logomaker.activitys;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.jalvofen.logomaker.Helpers.AdsBuilder.BannerHelper;
import com.jalvofen.logomaker.Helpers.AdsBuilder.IntersHelper;
import com.jalvofen.logomaker.LgMakerSession;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.adapter.ColorListAdapter;
import com.jalvofen.logomaker.adapter.LogoColorSizeAdapter;
import com.jalvofen.logomaker.adapter.LogoSizeAdapter;
import com.jalvofen.logomaker.adapter.SnapAdapter;
import com.jalvofen.logomaker.adapter.SubCategorySeeMoreAdapter;
import com.jalvofen.logomaker.applicationMyapp;
import com.jalvofen.logomaker.main.Constants;
import com.jalvofen.logomaker.main.FragmentBackImage;
import com.jalvofen.logomaker.model.BackgroundImage;
import com.jalvofen.logomaker.model.MainBG;
import com.jalvofen.logomaker.model.Snap;
import com.qintong.library.InsLoadingView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity itself listens only for the six size buttons; the back, gallery, camera, colour and
 * dialog buttons use their own anonymous listeners.
 */
public class BackgroundActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bundle key under which mHorizontal survives recreation.
     */
    public static final String ORIENTATION = "orientation";
    private static final int REQUEST_PURCHASE = 10001;
    /**
     * Request codes matched in onActivityResult to tell a camera result from a gallery result.
     */
    private static final int SELECT_PICTURE_FROM_CAMERA = 9062;
    private static final int SELECT_PICTURE_FROM_GALLERY = 9072;
    private static final String TAG = "BackgroundActivity";
    public static Bitmap bitmap;
    /**
     * Progress dialog shown while a remote background downloads; it can't be cancelled and is
     * dismissed on both completion and error.
     */
    public ProgressDialog dialogIs;
    /**
     * Reduced "w:h" string of the current size; the download callback and handleCropResult read it
     * after an asynchronous gap, so it must be set before the crop starts.
     */
    public String ratioString;
    private Animation animSlideDown;
    private Animation animSlideUp;
    ImageView btn_bck1;
    /**
     * The camera writes its photo here through EXTRA_OUTPUT, and onActivityResult turns the file
     * into selectedUri; each new shot overwrites the same temp.jpg.
     */
    File cameraFile;
    /**
     * Index into colorList of the last preset colour; it is only read when customColorFlag is 0.
     */
    int colorPosition;
    Dialog dialog;
    Dialog dialogBack;
    Dialog dialogBcolor;
    Dialog dialogColor;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    ImageView image6;
    RelativeLayout image_container;
    RelativeLayout llCamera;
    RelativeLayout llColor;
    RelativeLayout llGalary;
    float screenHeight;
    float screenWidth;
    SharedPreferences preferences;
    /**
     * Size index passed on as the "sizeposition" extra; kept in a field so handleCropResult can
     * send it after UCrop returns.
     */
    private int selectionPosition;
    SnapAdapter snapAdapter;
    /**
     * Seed colour for the picker, updated by both preset and custom picks, so the picker opens on
     * the last colour chosen.
     */
    private int bColor = Color.parseColor("#4149b6");
    /**
     * Empty means no remote image is chosen; callActivity and callActivityColor both branch on
     * this being "".
     */
    String bgImageURL = "";
    boolean adFlag = false;
    /**
     * Lowercase hex digits of the last colour from Integer.toHexString, without a leading "#".
     */
    String hex = "";
    private InsLoadingView loading_view;
    private RecyclerView mRecyclerView;
    private boolean mHorizontal;
    /**
     * Non-null means a local gallery or camera image; callActivity checks it before bgImageURL, so
     * a local pick wins over an older remote one.
     */
    private Uri selectedUri = null;
    /**
     * Counts failed background loads; only the first failure cancels the tagged requests.
     */
    public int isLodingCount = 0;
    /**
     * 1 after the custom-colour button, 0 after a preset pick or a cancelled picker; it picks
     * which hex string LogoActivity receives.
     */
    int customColorFlag = 0;
    /**
     * Categories parsed from the server response, each with its own list of BackgroundImage
     * entries.
     */
    ArrayList<MainBG> thumbnail_bg = new ArrayList<>();
    /**
     * One UCrop.Options object shared by every crop; callActivity sets its aspect ratio in place,
     * so settings carry over to later crops until overwritten.
     */
    UCrop.Options options;
    /**
     * Preset "#RRGGBB" strings, indexed by the position that updateColor receives; some values
     * appear twice, such as "#FFFAFA", "#00FFFF" and "#FF00FF", so two positions can give the same
     * colour.
     */
    String[] colorList = {
            "#4682B4",
            "#4169E1",
            "#32CD32",
            "#2F4F4F",
            "#2E8B57",
            "#FDF5E6",
            "#FAFAD2",
            "#FAF0E6",
            "#FAEBD7",
            "#FA8072",
            "#F8F8FF",
            "#F5FFFA",
            "#F5F5F5",
            "#F5F5DC",
            "#F5DEB3",
            "#F4A460",
            "#F0FFFF",
            "#F0FFF0",
            "#F0F8FF",
            "#F0E68C",
            "#F08080",
            "#EEE8AA",
            "#EE82EE",
            "#E9967A",
            "#E6E6FA",
            "#E0FFFF",
            "#DEB887",
            "#DDA0DD",
            "#DCDCDC",
            "#DC143C",
            "#DB7093",
            "#DAA520",
            "#DA70D6",
            "#D8BFD8",
            "#D3D3D3",
            "#D2B48C",
            "#D2691E",
            "#CD853F",
            "#CD5C5C",
            "#C71585",
            "#C0C0C0",
            "#BDB76B",
            "#FFFAFA",
            "#FCD8C5",
            "#FFFAFA",
            "#FFFAF0",
            "#FFFACD",
            "#FFF8DC",
            "#FFF5EE",
            "#FFF0F5",
            "#FFEFD5",
            "#FFEBCD",
            "#FFE4E1",
            "#FFE4C4",
            "#FFE4B5",
            "#FFDEAD",
            "#BC8F8F",
            "#BA55D3",
            "#B8860B",
            "#B22222",
            "#B0E0E6",
            "#40E0D0",
            "#3CB371",
            "#EFC1AA",
            "#FCCDAC",
            "#EFB69A",
            "#EBA991",
            "#D69B7E",
            "#FCD4A9",
            "#FAE9CD",
            "#1E90FF",
            "#191970",
            "#FFE6B1",
            "#C8A173",
            "#C18F71",
            "#B18265",
            "#B36A33",
            "#FFFFF0",
            "#FFFF00",
            "#B0C4DE",
            "#AFEEEE",
            "#ADFF2F",
            "#ADD8E6",
            "#A9A9A9",
            "#A52A2A",
            "#A0522D",
            "#9ACD32",
            "#228B22",
            "#20B2AA",
            "#00FFFF",
            "#00FFFF",
            "#00FF7F",
            "#00FF00",
            "#00FA9A",
            "#00CED1",
            "#00BFFF",
            "#008B8B",
            "#008080",
            "#008000",
            "#006400",
            "#0000FF",
            "#00008B",
            "#000080",
            "#FFDAB9",
            "#FFD700",
            "#FFC0CB",
            "#FFB6C1",
            "#FFA500",
            "#FFA07A",
            "#FF8C00",
            "#FF7F50",
            "#FF69B4",
            "#FF6347",
            "#FF4500",
            "#FF1493",
            "#FF00FF",
            "#FF00FF",
            "#FF0000",
            "#9932CC",
            "#98FB98",
            "#9400D3",
            "#9370DB",
            "#90EE90",
            "#8FBC8F",
            "#8B4513",
            "#8B008B",
            "#8B0000",
            "#8A2BE2",
            "#87CEFA",
            "#87CEEB",
            "#808080",
            "#808000",
            "#800080",
            "#FDE8DD",
            "#F4D6D1",
            "#FFD0BC",
            "#800000",
            "#7FFFD4",
            "#7FFF00",
            "#7CFC00",
            "#7B68EE",
            "#778899",
            "#708090",
            "#6B8E23",
            "#6A5ACD",
            "#696969",
            "#66CDAA",
            "#6495ED",
            "#5F9EA0",
            "#556B2F",
            "#4B0082",
            "#48D1CC",
            "#483D8B"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView below, or the window rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_other_bg);
        BannerHelper.instance().show(this, findViewById(R.id.banner));
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.options = new UCrop.Options();
        // Widget colour for every UCrop screen started from here, since the same options object is
        // passed to each crop.
        this.options.setActiveWidgetColor(getColorWrapper(this, R.color.colorAccent));
        this.loading_view = findViewById(R.id.loading_view);
        this.btn_bck1 = findViewById(R.id.btn_bck1);
        this.btn_bck1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.screenWidth = displaymetrics.widthPixels;
        this.screenHeight = displaymetrics.heightPixels;
        // Set here as well as in the camera listener so onActivityResult has a file even if the
        // activity was recreated before the camera result arrived.
        this.cameraFile = new File(Environment.getExternalStorageDirectory(),
                "temp.jpg");
        // The four dialogs are built once and reused; each show method calls setContentView again,
        // which rebuilds the views and listeners every time.
        this.dialog = new Dialog(this, R.style.DialogTheme);
        this.dialogBack = new Dialog(this, R.style.DialogTheme);
        this.dialogBcolor = new Dialog(this, R.style.DialogTheme);
        this.dialogColor = new Dialog(this, R.style.DialogTheme);
        this.animSlideUp = Constants.getAnimUp(this);
        this.animSlideDown = Constants.getAnimDown(this);
        this.image_container = findViewById(R.id.image_container);
        this.image1 = findViewById(R.id.image1);
        this.image2 = findViewById(R.id.image2);
        this.image3 = findViewById(R.id.image3);
        this.image4 = findViewById(R.id.image4);
        this.image5 = findViewById(R.id.image5);
        this.image6 = findViewById(R.id.image6);
        // All six size buttons route to this activity's onClick, which maps the view id to a fixed
        // ratio or to the custom-size dialog.
        this.image1.setOnClickListener(this);
        this.image2.setOnClickListener(this);
        this.image3.setOnClickListener(this);
        this.image4.setOnClickListener(this);
        this.image5.setOnClickListener(this);
        this.image6.setOnClickListener(this);
        this.llGalary = findViewById(R.id.ll_gallary);
        this.llCamera = findViewById(R.id.ll_camera);
        this.llColor = findViewById(R.id.ll_color);
        // Opens a chooser for any image; the Uri comes back in onActivityResult under
        // SELECT_PICTURE_FROM_GALLERY.
        this.llGalary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                IntersHelper.getInstance().startActivityForResultLib(BackgroundActivity.this, Intent.createChooser(photoPickerIntent, BackgroundActivity.this.getString(R.string.select_picture)), SELECT_PICTURE_FROM_GALLERY);
            }
        });
        this.llCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent takeImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Recreated on each tap with the same path, so the camera overwrites the previous
                // temp.jpg.
                BackgroundActivity.this.cameraFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                takeImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(BackgroundActivity.this.cameraFile));
                IntersHelper.getInstance().startActivityForResultLib(BackgroundActivity.this, takeImageIntent, SELECT_PICTURE_FROM_CAMERA);
            }
        });
        this.llColor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both sources is needed because callActivityColor does nothing while
                // bgImageURL is non-empty, and a stale selectedUri must not lead to a crop.
                BackgroundActivity.this.bgImageURL = "";
                BackgroundActivity.this.selectedUri = null;
                BackgroundActivity.this.itemColorAdapter();
            }
        });
        this.mRecyclerView = findViewById(R.id.recyclerView);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setHasFixedSize(true);
        // The request runs asynchronously; the list appears when setupAdapter runs in the response
        // listener.
        getBgImages();
        // A fresh start uses horizontal; after recreation the value saved in onSaveInstanceState
        // is restored.
        if (savedInstanceState == null) {
            this.mHorizontal = true;
        } else {
            this.mHorizontal = savedInstanceState.getBoolean(ORIENTATION);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ORIENTATION, this.mHorizontal);
    }

    /**
     * Context.getColor exists from API 23; older devices fall back to the Resources method, which
     * needs no theme.
     */
    public int getColorWrapper(@NonNull Context context, @ColorRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }

    /**
     * Runs after each server response, even when parsing stopped early, and replaces any previous
     * adapter; there is one Snap per parsed category, in server order.
     */
    public void setupAdapter() {
        this.loading_view.setVisibility(View.GONE);
        this.snapAdapter = new SnapAdapter(this, 1);
        for (int i = 0; i < this.thumbnail_bg.size(); i++) {
            this.snapAdapter.addSnap(new Snap(1, this.thumbnail_bg.get(i).getCategory_name(), this.thumbnail_bg.get(i).getCategory_list()));
        }
        this.mRecyclerView.setAdapter(this.snapAdapter);
    }

    /**
     * Fills the shared dialog with a three-column grid of one category's images; closeDialog
     * dismisses the same dialog.
     */
    public void itemClickSeeMoreAdapter(ArrayList<BackgroundImage> category_list, String category_name) {
        this.dialog.setContentView(R.layout.dialog_see_more);
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        TextView txt_cat_name = this.dialog.findViewById(R.id.tv_cat_name);
        this.dialog.findViewById(R.id.btnBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundActivity.this.dialog.dismiss();
            }
        });
        txt_cat_name.setText("" + category_name);
        RecyclerView rv_sub_cat_list = this.dialog.findViewById(R.id.rv_sub_list);
        rv_sub_cat_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_sub_cat_list.setAdapter(new SubCategorySeeMoreAdapter(category_list, this, 1));
        this.dialog.show();
    }

    /**
     * Shows the preset colours in a three-column grid plus a button for the custom picker;
     * closeColorDialog dismisses this dialog.
     */
    public void itemColorAdapter() {
        this.dialogColor.setContentView(R.layout.item_color_list);
        this.dialogColor.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        TextView txt_cat_name = this.dialogColor.findViewById(R.id.tv_cat_name);
        this.dialogColor.findViewById(R.id.tv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundActivity.this.dialogColor.dismiss();
            }
        });
        this.dialogColor.findViewById(R.id.tv_custem).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // customColorFlag must be set before the picker opens. onOk leads to
                // updateCustomColor and callActivityColor, which read customColorFlag to choose the
                // "#"+hex branch.
                BackgroundActivity.this.customColorFlag = 1;
                BackgroundActivity.this.dialogColor.dismiss();
                BackgroundActivity.this.openColorPicker();
            }
        });
        txt_cat_name.setText("SELECT COLOR");
        RecyclerView rv_sub_cat_list = this.dialogColor.findViewById(R.id.rv_sub_list);
        rv_sub_cat_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_sub_cat_list.setAdapter(new ColorListAdapter(this.colorList, this, 1));
        this.dialogColor.show();
    }

    public void openColorPicker() {
        // bColor seeds the picker with the last chosen colour. Cancel puts customColorFlag back
        // to 0, so a later ratio sends the listed colour.
        new AmbilWarnaDialog(this, this.bColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                BackgroundActivity.this.customColorFlag = 0;
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                BackgroundActivity.this.updateCustomColor(color);
            }
        }).show();
    }

    /**
     * Reads the whole thumbnail_bg.json asset once into a buffer sized by available() and decodes
     * it as UTF-8; an IOException gives null.
     */
    public String loadJSONFromAsset() {
        try {
            InputStream is = getAssets().open("thumbnail_bg.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends a GET tagged "BackgroundActivity" through the application's request queue; the
     * response is a JSON array of categories, each with "def_code", "name" and an "infos" array of
     * images.
     */
    public void getBgImages() {
        Listener<String> responseListener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray parentArray = new JSONArray(response);
                    // Clearing first keeps a repeated response from doubling the categories.
                    BackgroundActivity.this.thumbnail_bg.clear();
                    for (int indexOfParentArray = 0; indexOfParentArray < parentArray.length(); indexOfParentArray++) {
                        JSONObject finalObject = parentArray.getJSONObject(indexOfParentArray);
                        MainBG mainBG = new MainBG();
                        mainBG.setCategory_id(finalObject.getInt("def_code"));
                        mainBG.setCategory_name(finalObject.getString("name"));
                        JSONArray jsonArray = finalObject.getJSONArray("infos");
                        ArrayList<BackgroundImage> backgroundImageArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject imageObject = jsonArray.getJSONObject(i);
                            // Each image keeps "code", "thumbnail" and "image" and also copies its
                            // category's name.
                            backgroundImageArrayList.add(new BackgroundImage(imageObject.getInt("code"), imageObject.getString("thumbnail"), imageObject.getString("image"), finalObject.getString("name")));
                        }
                        mainBG.setCategory_list(backgroundImageArrayList);
                        BackgroundActivity.this.thumbnail_bg.add(mainBG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BackgroundActivity.this.setupAdapter();
            }
        };
        // The tag must match the one passed to cancelPendingRequests below so
        // the cancel reaches this request.
        StringRequest request = new StringRequest(Request.Method.GET, Constants.BASE_URL + "/backgrounds", responseListener, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No list is built on error. The first failure raises the counter and cancels the
                // requests under this tag; later failures only return.
                if (BackgroundActivity.this.isLodingCount < 1) {
                    BackgroundActivity.this.isLodingCount = BackgroundActivity.this.isLodingCount + 1;
                    applicationMyapp.getInstance().cancelPendingRequests("BackgroundActivity");
                }
            }
        });
        applicationMyapp.getInstance().addToRequestQueue(request, "BackgroundActivity");
    }

    /**
     * Shows Constants.logoSizes in a three-column grid for image backgrounds, using
     * LogoSizeAdapter.
     */
    public void backgroubndRatioSelection() {
        this.dialogBack.setContentView(R.layout.activity_select_tumb_size);
        this.dialogBack.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        this.dialogBack.findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundActivity.this.dialogBack.dismiss();
            }
        });
        RecyclerView rv_type_thumb = this.dialogBack.findViewById(R.id.rv_type_thumb);
        rv_type_thumb.setLayoutManager(new GridLayoutManager(this, 3));
        rv_type_thumb.setAdapter(new LogoSizeAdapter(this, Constants.logoSizes, 1));
        this.dialogBack.show();
    }

    /**
     * Same size grid as backgroubndRatioSelection but in its own dialog with LogoColorSizeAdapter,
     * for colour backgrounds; SizeSelctionColor dismisses this dialog.
     */
    public void backgroubndRatioSelectionForColor() {
        this.dialogBcolor.setContentView(R.layout.activity_select_tumb_size);
        this.dialogBcolor.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        this.dialogBcolor.findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundActivity.this.dialogBcolor.dismiss();
            }
        });
        RecyclerView rv_type_thumb = this.dialogBcolor.findViewById(R.id.rv_type_thumb);
        rv_type_thumb.setLayoutManager(new GridLayoutManager(this, 3));
        rv_type_thumb.setAdapter(new LogoColorSizeAdapter(this, Constants.logoSizes, 1));
        this.dialogBcolor.show();
    }

    /**
     * Reduces the size to a ratio string before the image path; for example 1080 by 1920 becomes
     * "9:16".
     */
    public void SizeSelction(int position, int width, int height) {
        callActivity(ratio(width, height), position);
    }

    @Override
    public void onClick(View v) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        switch (v.getId()) {
            case R.id.image1:
                // Preset ratios are already reduced and always use size position 0.
                callActivity("1:1", 0);
                return;
            case R.id.image2:
                callActivity("16:9", 0);
                return;
            case R.id.image3:
                callActivity("9:16", 0);
                return;
            case R.id.image4:
                callActivity("4:3", 0);
                return;
            case R.id.image5:
                callActivity("3:4", 0);
                return;
            case R.id.image6:
                selectCustomSize();
                return;
            default:
                return;
        }
    }

    /**
     * A new dialog is built on each call; btn_ok only closes it, while btn_conti checks the input
     * and moves on.
     */
    private void selectCustomSize() {
        final Dialog dialog_custom_size = new Dialog(this);
        // The feature has to be requested before setContentView.
        dialog_custom_size.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_custom_size.setCancelable(true);
        dialog_custom_size.setContentView(R.layout.dailog_custom_size_poster);
        final EditText edit_width = dialog_custom_size.findViewById(R.id.edit_width);
        final EditText edit_hieght = dialog_custom_size.findViewById(R.id.edit_hieght);
        dialog_custom_size.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_custom_size.dismiss();
            }
        });
        dialog_custom_size.findViewById(R.id.btn_conti).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must hold integers, not both 0: parseInt throws NumberFormatException
                // on empty text and ratio throws ArithmeticException on 0 and 0, and the dialog then
                // stays open. A preset-free custom size always uses size position 0.
                String ratio;
                try {
                    ratio = BackgroundActivity.this.ratio(Integer.parseInt(edit_width.getText().toString()), Integer.parseInt(edit_hieght.getText().toString()));
                } catch (NumberFormatException | ArithmeticException e) {
                    Toast.makeText(BackgroundActivity.this, R.string.bg_size_needed, Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog_custom_size.dismiss();
                BackgroundActivity.this.callActivity(ratio, 0);
            }
        });
        dialog_custom_size.show();
    }

    /**
     * Euclid's algorithm by recursion: gcd(1080, 1920) goes through (1920, 1080), (1080, 840),
     * (840, 240), (240, 120) and (120, 0), giving 120. With q 0 it returns p, so gcd(0, 0) is 0.
     */
    public int gcd(int p, int q) {
        if (q == 0) {
            return p;
        }
        return gcd(q, p % q);
    }

    /**
     * Divides both sides by their gcd, so 1080 by 1920 gives "9:16" and 0 by 5 gives "0:1"; 0 by 0
     * divides by zero and throws ArithmeticException, which selectCustomSize catches.
     */
    public String ratio(int width, int height) {
        int greatestDivisor = gcd(width, height);
        String ratioFinal = "" + (width / greatestDivisor) + ":" + (height / greatestDivisor);
        Log.e("ratioFinal", "====" + ratioFinal);
        return ratioFinal;
    }

    public void callActivity(String ratio, int position) {
        // Hides the source panel, so a size chosen while it is open also closes it.
        if (this.image_container.getVisibility() == View.VISIBLE) {
            this.image_container.startAnimation(this.animSlideDown);
            this.image_container.setVisibility(View.GONE);
        }
        this.ratioString = ratio;
        this.selectionPosition = position;
        // A local image is cropped directly, a missing remote URL means a colour background, and
        // otherwise the remote image is downloaded before cropping.
        if (this.selectedUri != null) {
            long tsLong = System.currentTimeMillis();
            // The timestamp gives each crop its own file in the app cache, so an earlier result
            // isn't overwritten while LogoActivity may still read it.
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage" + tsLong + ".png"));
            Log.e("downaload", "====" + this.selectedUri.getPath());
            Log.e("downaload", "====" + destinationUri.getPath());
            String[] ratioArr = this.ratioString.split(":");
            // "16:9" splits into 16f and 9f for UCrop's fixed aspect; the call changes the shared
            // options object, not a copy.
            this.options.withAspectRatio(Float.parseFloat(ratioArr[0]), Float.parseFloat(ratioArr[1]));
            UCrop.of(this.selectedUri, destinationUri).withOptions(this.options).start(this);
        } else if (this.bgImageURL.equals("")) {
            // Colour path: "profile" is the empty URL and "position" is always 0, while the chosen
            // size goes in "sizeposition".
            Intent intent = new Intent(BackgroundActivity.this, LogoActivity.class);
            intent.putExtra("ratio", ratio);
            intent.putExtra("position", 0);
            intent.putExtra("sizeposition", position);
            intent.putExtra("profile", this.bgImageURL);
            if (!this.bgImageURL.equals("")) {
                intent.putExtra("hex", "");
            } else if (this.customColorFlag == 1) {
                Log.e("hex custom", "==" + this.hex);
                // A custom colour is sent as "#" plus the picker's hex, not as a listed string.
                intent.putExtra("hex", "#" + this.hex);
            } else {
                // A preset colour is sent as the listed string itself, looked up by colorPosition.
                intent.putExtra("hex", "" + this.colorList[this.colorPosition]);
            }
            intent.putExtra("loadUserFrame", true);
            IntersHelper.getInstance().startActivityLib(BackgroundActivity.this, intent);
        } else {
            Log.w("tttt", "got bitmap");
            this.dialogIs = new ProgressDialog(this);
            this.dialogIs.setMessage(getResources().getString(R.string.plzwait));
            this.dialogIs.setCancelable(false);
            this.dialogIs.show();
            // Prefers a folder on external storage and falls back to the app cache when it can't
            // be made.
            final File cacheDir = getCacheFolder(this);
            // The download always lands as localFileName.png, so each remote pick overwrites the
            // previous download before it is cropped.
            AndroidNetworking.download(this.bgImageURL, cacheDir.getPath(), "localFileName.png").setTag("downloadTest").setPriority(Priority.MEDIUM).build().startDownload(new DownloadListener() {
                @Override
                public void onDownloadComplete() {
                    BackgroundActivity.this.dialogIs.dismiss();
                    String sourcePath = "";
                    String destinationPath = "";
                    try {
                        Uri sourceUri = Uri.fromFile(new File(cacheDir, "localFileName.png"));
                        long tsLong = System.currentTimeMillis();
                        // The crop output gets its own timestamped name in the app cache, apart
                        // from the downloaded source file.
                        Uri destinationUri = Uri.fromFile(new File(BackgroundActivity.this.getCacheDir(), "SampleCropImage" + tsLong + ".png"));
                        sourcePath = sourceUri.getPath();
                        destinationPath = destinationUri.getPath();
                        Log.e("downaload", "====" + sourcePath);
                        Log.e("downaload", "====" + destinationPath);
                        Log.e("ratioAcpect", "=======" + BackgroundActivity.this.ratioString);
                        // ratioString is read from the field because the callback runs later; it
                        // still holds the value stored when this download started, unless another
                        // size was picked meanwhile.
                        String[] ratioArr = BackgroundActivity.this.ratioString.split(":");
                        UCrop.of(sourceUri, destinationUri).withAspectRatio(Float.parseFloat(ratioArr[0]), Float.parseFloat(ratioArr[1])).withOptions(BackgroundActivity.this.options).start(BackgroundActivity.this);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // On failure the progress dialog is closed and no crop starts, so the user
                    // stays on this screen.
                    BackgroundActivity.this.dialogIs.dismiss();
                    Toast.makeText(BackgroundActivity.this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void closeDialog() {
        this.dialog.dismiss();
    }

    public void closeColorDialog() {
        this.dialogColor.dismiss();
    }

    /**
     * Only the "Color" branch acts: it reads the field hex, not the parameter, and for an opaque
     * colour such as 0xFF4149B6 the field is "ff4149b6", which Color.parseColor takes as AARRGGBB
     * after the "#".
     */
    public void ongetPosition(String profileType, String hex) {
        if (profileType.equals("Color")) {
            if (!this.hex.equalsIgnoreCase("")) {
                Bitmap bmp = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
                bmp.eraseColor(Color.parseColor("#" + this.hex));
            }
        } else if (profileType.equals("Temp_Path")) {
            FragmentBackImage.thumbnails.size();
        }
    }

    public void ongetPosition(String imageUrl) {
        // The container is hidden before the size step runs on the first preset
        // size.
        this.image_container.startAnimation(this.animSlideUp);
        this.image_container.setVisibility(View.GONE);
        Log.e("final url", "====" + imageUrl);
        // Clearing selectedUri makes callActivity download this URL instead of cropping an older
        // local pick.
        this.bgImageURL = imageUrl;
        this.selectedUri = null;
        // A remote pick goes straight on with the first preset size instead of asking for a size.
        SizeSelction(0, Constants.logoSizes[0].width, Constants.logoSizes[0].height);
    }

    /**
     * Center-crops the bitmap to ratio newWidth:newHeight. A 1000 by 500 bitmap at 1:1 gives a
     * wanted height of 1000 and width of 500, so only the width crop runs, from x 250, returning
     * 500 by 500.
     */
    public Bitmap cropInRatio(Bitmap myBitmap, int newWidth, int newHeight) {
        float width = myBitmap.getWidth();
        float height = myBitmap.getHeight();
        float newHeightScaled = getNewHeight(newWidth, newHeight, width, height);
        float newWidthScaled = getNewWidth(newWidth, newHeight, width, height);
        Bitmap croppedBmp = null;
        // True only when the wanted width is below the source width; the crop is centred
        // horizontally and keeps the full height.
        if (!(newWidthScaled > width) && !(newWidthScaled >= width)) {
            croppedBmp = Bitmap.createBitmap(myBitmap, (int) ((width - newWidthScaled) / 2.0f), 0, (int) newWidthScaled, (int) height);
        }
        // True only when the wanted height is below the source height; the crop is centred
        // vertically and keeps the full width.
        if (newHeightScaled <= height && newHeightScaled < height) {
            croppedBmp = Bitmap.createBitmap(myBitmap, 0, (int) ((height - newHeightScaled) / 2.0f), (int) width, (int) newHeightScaled);
        }
        // When the source already has the wanted ratio, both values match and the original bitmap
        // is returned without a copy.
        if (newWidthScaled == width && newHeightScaled == height) {
            return myBitmap;
        }
        return croppedBmp;
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the visible source panel; the next one leaves the
        // activity.
        if (this.image_container.getVisibility() == View.VISIBLE) {
            this.image_container.startAnimation(this.animSlideDown);
            this.image_container.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    public void updateColor(int colorCode, int position) {
        // A preset pick resets customColorFlag, so callActivityColor sends the listed colour
        // string rather than the picker's hex.
        this.customColorFlag = 0;
        this.colorPosition = position;
        this.bColor = colorCode;
        // An opaque colour such as 0xFF4149B6 gives "ff4149b6", with the alpha byte included.
        this.hex = Integer.toHexString(colorCode);
        SizeSelctionColor(0, Constants.logoSizes[0].width, Constants.logoSizes[0].height);
    }

    public void SizeSelctionColor(int position, int width, int height) {
        // Closing the colour size dialog here covers the case where it is open when a size is
        // chosen.
        this.dialogBcolor.dismiss();
        callActivityColor(ratio(width, height), position);
    }

    /**
     * Only starts LogoActivity when bgImageURL is empty, which the colour button ensures by
     * clearing it before the colour list opens.
     */
    private void callActivityColor(String ratio, int position) {
        if (this.image_container.getVisibility() == View.VISIBLE) {
            this.image_container.startAnimation(this.animSlideDown);
            this.image_container.setVisibility(View.GONE);
        }
        ongetPosition("Color", this.hex);
        this.ratioString = ratio;
        this.selectionPosition = position;
        if (this.bgImageURL.equals("")) {
            Intent intent = new Intent(BackgroundActivity.this, LogoActivity.class);
            intent.putExtra("ratio", ratio);
            intent.putExtra("position", 0);
            intent.putExtra("sizeposition", position);
            intent.putExtra("profile", this.bgImageURL);
            if (!this.bgImageURL.equals("")) {
                intent.putExtra("hex", "");
            } else if (this.customColorFlag == 1) {
                Log.e("hex custom", "==" + this.hex);
                // For a picker result of 0xFF4149B6 this sends "#ff4149b6".
                intent.putExtra("hex", "#" + this.hex);
            } else {
                intent.putExtra("hex", "" + this.colorList[this.colorPosition]);
            }
            intent.putExtra("loadUserFrame", true);
            IntersHelper.getInstance().startActivityLib(BackgroundActivity.this, intent);
            return;
        }
    }

    /**
     * customColorFlag is left as the custom button set it, so the hex built here is what gets sent.
     */
    public void updateCustomColor(int colorCode) {
        this.bColor = colorCode;
        this.hex = Integer.toHexString(colorCode);
        // Like a preset pick, a custom colour goes on at once with the first preset size.
        SizeSelctionColor(0, Constants.logoSizes[0].width, Constants.logoSizes[0].height);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera is let through even with null data, since its photo goes to cameraFile
        // through EXTRA_OUTPUT instead of being returned in data; codes 4 and 1123 are let through
        // the same way.
        if (data != null || requestCode == SELECT_PICTURE_FROM_CAMERA || requestCode == 4 || requestCode == 1123 || (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK)) {
            // Only the gallery result carries the image Uri in data.
            if (resultCode == RESULT_OK && requestCode == SELECT_PICTURE_FROM_GALLERY) {
                try {
                    this.selectedUri = data.getData();
                    if (this.selectedUri != null) {
                        SizeSelction(0, Constants.logoSizes[0].width, Constants.logoSizes[0].height);
                    } else {
                        Toast.makeText(this, "Not retrived selected images", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (resultCode == RESULT_OK && requestCode == SELECT_PICTURE_FROM_CAMERA) {
                try {
                    // The local image always comes from cameraFile, the same path handed to the
                    // camera when it was started.
                    this.selectedUri = Uri.fromFile(this.cameraFile);
                    if (this.selectedUri != null) {
                        SizeSelction(0, Constants.logoSizes[0].width, Constants.logoSizes[0].height);
                    } else {
                        Toast.makeText(this, "Not retrived selected images", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any successful crop leads on to LogoActivity with the cropped file.
            if (resultCode == RESULT_OK) {
                if (requestCode == UCrop.REQUEST_CROP) {
                    handleCropResult(data);
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // A crop error from any request only shows a toast; the error itself is not shown
                // to the user.
                Throwable cropError = UCrop.getError(data);
                Toast.makeText(this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
            }
            if (resultCode == RESULT_OK && requestCode == 4) {
                // Opens LogoActivity with the "cropImg" ratio and waits for a result under code
                // 1123.
                Intent intent = new Intent(BackgroundActivity.this, LogoActivity.class);
                intent.putExtra("ratio", "cropImg");
                intent.putExtra("loadUserFrame", true);
                IntersHelper.getInstance().startActivityForResultLib(BackgroundActivity.this, intent, 1123);
            }
        }
    }

    /**
     * Sends the cropped file as "profile" with the ratioString and selectionPosition stored before
     * the crop; with no output Uri the user just gets a toast.
     */
    private void handleCropResult(@NonNull Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            Intent intent = new Intent(BackgroundActivity.this, LogoActivity.class);
            intent.putExtra("ratio", this.ratioString);
            intent.putExtra("position", 0);
            intent.putExtra("sizeposition", this.selectionPosition);
            intent.putExtra("profile", resultUri.toString());
            intent.putExtra("loadUserFrame", true);
            IntersHelper.getInstance().startActivityLib(BackgroundActivity.this, intent);
            return;
        }
        Toast.makeText(this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared session is resumed and paused together with this activity.
        LgMakerSession.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LgMakerSession.pause();
    }

    @Override
    public void onDestroy() {
        // The session is torn down before the activity's own teardown.
        LgMakerSession.destroy();
        super.onDestroy();
    }

    /**
     * Returns an external "cachefolder" when storage is mounted and the directory exists or can be
     * made; otherwise the app's internal cache.
     */
    public File getCacheFolder(Context context) {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(), "cachefolder");
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        // Checking isDirectory again catches a failed mkdirs, not just unmounted storage.
        if (file == null || !file.isDirectory()) {
            return context.getCacheDir();
        }
        return file;
    }

    /**
     * Same fallback as getCacheFolder but with an external "myappdata" folder and the app's files
     * directory.
     */
    public File getDataFolder(Context context) {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory(), "myappdata");
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        if (file == null || !file.isDirectory()) {
            return context.getFilesDir();
        }
        return file;
    }

    /**
     * This is the height that matches ratiox:ratioy at the full source width. srcHeight is not
     * used.
     */
    private float getNewHeight(int ratiox, int ratioy, float srcWidth, float srcHeight) {
        // At ratio 16:9 and a source width of 1600 this gives 900.
        return ratioy * srcWidth / ratiox;
    }

    /**
     * This is the width that matches ratiox:ratioy at the full source height. srcWidth is not used.
     */
    private float getNewWidth(int ratiox, int ratioy, float srcWidth, float srcHeight) {
        // At ratio 16:9 and a source height of 900 this gives 1600.
        return ratiox * srcHeight / ratioy;
    }
}
