package com.jalvofen.logomaker.Helpers.DialogFragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalvofen.logomaker.Helpers.PreferenceApp;
import com.jalvofen.logomaker.R;

/**
 * The rating dialog of layout_rating as a fragment: a star fills itself and the ones before it, OK
 * saves the rating flag, and OK after five stars opens the app's store page.
 */
public class RatingDialogFragment extends DialogFragment {
    private int stars = 0;

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "RatingDialogFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        View view = inflater.inflate(R.layout.layout_rating, container, false);
        ImageView[] btnStars = {view.findViewById(R.id.btnStar1), view.findViewById(R.id.btnStar2),
                view.findViewById(R.id.btnStar3), view.findViewById(R.id.btnStar4), view.findViewById(R.id.btnStar5)};
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtThank = view.findViewById(R.id.txtThank);
        TextView txtSubThank = view.findViewById(R.id.txtSubThank);
        ImageView img = view.findViewById(R.id.img);
        View layoutRateDone = view.findViewById(R.id.layoutRateDone);
        for (int i = 0; i < btnStars.length; i++) {
            final int count = i + 1;
            btnStars[i].setOnClickListener(v -> {
                stars = count;
                for (int j = 0; j < btnStars.length; j++) {
                    btnStars[j].setImageResource(j < count ? R.drawable.rate_star_2 : R.drawable.rate_star_1);
                }
                if (count >= 4) {
                    img.setImageResource(R.drawable.illus_3);
                    txtThank.setText("Thanks for loving us!");
                    txtSubThank.setText("Please spread the word by rating us on PlayStore");
                    txtTitle.setText("Exellent!");
                } else {
                    img.setImageResource(R.drawable.illus_2);
                    txtThank.setText("Thanks for rating!");
                    txtSubThank.setText("We will work hard to improve your experience next time");
                    txtTitle.setText("Okay");
                }
                layoutRateDone.setVisibility(View.VISIBLE);
            });
        }
        view.findViewById(R.id.btnOk).setOnClickListener(v -> {
            Activity activity = requireActivity();
            PreferenceApp.getInstance().saveRating();
            dismiss();
            if (stars == 5) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });
        return view;
    }
}
