/*
 * An eagerly built singleton. init forces AdManager's singleton into existence from the
 * Application. start does nothing except write a debug log when LogConfig.testMode is set.
 */
package master.app.libad.e;

import android.app.Application;
import android.util.Log;

import master.app.libad.debug.LogConfig;
import master.app.libad.manager.AdManager;

public class SdkManager {
    private static final String TAG = SdkManager.class.getSimpleName();
    private static final SdkManager instance = new SdkManager();

    public static SdkManager getInstance() {
        return instance;
    }

    public void init(Application app) {
        AdManager.getInstance(app);
    }

    public void start(Application app) {
        if (LogConfig.testMode) {
            Log.d(TAG, "start");
        }
    }
}
