/*
 * Starts the app's ad, analytics and promotion SDKs in one pass from initAds, then its own helper
 * classes. The steps run in a fixed order: the third-party networks first, then the library's
 * helpers (task executor, preferences, starters, SDK manager), then delayed background work, a
 * wakeup service, repeating alarms, one-time stored values, the optional module and the Wappier
 * core, and finally SdkManager.start. AdPreferences holds the state kept across launches: a random
 * percent and the first start time, each written only while its stored value is zero.
 */
package master.app.libad;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.appnext.base.Appnext;
import com.duapps.ad.base.DuAdNetwork;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.google.android.gms.ads.MobileAds;
import com.top.sdk.TopSdk;
import com.wappier.sdk.agent.WappierCoreSDK;
import com.wappier.sdk.log.LogLevel;
import com.wappier.wizzosdk.Wizzo;
import com.xmodule.XModule;

import master.app.libad.config.AdMobConfig;
import master.app.libad.config.FacebookConfig;
import master.app.libad.debug.LogConfig;
import master.app.libad.e.AdPreferences;
import master.app.libad.e.AppInitHelper;
import master.app.libad.e.SdkStarter;
import master.app.libad.e.SdkManager;
import master.app.libad.e.XModuleManager;
import master.app.libad.g.TaskExecutor;
import master.app.libad.h.BackgroundTaskRunner;
import master.app.libad.h.DuAdConfigProvider;
import master.app.libad.service.ForeGroundService;
import master.app.libad.service.ServiceStarter;

public class AdSdkInitializer {
    /**
     * Used only as the log tag for debug output, which is printed only when LogConfig.testMode is
     * on.
     */
    private static final String tag = AdSdkInitializer.class.getSimpleName();


    /**
     * Runs every step on each call in the order written; SdkManager is set up with init early but
     * only started at the very end, after the other SDKs, the alarms and the stored values are in
     * place.
     */
    public static void initAds(final Application app) {
       //duad
         DuAdNetwork.init(app, DuAdConfigProvider.getConfig(app));

        FirebaseApp.initializeApp(app);

        //fb
        FacebookSdk.setApplicationId(FacebookConfig.appId);
        FacebookSdk.sdkInitialize(app);
        MobileAds.initialize(app, AdMobConfig.appId);
        AppEventsLogger.activateApp(app);

        //apnext
        Appnext.init(app);

        //topmob
        initTopmob(app);

        TaskExecutor.init(app);

        AdPreferences.init(app);
        SdkStarter.init(app);
        AppInitHelper.init(app);
        SdkManager.getInstance().init(app);

        XModuleManager.getInstance();

        ExtraSdkInitializer.init(app);

        // TaskExecutor was initialized above, before this first delayed task is queued on it.
        postDelayedStart(app);

        ServiceStarter.getInstance(app).start(app, "wakeup");
        scheduleWakeup(app);
        initRandomValue(app);
        recordFirstStartTime(app);
        initXModule(app);
        initWappier(app);

        SdkManager.getInstance().start(app);

    }

    private static void initRandomValue(Application app) {
        int percent = AdPreferences.getInstance(app).getRandomPercent();
        // Zero marks no stored value, so the percent is drawn once per install and then stays
        // fixed.
        if (percent == 0) {
            //store random
            int random = (int) (Math.random() * 100);
            // Zero would read back as unset and cause a redraw next launch, so it is bumped to 1,
            // keeping the stored range 1 to 99.
            if (random==0) {
                random = 1;
            }
            AdPreferences.getInstance(app).setRandomPercent(random);
        }
    }

    private static void postDelayedStart(final Context context) {
        TaskExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs two seconds after initAds queues it, so it does not compete with the
                // startup work above.
                BackgroundTaskRunner.run(context);
            }
        }, 2000);
    }

    private static void scheduleWakeup(Context context) {
        Intent intent = new Intent();
        String action = context.getPackageName() + ".ACTION_WAKEUP";
        intent.setAction(action);
        // Setting the package limits this broadcast to this app's own receivers.
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Setting an alarm with a matching PendingIntent replaces the earlier one, so calling
        // initAds again does not stack alarms; RTC_WAKEUP lets it fire while the device sleeps.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 60000, ForeGroundService.WAKEUP_INTERVAL, pendingIntent);

        intent = new Intent();
        action = "app.master.ACTION_WAKEUP_OTHER";
        intent.setAction(action);
        // Request code 0 is shared with the first alarm, but the action differs, so this is a
        // separate PendingIntent; with no package set, any app's receiver for this action can get
        // it.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 60000, ForeGroundService.WAKEUP_INTERVAL, pendingIntent);
    }

    private static void recordFirstStartTime(Context context) {
        long startTime = AdPreferences.getInstance(context).getFirstStartTime();
        if (LogConfig.testMode) {
            Log.d(tag, "==============firstStartTime:" + startTime);
        }
        // Only a launch that finds zero stored records the time; later launches keep the first
        // value.
        if (startTime == 0) {
            AdPreferences.getInstance(context).setFirstStartTime(System.currentTimeMillis());
        }
    }


    /**
     * Starts the module only when XModuleManager reports it open for this app; otherwise nothing
     * is initialized.
     */
    public static void initXModule(Application app) {
        boolean result =
                XModuleManager.getInstance().isXModuleOpen(app);
        if (LogConfig.testMode) {
            Log.d(tag, "xmoduleState open:" + result);
        }
        if (result) {
            if (LogConfig.testMode) {
                Log.d(tag, "xmodule init");
            }
            XModule.init(app);
        }
    }

    private static void initTopmob(Application app) {
        TopSdk.init(app);
        if (LogConfig.testMode) {
            Log.d(tag, "initTopmob");
        }
    }

    /**
     * The core SDK is initialized at debug log level, then a lifecycle listener is registered so
     * the SDK's resume and pause hooks follow the app's activities.
     */
    private static void initWappier(Application app) {
        if (LogConfig.testMode) {
            Log.d(tag, "initWappier");
        }

        // Init core
        WappierCoreSDK.init(app, LogLevel.DEBUG);
        // Init Wizzo
        Wizzo.getInstance().setCampaign("wizzo");
        // Listen resume and pause
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each activity's resume and pause are forwarded, so switching from one activity
                // to another gives a pause then a resume.
                WappierCoreSDK.getInstance().onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                WappierCoreSDK.getInstance().onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }
}
