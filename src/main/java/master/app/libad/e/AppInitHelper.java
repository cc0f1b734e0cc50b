/*
 * Supplies what the library's services need to stay in the foreground. init registers the channel
 * once at app start, and buildNotification returns a minimal notification posted in that channel.
 * init should run before any service starts, because on API 26 and later the notification names
 * the channel only by its id.
 */
package master.app.libad.e;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class AppInitHelper {
    private static final String CHANNEL_ID = "ad_service";

    /**
     * Creates the notification channel that the library's foreground services post in.
     */
    public static void init(Application app) {
        // Notification channels exist only from API 26 onward, so earlier versions skip this step
        // and the plain builder is used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Service", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * The notification that a service shows while it runs in the foreground.
     */
    public static Notification buildNotification(Context context) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        return builder.setSmallIcon(android.R.drawable.stat_notify_sync).build();
    }
}
