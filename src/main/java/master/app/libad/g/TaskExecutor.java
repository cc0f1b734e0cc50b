/*
 * Posts delayed work to the main thread. init must run first, because postDelayed uses the handler
 * that init creates.
 */
package master.app.libad.g;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class TaskExecutor {
    private static Handler handler;

    public static void init(Application app) {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
