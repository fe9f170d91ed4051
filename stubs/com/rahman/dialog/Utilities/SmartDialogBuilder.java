// Stand-in for the SmartDialog library (no registry here serves it): collects the title, subtitle,
// cancelable flag and the two buttons, and builds the SmartDialog.
package com.rahman.dialog.Utilities;

import android.content.Context;

import com.rahman.dialog.Activity.SmartDialog;
import com.rahman.dialog.ListenerCallBack.SmartDialogClickListener;

public class SmartDialogBuilder {
    private final Context context;
    private String title = "";
    private String subTitle = "";
    private boolean cancelable = true;
    private boolean negativeHide = false;
    private String positiveText = "OK";
    private SmartDialogClickListener positiveListener;
    private String negativeText = "Cancel";
    private SmartDialogClickListener negativeListener;

    public SmartDialogBuilder(Context context) {
        this.context = context;
    }

    public SmartDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public SmartDialogBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public SmartDialogBuilder setCancalable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SmartDialogBuilder setNegativeButtonHide(boolean hide) {
        this.negativeHide = hide;
        return this;
    }

    public SmartDialogBuilder setPositiveButton(String text, SmartDialogClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public SmartDialogBuilder setNegativeButton(String text, SmartDialogClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public SmartDialog build() {
        return new SmartDialog(context, title, subTitle, cancelable, positiveText, positiveListener,
                negativeText, negativeListener, negativeHide);
    }
}
