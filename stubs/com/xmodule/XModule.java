package com.xmodule;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the XModule SDK (an ad service): logs that it was initialised.
 */
public class XModule {
    public static void init(Context context) {
        Log.i("XModule", "init " + context.getPackageName());
    }
}
