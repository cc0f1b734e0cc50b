package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google AdMob (an ad service): logs the app id it is initialised with.
 */
public class MobileAds {
    /**
     * Only logs; initialises nothing.
     */
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialize appId=" + appId);
    }
}
