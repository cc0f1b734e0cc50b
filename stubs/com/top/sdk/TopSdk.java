package com.top.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Topmob SDK (an ad service): logs that it was initialised.
 */
public class TopSdk {
    public static void init(Context context) {
        Log.i("Topmob", "init " + context.getPackageName());
    }
}
