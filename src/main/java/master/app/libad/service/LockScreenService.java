/*
 * A sticky service whose only work is holding the foreground with notification id 1, a different
 * id from ForeGroundService's 2.
 */
package master.app.libad.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import master.app.libad.e.AppInitHelper;

/**
 * Started with startForegroundService from API 26, so it calls startForeground as soon as it
 * starts.
 */
public class LockScreenService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1, AppInitHelper.buildNotification(this));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
