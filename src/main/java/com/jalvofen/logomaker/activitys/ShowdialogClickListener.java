package com.jalvofen.logomaker.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

// Click listener that forwards the captured dialog views to activitySettings' dialog handler.
public final class ShowdialogClickListener implements View.OnClickListener {
   private final activitySettings settings;
   private final ImageView firstImage;
   private final ImageView secondImage;
   private final ImageView thirdImage;
   private final ImageView fourthImage;
   private final ImageView fifthImage;
   private final AtomicBoolean state;
   private final TextView firstText;
   private final TextView secondText;
   private final TextView thirdText;
   private final ImageView sixthImage;
   private final LinearLayout layout;

   /**
    * Only holds references. The AtomicBoolean is shared, so changes the handler makes are visible
    * to every holder.
    */
   public ShowdialogClickListener(activitySettings settings, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, AtomicBoolean state, TextView firstText, TextView secondText, TextView thirdText, ImageView sixthImage, LinearLayout layout) {
      this.settings = settings;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.thirdImage = thirdImage;
      this.fourthImage = fourthImage;
      this.fifthImage = fifthImage;
      this.state = state;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.sixthImage = sixthImage;
      this.layout = layout;
   }

   @Override
   public final void onClick(View view) {
      // Argument order must match the handler's parameters exactly. Many share a type, so a swap
      // would compile but pass the wrong view. The clicked view goes last.
      activitySettings._lambda$handleShowdialog$4(this.settings, this.firstImage, this.secondImage, this.thirdImage, this.fourthImage, this.fifthImage, this.state, this.firstText, this.secondText, this.thirdText, this.sixthImage, this.layout, view);
   }
}
