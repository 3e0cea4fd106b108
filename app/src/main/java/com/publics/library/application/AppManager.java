/*
 * Singleton that adds each screen as it opens and removes it as it closes, so getTopActivity
 * returns the most recently added screen still open, or null when none is.
 */
package com.publics.library.application;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Keeps the open screens, newest on top, and the application context for the library's helpers.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activities = new Stack<>();
    private Context context;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Each new screen refreshes the shared application context, which stays null until the
        // first screen is added.
        context = activity.getApplicationContext();
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    public Context getContext() {
        return context;
    }
}
