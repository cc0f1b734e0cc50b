package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's app events (an analytics service): logs the activation.
 */
public class AppEventsLogger {
    /**
     * Only logs; sends no event.
     */
    public static void activateApp(Application app) {
        Log.i("FacebookSdk", "activateApp " + app.getPackageName());
    }
}
