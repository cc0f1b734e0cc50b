package com.facebook.ads;

import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK (an ad service): logs the test device it is given.
 */
public class AdSettings {
    /**
     * Only logs; registers nothing.
     */
    public static void addTestDevice(String deviceHash) {
        Log.i("FacebookAds", "addTestDevice " + deviceHash);
    }
}
