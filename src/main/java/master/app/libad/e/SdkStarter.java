/*
 * Listens for two wakeup actions: one scoped to the app's package name and one with a fixed shared
 * name. Every broadcast of either action asks ServiceStarter to start ForeGroundService with the
 * reason "wakeup". Each call to init registers another receiver, so init should run once per
 * process.
 */
package master.app.libad.e;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import master.app.libad.service.ServiceStarter;

public class SdkStarter {
    /**
     * Receives the two wakeup broadcasts that AdSdkInitializer's alarms send, and starts
     * ForeGroundService for each.
     */
    public static void init(Application app) {
        IntentFilter filter = new IntentFilter(app.getPackageName() + ".ACTION_WAKEUP");
        filter.addAction("app.master.ACTION_WAKEUP_OTHER");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ServiceStarter.getInstance(context).start(context, "wakeup");
            }
        }, filter);
    }
}
