/*
 * Receives the exported file's path, shows the decoded image, and offers share and home buttons.
 * Like the other screens, it reports its resume, pause and destroy to LgMakerSession. isHome, set
 * on the application object by the caller, decides whether going home just finishes this screen or
 * relaunches HomeActivity.
 */
package com.jalvofen.logomaker.activitys;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.jalvofen.logomaker.LgMakerSession;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.applicationMyapp;

import java.io.File;

/**
 * Shows an exported logo (extra "uri": its file path), shares it with other apps and goes back
 * home.
 */
public class ShareImageActivity extends AppCompatActivity {
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        imagePath = getIntent().getStringExtra("uri");
        ((ImageView) findViewById(R.id.img)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btnShare).setOnClickListener(v -> shareImage());
        findViewById(R.id.btnHome).setOnClickListener(v -> goHome());
    }

    /** The file goes out as a content URI that the receiving app may read. */
    public void shareImage() {
        // The authority is the package name plus ".provider" and has to match the app's declared
        // FileProvider. A path outside that provider's configured folders makes getUriForFile
        // throw.
        Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_via)));
    }

    /**
     * Opened from the home screen (isHome), this screen just closes. Opened from the editor, the
     * home screen is brought back and the screens above it are cleared.
     */
    public void goHome() {
        if (!applicationMyapp.getInstance().isHome) {
            Intent home = new Intent(this, HomeActivity.class);
            // SINGLE_TOP hands the intent to the existing home instance instead of recreating it.
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(home);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        LgMakerSession.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LgMakerSession.pause();
    }

    @Override
    public void onDestroy() {
        // Destroy is reported before super.onDestroy, after the pause that has already run.
        LgMakerSession.destroy();
        super.onDestroy();
    }
}
