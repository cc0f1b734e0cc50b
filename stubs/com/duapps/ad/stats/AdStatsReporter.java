package com.duapps.ad.stats;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the DU ad SDK's statistics (an ad service): logs what it reports.
 */
public class AdStatsReporter
{
    public static void reportFetchResult(Context context, String result, int sid)
    {
        Log.i("AdStatsReporter", "fetch " + result + " sid=" + sid);
    }

    public static void reportNoFill(Context context, int sid)
    {
        Log.i("AdStatsReporter", "no fill sid=" + sid);
    }
}
