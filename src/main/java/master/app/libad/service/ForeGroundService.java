/*
 * A service that wakeup broadcasts start through ServiceStarter. Each start command enters the
 * foreground with notification id 2, logs the reason it was given, and returns START_STICKY so the
 * system recreates the service after killing it.
 */
package master.app.libad.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import master.app.libad.e.AppInitHelper;

/**
 * Runs in the foreground; ServiceStarter starts it with the reason as the extra "reason".
 */
public class ForeGroundService extends Service {
    private static final String TAG = ForeGroundService.class.getSimpleName();
    /**
     * Interval of the repeating wakeup alarms, in ms.
     */
    public static final long WAKEUP_INTERVAL = 30 * 60 * 1000L;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(2, AppInitHelper.buildNotification(this));
        // A sticky restart can deliver a null intent, so in that case the reason is logged as null
        // instead of being read.
        Log.i(TAG, "started for " + (intent == null ? null : intent.getStringExtra("reason")));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
