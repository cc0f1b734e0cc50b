/*
 * Checks what SuperJumpApplication does at start, which Robolectric runs before each test. It
 * covers the config fields read, the DU placement registered, the SDK init log lines and the two
 * services started in order. It also covers the two repeating wakeup alarms, the foreground
 * notifications, the stored values kept across a second initAds, the XModule switch and Wappier's
 * lifecycle hooks.
 */
package net.au.jn.jumpjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.duapps.ad.base.DuAdNetwork;

import master.app.libad.AdSdkInitializer;
import master.app.libad.config.DapConfig;
import master.app.libad.config.FacebookConfig;
import master.app.libad.config.MopubConfig;
import master.app.libad.config.TopmobConfig;
import master.app.libad.e.AdPreferences;
import master.app.libad.service.ForeGroundService;
import master.app.libad.service.LockScreenService;
import master.app.libad.ui.AdInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startReadsIdsAndStartsServicesSdksAndStoredValues() {
        // The application is the class named in the manifest, so app start has already run before
        // this test body.
        assertTrue(app instanceof SuperJumpApplication);
        assertEquals("fb-app-test", FacebookConfig.appId);
        assertEquals("1002", DapConfig.unitIds[1]);
        assertNull(MopubConfig.appId);
        assertEquals(6, TopmobConfig.unitIds.length);
        assertTrue(DuAdNetwork.hasPlacement(1003));
        assertTrue(Logs.has("FacebookSdk", "sdkInitialize appId=fb-app-test"));
        assertTrue(Logs.has("MobileAds", "initialize appId=admob-app-test"));

        ShadowApplication shadowApp = shadowOf(app);
        // Started services are read in order: LockScreenService comes first, then
        // ForeGroundService with the reason "wakeup".
        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        Intent wakeup = shadowApp.getNextStartedService();
        assertEquals(ForeGroundService.class.getName(), wakeup.getComponent().getClassName());
        assertEquals("wakeup", wakeup.getStringExtra("reason"));

        AdPreferences prefs = AdPreferences.getInstance(app);
        int percent = prefs.getRandomPercent();
        long firstStart = prefs.getFirstStartTime();
        // The random percent falls within 1 to 99 and the first start time is set on first launch;
        // a second initAds must leave both as they were stored.
        assertTrue(percent >= 1 && percent <= 99);
        assertTrue(firstStart > 0);
        AdSdkInitializer.initAds(app);
        assertEquals(percent, prefs.getRandomPercent());
        assertEquals(firstStart, prefs.getFirstStartTime());
    }

    @Test
    public void bothWakeupAlarmsRepeatAndStartForegroundService() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // One alarm for each wakeup action that SdkStarter listens for, each repeating every
        // WAKEUP_INTERVAL.
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(ForeGroundService.WAKEUP_INTERVAL, alarm.getIntervalMs());
            // Cleared before each alarm, so the next started service is the one this alarm's
            // broadcast caused.
            shadowOf(app).clearStartedServices();
            alarms.fireAlarm(alarm);
            // The broadcast is delivered on the main looper, so idling it runs SdkStarter's
            // receiver.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("wakeup", shadowOf(app).getNextStartedService().getStringExtra("reason"));
        }
    }

    @Test
    public void servicesGoForeground() {
        for (Class<? extends Service> type : java.util.Arrays.asList(LockScreenService.class, ForeGroundService.class)) {
            // Each service is created and given one start command with the reason "wakeup"; both
            // must post a foreground notification.
            Service service = Robolectric.buildService(type, new Intent().putExtra("reason", "wakeup")).create().startCommand(0, 1).get();
            assertNotNull(shadowOf(service).getLastForegroundNotification());
        }
        assertTrue(Logs.has("ForeGroundService", "started for wakeup"));
    }

    @Test
    public void xModuleStartsOnlyWhenItsSwitchIsOpen() {
        // The switch is closed by default, so app start skipped XModule init.
        assertFalse(Logs.has("XModule", "init"));
        // Writes to the same file that AdPreferences reads, and commit writes synchronously, so
        // initXModule sees the open switch.
        app.getSharedPreferences("ad_preferences", Context.MODE_PRIVATE).edit().putBoolean("xmodule_open", true).commit();
        AdSdkInitializer.initXModule(app);
        assertTrue(Logs.has("XModule", "init"));
    }

    @Test
    public void wappierHearsResumeAndPause() {
        // setup drives the activity to resumed and pause then pauses it; the Wappier log lines
        // show both lifecycle calls reached it.
        Robolectric.buildActivity(AdInfoActivity.class).setup().pause();
        assertTrue(Logs.has("Wappier", "onResume"));
        assertTrue(Logs.has("Wappier", "onPause"));
    }
}
