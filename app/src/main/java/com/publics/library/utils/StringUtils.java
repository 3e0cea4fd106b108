/*
 * Small text helpers. getColorValue resolves a color resource through the context AppManager
 * keeps, so it needs a screen to have opened first.
 */
package com.publics.library.utils;

import android.support.v4.content.ContextCompat;

import com.publics.library.application.AppManager;

import java.text.DecimalFormat;

public class StringUtils {

    public static int getColorValue(int colorRes) {
        return ContextCompat.getColor(AppManager.getInstance().getContext(), colorRes);
    }

    /** Null reads as an empty text. */
    public static String formatString(String text) {
        return text == null ? "" : text;
    }

    public static String doubleToString(float value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }
}
