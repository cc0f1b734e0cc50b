/*
 * An eagerly built singleton that reads the XModule switch through AdPreferences. If that
 * singleton does not exist yet, it is created from the given Application.
 */
package master.app.libad.e;

import android.app.Application;

public class XModuleManager {
    private static final XModuleManager instance = new XModuleManager();

    public static XModuleManager getInstance() {
        return instance;
    }

    /**
     * Answers the switch stored in AdPreferences; it is closed until something stores it open.
     */
    public boolean isXModuleOpen(Application app) {
        return AdPreferences.getInstance(app).isXModuleOpen();
    }
}
