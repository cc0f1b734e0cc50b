/*
 * The single starter through which wakeup broadcasts launch ForeGroundService; getInstance returns
 * one eagerly built instance whatever context it is given. On API 26 and later the service must
 * call startForeground soon after it starts, and ForeGroundService does this first thing in
 * onStartCommand.
 */
package master.app.libad.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ServiceStarter {
    private static final ServiceStarter instance = new ServiceStarter();

    public static ServiceStarter getInstance(Context context) {
        return instance;
    }

    /**
     * Starts ForeGroundService with the reason as the extra "reason"; from API 26 as a foreground
     * service.
     */
    public void start(Context context, String reason) {
        Intent intent = new Intent(context, ForeGroundService.class).putExtra("reason", reason);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
