/*
 * Keeps at most one progress dialog for the whole app in static fields, tied to the Context that
 * opened it. Dismissing only works when it is called with that same Context.
 */
package com.ixririo.outsource.shopping.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框：每个Context至多一个
 */
public class LoadDialog {
    private static Dialog dialog;
    private static Context owner;

    public static void show(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // A repeated show from the same owner keeps the current dialog. A different context first
        // closes the old dialog, because dismiss is passed the stored owner.
        if (dialog != null && dialog.isShowing() && owner == context) {
            return;
        }
        dismiss(owner);
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // If the user cancels the dialog, the fields still point at it until dismiss or the next
        // show replaces them.
        dialog.setCancelable(true);
        owner = context;
        dialog.show();
    }

    public static void dismiss(Context context) {
        if (dialog != null && owner == context) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            owner = null;
        }
    }
}
