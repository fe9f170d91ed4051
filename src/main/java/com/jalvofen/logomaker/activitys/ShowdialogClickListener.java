/*
 * Keeps the five star images, the thank-you texts, the title, an image, the finished-rating layout
 * and a shared AtomicBoolean from a rating dialog. On each click it passes all of them, followed
 * by the clicked view, to the static activitySettings.onFifthStarClick.
 */
package com.jalvofen.logomaker.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

// Click listener that forwards the captured dialog views to activitySettings' dialog handler.
public final class ShowdialogClickListener implements View.OnClickListener {
   private final activitySettings settings;
   private final ImageView btnStar1;
   private final ImageView btnStar2;
   private final ImageView btnStar3;
   private final ImageView btnStar4;
   private final ImageView btnStar5;
   /**
    * Holds the caller's AtomicBoolean instance itself, so a change made through it is visible to
    * every holder of that same instance.
    */
   private final AtomicBoolean isFiveStar;
   private final TextView txtThank;
   private final TextView txtSubThank;
   private final TextView txtTitle;
   private final ImageView img;
   private final LinearLayout layoutRateDone;

   public ShowdialogClickListener(activitySettings settings, ImageView btnStar1, ImageView btnStar2, ImageView btnStar3, ImageView btnStar4, ImageView btnStar5, AtomicBoolean isFiveStar, TextView txtThank, TextView txtSubThank, TextView txtTitle, ImageView img, LinearLayout layoutRateDone) {
      this.settings = settings;
      this.btnStar1 = btnStar1;
      this.btnStar2 = btnStar2;
      this.btnStar3 = btnStar3;
      this.btnStar4 = btnStar4;
      this.btnStar5 = btnStar5;
      this.isFiveStar = isFiveStar;
      this.txtThank = txtThank;
      this.txtSubThank = txtSubThank;
      this.txtTitle = txtTitle;
      this.img = img;
      this.layoutRateDone = layoutRateDone;
   }

   @Override
   public final void onClick(View view) {
      // The same captured references go out on every click, so repeated clicks act on the same
      // views and flag.
      activitySettings.onFifthStarClick(this.settings, this.btnStar1, this.btnStar2, this.btnStar3, this.btnStar4, this.btnStar5, this.isFiveStar, this.txtThank, this.txtSubThank, this.txtTitle, this.img, this.layoutRateDone, view);
   }
}
