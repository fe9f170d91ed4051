// Stand-in for the SmartDialog library (no registry here serves it): the click callback of a
// SmartDialog button, handed the dialog so it can dismiss it.
package com.rahman.dialog.ListenerCallBack;

import com.rahman.dialog.Activity.SmartDialog;

public interface SmartDialogClickListener {
    void onClick(SmartDialog smartDialog);
}
