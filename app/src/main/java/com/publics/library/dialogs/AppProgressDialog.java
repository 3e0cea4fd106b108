/*
 * Keeps at most one progress dialog in a static field; showDialog first dismisses any dialog still
 * showing, and onDismiss does nothing when none is open.
 */
package com.publics.library.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One modal progress dialog at a time.
 */
public class AppProgressDialog {

    private static ProgressDialog dialog;

    public static void showDialog(Activity activity, String message) {
        onDismiss();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.show();
    }

    public static void onDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
