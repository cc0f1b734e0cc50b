package com.wappier.wizzosdk;

import android.util.Log;

/**
 * Stand-in for Wappier's Wizzo SDK (an ad and loyalty service): logs the campaign it is given.
 */
public class Wizzo {
    private static final Wizzo instance = new Wizzo();

    public static Wizzo getInstance() {
        return instance;
    }

    public void setCampaign(String name) {
        Log.i("Wizzo", "setCampaign " + name);
    }
}
