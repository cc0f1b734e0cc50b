/*
 * Lazily created singleton around FirebaseAnalytics that logs named events, each with a fixed
 * count parameter.
 */
package net.au.jn.jumpjump.manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.au.jn.jumpjump.config.AppConfig;

public class AnalyticsManager {
    private static final String TAG = AnalyticsManager.class.getSimpleName();
    private static AnalyticsManager instance;

    private FirebaseAnalytics analytics;
    private Context context;

    private AnalyticsManager(Context context) {
        this.context = context;
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Only the first call's context is used to build the instance; later calls return that
     * instance and ignore their argument.
     */
    public static AnalyticsManager getInstance(Context context) {
        if (instance != null) {
            // instance already exists
            return instance;
        }

        instance = new AnalyticsManager(context);
        return instance;
    }

    public void sendEvent(String key) {
        // In test mode each event key is also written to logcat.
        if (AppConfig.testMode) {
            Log.d(TAG, "==================sendToRemotesAds key:" + key);
        }
        Bundle bundle = new Bundle();
        // Every event carries times = 1, so summing this parameter gives the number of
        // occurrences.
        bundle.putInt("times", 1);
        analytics.logEvent(key, bundle);
    }
}
