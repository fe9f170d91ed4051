/*
 * Shows a custom five-star rating dialog from the rate-us button. handleShowdialog builds the
 * dialog and wires each star to rate. rate repaints the stars, switches the message by score and
 * records in a per-dialog AtomicBoolean whether exactly five was chosen. The OK button reads that
 * flag after calling saveRating. The last tapped star wins, so tapping five and then three leaves
 * the flag false.
 */
package com.jalvofen.logomaker.activitys;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvofen.logomaker.Helpers.PreferenceApp;
import com.jalvofen.logomaker.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Settings screen: a rate-us entry that opens the five-star rating dialog. OK after five stars opens
 * the app's store page.
 */
public class activitySettings extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Every tap builds a new dialog and a new flag, so no rating state carries over from one
        // showing to the next.
        findViewById(R.id.btnRateUs).setOnClickListener(v -> handleShowdialog());
    }

    public void handleShowdialog() {
        // An AtomicBoolean rather than a local boolean, because the star and OK lambdas must
        // capture an effectively final variable yet still change and read its value.
        AtomicBoolean isFiveStar = new AtomicBoolean(false);
        Dialog dialogRating = new Dialog(this);
        dialogRating.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialogRating.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogRating.setContentView(R.layout.layout_rating);

        ImageView btnStar1 = dialogRating.findViewById(R.id.btnStar1);
        ImageView btnStar2 = dialogRating.findViewById(R.id.btnStar2);
        ImageView btnStar3 = dialogRating.findViewById(R.id.btnStar3);
        ImageView btnStar4 = dialogRating.findViewById(R.id.btnStar4);
        ImageView btnStar5 = dialogRating.findViewById(R.id.btnStar5);
        LinearLayout layoutRateDone = dialogRating.findViewById(R.id.layoutRateDone);
        TextView txtTitle = dialogRating.findViewById(R.id.txtTitle);
        TextView txtThank = dialogRating.findViewById(R.id.txtThank);
        TextView txtSubThank = dialogRating.findViewById(R.id.txtSubThank);
        ImageView img = dialogRating.findViewById(R.id.img);
        // Order matters: rate fills stars by index, so index 0 must be the first star.
        ImageView[] stars = {btnStar1, btnStar2, btnStar3, btnStar4, btnStar5};

        // Stars one to four call rate directly with their count; the fifth is wired through a
        // separate listener class that takes the individual star views.
        btnStar1.setOnClickListener(v -> rate(stars, 1, isFiveStar, txtThank, txtSubThank, txtTitle, img, layoutRateDone));
        btnStar2.setOnClickListener(v -> rate(stars, 2, isFiveStar, txtThank, txtSubThank, txtTitle, img, layoutRateDone));
        btnStar3.setOnClickListener(v -> rate(stars, 3, isFiveStar, txtThank, txtSubThank, txtTitle, img, layoutRateDone));
        btnStar4.setOnClickListener(v -> rate(stars, 4, isFiveStar, txtThank, txtSubThank, txtTitle, img, layoutRateDone));
        btnStar5.setOnClickListener(new ShowdialogClickListener(this, btnStar1, btnStar2, btnStar3, btnStar4, btnStar5, isFiveStar, txtThank, txtSubThank, txtTitle, img, layoutRateDone));

        // OK always calls saveRating, even if no star was tapped. It then dismisses the dialog
        // before any store page opens, so the dialog is gone when the user comes back.
        dialogRating.findViewById(R.id.btnOk).setOnClickListener(v -> {
            PreferenceApp.getInstance().saveRating();
            dialogRating.dismiss();
            if (isFiveStar.get()) {
                openStorePage();
            }
        });
        dialogRating.show();
    }

    /** The fifth star (through ShowdialogClickListener): fills all stars and marks five, so OK opens the store page. */
    public static void onFifthStarClick(activitySettings settings, ImageView btnStar1, ImageView btnStar2, ImageView btnStar3, ImageView btnStar4, ImageView btnStar5, AtomicBoolean isFiveStar, TextView txtThank, TextView txtSubThank, TextView txtTitle, ImageView img, LinearLayout layoutRateDone, View view) {
        settings.rate(new ImageView[]{btnStar1, btnStar2, btnStar3, btnStar4, btnStar5}, 5, isFiveStar, txtThank, txtSubThank, txtTitle, img, layoutRateDone);
    }

    /**
     * Fills the first count stars and empties the rest: count 3 fills indices 0 to 2 and empties 3
     * and 4. Four and five share the text asking for a store rating, but only five sets the flag,
     * so with four stars OK just closes the dialog. The result panel is shown on the first tap and
     * is never hidden again.
     */
    private void rate(ImageView[] stars, int count, AtomicBoolean isFiveStar, TextView txtThank, TextView txtSubThank, TextView txtTitle, ImageView img, LinearLayout layoutRateDone) {
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < count ? R.drawable.rate_star_2 : R.drawable.rate_star_1);
        }
        isFiveStar.set(count == 5);
        if (count >= 4) {
            img.setImageDrawable(getDrawable(R.drawable.illus_3));
            txtThank.setText("Thanks for loving us!");
            txtSubThank.setText("Please spread the word by rating us on PlayStore");
            txtTitle.setText("Exellent!");
        } else {
            img.setImageDrawable(getDrawable(R.drawable.illus_2));
            txtThank.setText("Thanks for rating!");
            txtSubThank.setText("We will work hard to improve your experience next time");
            txtTitle.setText("Okay");
        }
        layoutRateDone.setVisibility(View.VISIBLE);
    }

    /**
     * Tries the store app's market scheme first; starting it throws ActivityNotFoundException when
     * no app handles that scheme, which switches to the web page.
     */
    private void openStorePage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            // As in LibHelper: the web page opens only if some app can handle it.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            if (webIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(webIntent);
            }
        }
    }
}
