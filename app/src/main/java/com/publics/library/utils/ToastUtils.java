/*
 * Shows a short toast through the application context that AppManager keeps, so no screen has to
 * be passed in.
 */
package com.publics.library.utils;

import android.widget.Toast;

import com.publics.library.application.AppManager;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(AppManager.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
