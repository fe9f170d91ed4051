/*
 * Starts ad loading, checks subscription ownership, and decides at launch whether to show a
 * star-rating dialog or open the subscription screen. initLib is the entry point. It loads
 * interstitial and rewarded ads, queries billing for three subscription IDs and stores the premium
 * flag through PreferenceApp, then branches on the Common show-rating switch. The rating dialog
 * records that a rating was given when OK is pressed, and it sends only five-star users to the
 * Play Store listing. One lazily created instance is shared through instance().
 */
package com.jalvofen.logomaker.Helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.jalvofen.logomaker.Helpers.AdsBuilder.IntersHelper;
import com.jalvofen.logomaker.Helpers.AdsBuilder.RewardHelper;
import com.jalvofen.logomaker.Helpers.DialogFragment.RatingDialogFragment;
import com.jalvofen.logomaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class LibHelper {
    private FragmentManager fragmentManager;
    /**
     * Created on the first instance() call; the null check and assignment are not synchronized.
     */
    private static LibHelper _instance;

    public static LibHelper instance() {
        if (_instance == null) {
            _instance = new LibHelper();
        }
        return _instance;
    }


    /**
     * Shows the RatingDialogFragment, which is separate from the hand-built Dialog in
     * handleShowdialog; initLib does not use this path.
     */
    public void showAskForRating(FragmentManager fragmentManager) {
        RatingDialogFragment dialogFragment = new RatingDialogFragment();
        dialogFragment.show(fragmentManager);
    }

    /**
     * Ads and billing are set up before the branch, so the premium flag may already have been
     * rewritten by setupBillingClient when the rating or subscription decision is made.
     */
    public void initLib(Activity activity) {
        initAds(activity);
        setupBillingClient(activity);
        if(Common.getInstance().isShowRating()){
            handleShowdialog(activity);
        }else {

            // nextInt(100) yields 0 to 99, and ran <= 50 accepts 0 to 50, which is 51 of 100
            // values. Reward ads must also be enabled and the stored open count above 2. For
            // example, with a count of 3, ran 50 opens ActivitySubcription and ran 51 does not.
            int ran = new Random().nextInt(100);
            if (ran <= 50 && Common.getInstance().isShowRewardAds() && PreferenceApp.getInstance().getOpenApp() > 2) {
                Intent intent = new Intent(activity, ActivitySubcription.class);
                activity.startActivity(intent);
            }
        }
    }


    public void initAds(Activity activity) {
        IntersHelper.getInstance().load(activity);
        RewardHelper.getInstance().load(activity);
    }

    /**
     * Only runs when the billing service is available. Otherwise nothing is saved, and the
     * previously stored premium flag stays as it was.
     */
    public void setupBillingClient(Activity activity) {
        List<String> subscriptionSkus = new ArrayList<>();
        subscriptionSkus.add("com.jalvofen.logomaker.subscription.threemonthly");
        subscriptionSkus.add("com.jalvofen.logomaker.subscription.monthly");
        subscriptionSkus.add("com.jalvofen.logomaker.subscription.year");
        if (BillingProcessor.isIabServiceAvailable(activity)) {
            // All handler callbacks are empty, so purchases or errors reported through them are
            // not acted on here. The premium status comes only from the owned-purchases query
            // below.
            BillingProcessor bp = new BillingProcessor(activity, "YOUR_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String productId, TransactionDetails details) {
                }

                @Override
                public void onPurchaseHistoryRestored() {

                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {

                }

                @Override
                public void onBillingInitialized() {
                }
            });
            bp.initialize();

            // When owned purchases load, premium becomes true if any of the three IDs has
            // transaction details. isBuy is never reset inside the loop, so finding monthly but
            // missing yearly still saves true. If loading fails, only a log line is written and
            // the stored flag keeps its old value.
            if (bp.loadOwnedPurchasesFromGoogle()) {
                Boolean isBuy = false;
                for (int i = 0; i < subscriptionSkus.size(); ++i) {
                    if (bp.getSubscriptionTransactionDetails(subscriptionSkus.get(i)) != null) {
                        isBuy = true;
                    } else {
                        Log.e("sub", "setupBillingClient: no sub :  " + subscriptionSkus.get(i));
                    }
                }
                PreferenceApp.getInstance().savepremium(isBuy);
            } else {
                Log.e("sub", "setupBillingClient:  user no sub");
            }
        }
    }

    /**
     * Builds a custom rating dialog with five star buttons. Each tap fills stars up to the tapped
     * one and reveals the thank-you panel, and OK saves the rated flag and closes the dialog.
     */
    public void handleShowdialog(Activity activity){
        // Lambdas can capture only effectively final locals, so this mutable holder carries the
        // latest star choice from the star handlers to the OK handler.
        AtomicBoolean isFiveStar = new AtomicBoolean(false);
        Dialog dialogRating = new Dialog(activity);
        dialogRating.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, back presses and outside taps do not close the dialog, leaving OK
        // as the only dismiss path.
        dialogRating.setCancelable(false);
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

        // Stars one to three share the same "improve" message and illus_2 image. rate_star_2 marks
        // a filled star and rate_star_1 an empty one, so tapping star 2 fills stars 1 and 2.
        btnStar1.setOnClickListener(view -> {
            btnStar1.setImageResource(R.drawable.rate_star_2);
            btnStar2.setImageResource(R.drawable.rate_star_1);
            btnStar3.setImageResource(R.drawable.rate_star_1);
            btnStar4.setImageResource(R.drawable.rate_star_1);
            btnStar5.setImageResource(R.drawable.rate_star_1);
            isFiveStar.set(false);
            txtThank.setText("Thanks for rating!");
            txtSubThank.setText("We will work hard to improve your experience next time");
            txtTitle.setText("Okay");
            img.setImageDrawable(activity.getDrawable(R.drawable.illus_2));
            layoutRateDone.setVisibility(View.VISIBLE);
        });
        btnStar2.setOnClickListener(view -> {
            btnStar1.setImageResource(R.drawable.rate_star_2);
            btnStar2.setImageResource(R.drawable.rate_star_2);
            btnStar3.setImageResource(R.drawable.rate_star_1);
            btnStar4.setImageResource(R.drawable.rate_star_1);
            btnStar5.setImageResource(R.drawable.rate_star_1);
            isFiveStar.set(false);
            txtThank.setText("Thanks for rating!");
            txtSubThank.setText("We will work hard to improve your experience next time");
            txtTitle.setText("Okay");
            img.setImageDrawable(activity.getDrawable(R.drawable.illus_2));
            layoutRateDone.setVisibility(View.VISIBLE);
        });
        btnStar3.setOnClickListener(view -> {
            btnStar1.setImageResource(R.drawable.rate_star_2);
            btnStar2.setImageResource(R.drawable.rate_star_2);
            btnStar3.setImageResource(R.drawable.rate_star_2);
            btnStar4.setImageResource(R.drawable.rate_star_1);
            btnStar5.setImageResource(R.drawable.rate_star_1);
            isFiveStar.set(false);
            txtThank.setText("Thanks for rating!");
            txtSubThank.setText("We will work hard to improve your experience next time");
            txtTitle.setText("Okay");
            img.setImageDrawable(activity.getDrawable(R.drawable.illus_2));
            layoutRateDone.setVisibility(View.VISIBLE);
        });
        // Four stars shows the same praise text and image as five, but leaves isFiveStar false, so
        // OK will not open the store.
        btnStar4.setOnClickListener(view -> {
            btnStar1.setImageResource(R.drawable.rate_star_2);
            btnStar2.setImageResource(R.drawable.rate_star_2);
            btnStar3.setImageResource(R.drawable.rate_star_2);
            btnStar4.setImageResource(R.drawable.rate_star_2);
            btnStar5.setImageResource(R.drawable.rate_star_1);
            isFiveStar.set(false);
            img.setImageDrawable(activity.getDrawable(R.drawable.illus_3));
            txtThank.setText("Thanks for loving us!");
            txtSubThank.setText("Please spread the word by rating us on PlayStore");
            txtTitle.setText("Exellent!");
            layoutRateDone.setVisibility(View.VISIBLE);
        });
        btnStar5.setOnClickListener(view -> {
            btnStar1.setImageResource(R.drawable.rate_star_2);
            btnStar2.setImageResource(R.drawable.rate_star_2);
            btnStar3.setImageResource(R.drawable.rate_star_2);
            btnStar4.setImageResource(R.drawable.rate_star_2);
            btnStar5.setImageResource(R.drawable.rate_star_2);
            isFiveStar.set(true);
            img.setImageDrawable(activity.getDrawable(R.drawable.illus_3));
            txtThank.setText("Thanks for loving us!");
            txtSubThank.setText("Please spread the word by rating us on PlayStore");
            txtTitle.setText("Exellent!");
            layoutRateDone.setVisibility(View.VISIBLE);
        });

        // If OK is pressed before any star is tapped, isFiveStar is still false and only the rated
        // flag is saved.
        View btnOk = dialogRating.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(view -> {
            // The rated flag is stored as true whatever star count was chosen.
            PreferenceApp.getInstance().saveRating();
            dialogRating.dismiss();
            if(isFiveStar.get()){
                try {
                    // The market: URI is tried first. If no activity handles it, the web URL is
                    // started only when some app resolves it; otherwise nothing opens.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    if (webIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(webIntent);
                    }
                }
            }

        });
        dialogRating.show();
    }

}
