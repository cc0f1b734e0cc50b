/*
 * Defines the callback that AdManager uses to report interstitial and banner loads, keyed by the
 * ad's slot. The init step does nothing except write a debug log, and only when LogConfig.testMode
 * is true.
 */
package master.app.libad;

import android.app.Application;
import android.util.Log;
import android.view.View;

import master.app.libad.debug.LogConfig;

public class ExtraSdkInitializer {
    private static final String TAG = ExtraSdkInitializer.class.getSimpleName();

    /**
     * Hears one ad's load and its user's actions; the int is the ad's key.
     */
    public interface AdListener {
        void onAdLoadedFinish(int key, View view);

        void onAdLoadedError(int key, int errorCode);

        void onAdClicked(int key);

        void onAdClosed(int key);
    }

    public static void init(Application app) {
        if (LogConfig.testMode) {
            Log.d(TAG, "init");
        }
    }
}
