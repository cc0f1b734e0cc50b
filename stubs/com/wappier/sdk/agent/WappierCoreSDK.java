package com.wappier.sdk.agent;

import android.content.Context;
import android.util.Log;

import com.wappier.sdk.log.LogLevel;

/**
 * Stand-in for the Wappier SDK (an ad and loyalty service): logs its start and each resume and
 * pause it is told of.
 */
public class WappierCoreSDK {
    private static final String TAG = "Wappier";
    private static WappierCoreSDK instance;

    public static void init(Context context, LogLevel level) {
        instance = new WappierCoreSDK();
        Log.i(TAG, "init " + level);
    }

    public static WappierCoreSDK getInstance() {
        return instance;
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }
}
