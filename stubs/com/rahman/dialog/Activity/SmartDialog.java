// Stand-in for the SmartDialog library (no registry here serves it): a plain dialog with a title,
// a subtitle and a positive and a negative button (the negative one can be hidden); each button calls
// its listener with the dialog. Built by SmartDialogBuilder.
package com.rahman.dialog.Activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rahman.dialog.ListenerCallBack.SmartDialogClickListener;

public class SmartDialog extends Dialog {

    public SmartDialog(Context context, String title, String subTitle, boolean cancelable,
                       String positiveText, SmartDialogClickListener positiveListener,
                       String negativeText, SmartDialogClickListener negativeListener, boolean negativeHide) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView txtTitle = new TextView(context);
        txtTitle.setText(title);
        txtTitle.setTextSize(18);
        root.addView(txtTitle);
        TextView txtSubTitle = new TextView(context);
        txtSubTitle.setText(subTitle);
        root.addView(txtSubTitle);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button btnNegative = new Button(context);
        btnNegative.setText(negativeText);
        btnNegative.setVisibility(negativeHide ? View.GONE : View.VISIBLE);
        btnNegative.setOnClickListener(v -> negativeListener.onClick(this));
        buttons.addView(btnNegative);
        Button btnPositive = new Button(context);
        btnPositive.setText(positiveText);
        btnPositive.setOnClickListener(v -> positiveListener.onClick(this));
        buttons.addView(btnPositive);
        root.addView(buttons);
        setContentView(root);
    }
}
