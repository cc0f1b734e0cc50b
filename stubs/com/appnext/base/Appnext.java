package com.appnext.base;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Appnext SDK (an ad service): logs that it was initialised.
 */
public class Appnext {
    public static void init(Context context) {
        Log.i("Appnext", "init " + context.getPackageName());
    }
}
