package com.publics.library.prefs;

import android.content.Context;

/**
 * Per-video values (such as the last play position) kept in shared preferences.
 */
public class VideoPreferenceUtils {

    public static void setPrefInt(Context context, String key, int value) {
        context.getSharedPreferences("video", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
