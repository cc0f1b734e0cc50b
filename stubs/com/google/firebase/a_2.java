package com.google.firebase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Firebase's start-up (an analytics service): logs that it was started.
 */
public class a_2 {
    public static void a(Context context) {
        Log.i("Firebase", "initialized for " + context.getPackageName());
    }
}
