/*
 * A singleton over a private SharedPreferences file that holds a random percent, a first-start
 * timestamp and the XModule switch. init builds the instance eagerly from the Application. If init
 * has not run, getInstance builds it on first use from the application context, so either order
 * works. The setters use apply, so writes reach disk asynchronously, while later reads through the
 * same preferences object see them at once.
 */
package master.app.libad.e;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad library's stored values, in one SharedPreferences file. Unset values read as 0 or false.
 */
public class AdPreferences {
    private static AdPreferences instance;

    private final SharedPreferences prefs;

    private AdPreferences(Context context) {
        prefs = context.getSharedPreferences("ad_preferences", Context.MODE_PRIVATE);
    }

    public static void init(Application app) {
        instance = new AdPreferences(app);
    }

    public static AdPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AdPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public int getRandomPercent() {
        return prefs.getInt("random_percent", 0);
    }

    public void setRandomPercent(int percent) {
        prefs.edit().putInt("random_percent", percent).apply();
    }

    public long getFirstStartTime() {
        return prefs.getLong("first_start_time", 0);
    }

    public void setFirstStartTime(long time) {
        prefs.edit().putLong("first_start_time", time).apply();
    }

    public boolean isXModuleOpen() {
        return prefs.getBoolean("xmodule_open", false);
    }
}
