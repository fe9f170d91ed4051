/*
 * Lists preset canvas sizes in a three-column grid and hands the chosen size on to
 * BackgroundActivity. onCreate reads the launching extras (image string, clickFlag, isFromEditing,
 * cat_name, id) into fields. getThumbSize copies them, with the chosen position, width and height,
 * into a new intent kept in a field. startBackgroundActivity then launches that intent, for result
 * with request code 4 when isFromEdting is set and plainly otherwise. In the for-result case,
 * onActivityResult copies selected extras into this screen's own result and closes, so the caller
 * receives them as if they came from here.
 */
package com.jalvofen.logomaker.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.BackgroundActivity;
import com.jalvofen.logomaker.adapter.LogoSizeAdapter;
import com.jalvofen.logomaker.model.LogoSize;

public class SelectTumbSizeActivity extends AppCompatActivity {
    ImageView ivBack;

    private Typeface ttf;
    private Typeface ttfHeader;
    RecyclerView rvLogoSize;

    String newString;

    Intent intent;
    SharedPreferences preferences;
    boolean adFlag = false;
    SharedPreferences prefs;
    /**
     * Defaults to 0 when the launching intent has no clickFlag extra; here it is only passed
     * through to the next screen.
     */
    int clickFlag = 0;
    public int pos;
    /**
     * Decides in startBackgroundActivity between startActivityForResult and startActivity; it
     * stays false unless the launch extras set it.
     */
    public boolean isFromEdting = false;

    /**
     * Static and shared by all instances; each entry holds a placeholder drawable, a label and two
     * dimensions, e.g. "Facebook Cover" with 851 and 315. The whole array is handed to the adapter
     * unchanged.
     */
    public static LogoSize[] logoSizes = {
            new LogoSize(R.drawable.no_image, "Squre", 720, 720),
            new LogoSize(R.drawable.no_image, "Facebook Cover", 851, 315),
            new LogoSize(R.drawable.no_image, "Twitter Cover", 1500, 500),
            new LogoSize(R.drawable.no_image, "Youtube Banner", 2560, 1440),
            new LogoSize(R.drawable.no_image, "Youtube Thumbnail", 1280, 720),
            new LogoSize(R.drawable.no_image, "Google Cover", 1080, 608),
            new LogoSize(R.drawable.no_image, "Linkedin Cover", 1400, 425),
            new LogoSize(R.drawable.no_image, "Twitch Cover", 900, 480),
            new LogoSize(R.drawable.no_image, "Twitter Post", 1024, 512),
            new LogoSize(R.drawable.no_image, "Facebook Post", 940, 788),
            new LogoSize(R.drawable.no_image, "Facebook App Image", 810, 450),
            new LogoSize(R.drawable.no_image, "Facebook Ad Image", 1200, 627),
            new LogoSize(R.drawable.no_image, "Instagram Post", 1080, 1080),
            new LogoSize(R.drawable.no_image, "Tumbler Graphic", 540, 810),
            new LogoSize(R.drawable.no_image, "Pinterest Pin", 735, 600),
            new LogoSize(R.drawable.no_image, "Twitch Video Image", 1206, 708),
            new LogoSize(R.drawable.no_image, "LinkedIn Banner", 646, 220),
            new LogoSize(R.drawable.no_image, "A4 Paper (72 DPI)", 595, 842),
            new LogoSize(R.drawable.no_image, "Letter (72 DPI)", 612, 792),
            new LogoSize(R.drawable.no_image, "Presentation", 1024, 768),
            new LogoSize(R.drawable.no_image, "Infographic", 800, 2000),
            new LogoSize(R.drawable.no_image, "Device Wallpaper", 720, 1280),
            new LogoSize(R.drawable.no_image, "Desktop Wallpaper", 1280, 800)
    };

    private SharedPreferences.Editor editor;
    String catName;
    int id;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_tumb_size);


        this.ttf = Constants.getTextTypeface(this);
        this.ttfHeader = Constants.getHeaderTypeface(this);
        this.prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // prefs and editor both open the same "MY_PREFS_NAME" file, so writes through editor
        // become visible through prefs once they are applied or committed.
        this.editor = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
        // Extras are read here only on a fresh start; the block below reads them again on
        // recreation.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                this.newString = extras.getString("STRING_I_NEED");
                this.clickFlag = extras.getInt("clickFlag", 0);
                // isFromEditing is read from the intent itself rather than the extras bundle; both
                // give the same value and default to false.
                this.isFromEdting = getIntent().getBooleanExtra("isFromEditing", false);
                this.catName = extras.getString("cat_name");
                this.id = extras.getInt("id", 0);
            }
        }
        // Runs even on recreation, so newString, isFromEdting, catName, id and clickFlag always
        // reflect the launching intent.
        if (getIntent().getExtras() != null) {
            this.newString = getIntent().getExtras().getString("STRING_I_NEED");
            this.isFromEdting = getIntent().getBooleanExtra("isFromEditing", false);
            this.clickFlag = getIntent().getExtras().getInt("clickFlag", 0);
            this.catName = getIntent().getExtras().getString("cat_name");
            this.id = getIntent().getExtras().getInt("id", 0);
        }
        // This is the app's default preference file, separate from the "MY_PREFS_NAME" file opened
        // above.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        ((TextView) findViewById(R.id.txt_appname)).setTypeface(this.ttfHeader);
        this.ivBack = (ImageView) findViewById(R.id.iv_back);

        this.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Finishing without setResult leaves a for-result caller with RESULT_CANCELED.
                SelectTumbSizeActivity.this.finish();
            }
        });

        rvLogoSize = findViewById(R.id.rv_type_thumb);
        rvLogoSize.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives this activity and the static size array; the final 1 is interpreted
        // by the adapter.
        LogoSizeAdapter logoSizeAdapter = new LogoSizeAdapter(this, logoSizes  ,1);
        rvLogoSize.setAdapter(logoSizeAdapter);
    }

    /**
     * Returns false both when there is no active network and when the active one reports it is not
     * connected; true otherwise.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }


    /**
     * Stores the intent in a field because startBackgroundActivity launches it, so this must run first
     * or that call sees a stale or null intent. All caller extras are forwarded so the next screen
     * can return them.
     */
    public void getThumbSize(int pos, int w, int h) {
        intent = new Intent(SelectTumbSizeActivity.this, BackgroundActivity.class);
        intent.putExtra("STRING_I_NEED", newString);
        // pos, w and h come from the caller, so nothing here checks that they match an entry of
        // logoSizes.
        intent.putExtra("pos", pos);
        intent.putExtra("w", w);
        intent.putExtra("h", h);
        intent.putExtra("cat_name", this.catName);
        intent.putExtra("id", this.id);
        intent.putExtra("clickFlag", this.clickFlag);
        intent.putExtra("isFromEditing", this.isFromEdting);
        Log.e("newString=", "==" + newString);

        startBackgroundActivity();
    }

    public void startBackgroundActivity() {

        // Only the editing flow asks for a result; request code 4 must match the check in
        // onActivityResult, or the result is ignored there.
        if (this.isFromEdting) {
            startActivityForResult(this.intent, 4);
        } else {
            startActivity(this.intent);
        }
    }

    /**
     * Relays the next screen's result to this screen's caller and closes, so the editor gets the
     * chosen values directly. Only RESULT_OK for request 4 is passed on. That result must
     * carry extras, since data.getExtras() is dereferenced without a check.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == RESULT_OK) {
            // A new intent is built so only the listed keys reach this screen's caller; any other
            // extras from the next screen are dropped.
            Intent intent = new Intent();
            intent.putExtra("STRING_I_NEED", data.getExtras().getString("STRING_I_NEED"));
            intent.putExtra("x", data.getExtras().getString("x"));
            intent.putExtra("y", data.getExtras().getString("y"));
            intent.putExtra("xo", data.getExtras().getString("xo"));
            intent.putExtra("yo", data.getExtras().getString("yo"));
            // Missing keys fall back to defaults: null for the strings, 0 for pos and false for
            // loadUserFrame.
            intent.putExtra("pos", data.getExtras().getInt("pos"));
            intent.putExtra("loadUserFrame", data.getBooleanExtra("loadUserFrame", false));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
