/*
 * run does nothing except write a debug log, and only when LogConfig.testMode is true.
 */
package master.app.libad.h;

import android.content.Context;
import android.util.Log;

import master.app.libad.debug.LogConfig;

public class BackgroundTaskRunner {
    private static final String TAG = BackgroundTaskRunner.class.getSimpleName();

    public static void run(Context context) {
        if (LogConfig.testMode) {
            Log.d(TAG, "run");
        }
    }
}
