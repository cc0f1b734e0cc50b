/*
 * Application entry point that sets up the test-mode flag, starts the lock-screen service, fills
 * the static ad-network config classes with ids read from native code, and then initialises the ad
 * SDK. The order in onCreate matters: the flag is set first so the later checks and LogConfig see
 * it, and configureAdIds runs before AdSdkInitializer.initAds so any reads of those static fields
 * during initialisation find them filled. MultiDex is installed earlier still, in
 * attachBaseContext.
 */
package net.au.jn.jumpjump;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.facebook.ads.AdSettings;

import master.app.libad.AdSdkInitializer;
import master.app.libad.debug.LogConfig;
import master.app.libad.config.AdMobConfig;
import master.app.libad.config.AltaConfig;
import master.app.libad.config.AppnextConfig;
import master.app.libad.config.CommonAdConfig;
import master.app.libad.config.DapConfig;
import master.app.libad.config.FacebookConfig;
import master.app.libad.config.MopubConfig;
import master.app.libad.config.TopmobConfig;
import master.app.libad.service.LockScreenService;

import net.au.jn.jumpjump.config.AppConfig;
import net.au.jn.jumpjump.manager.JniUtils;

public class SuperJumpApplication extends Application {
    private static final String TAG = SuperJumpApplication.class.getSimpleName();

    /**
     * Minimum ad spacing in seconds: 1800 (30 * 60) normally, 10 in test mode.
     */
    private long adIntervalSeconds;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set on every launch; the test-mode checks below, LogConfig and
        // AnalyticsManager.sendEvent all read this static flag.
        AppConfig.testMode = false;
        if (AppConfig.testMode) {
            AdSettings.addTestDevice("657282336830c7cd3fc3fcfc3682a306");
        }

        // From API 26 a service started while the app may be in the background must go through
        // startForegroundService, and that service must then call startForeground soon after;
        // older versions use plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, LockScreenService.class));
        } else {
            startService(new Intent(this, LockScreenService.class));
        }
        adIntervalSeconds = 30 * 60;
        if (AppConfig.testMode) {
            adIntervalSeconds = 10;
        }
        // Copied after the flag is final for this launch, so the ad library's logging matches the
        // app's mode.
        LogConfig.testMode = AppConfig.testMode;

        // Ids must be in the static config classes before the SDK initialises.
        configureAdIds();
        AdSdkInitializer.initAds(this);
        setupAds();
    }

    // ====================== ads configuration ==========================
    // Ad network ids and tokens are read from the native library
    private void configureAdIds() {
        // Each value is looked up by key in the native library; the key names are the contract
        // with that library, so renaming one here breaks the lookup.
        CommonAdConfig.appId = JniUtils.readID("ADJUST_APPID");
        CommonAdConfig.admobClickToken = JniUtils.readID("ADJUST_ADMOB_CLICK_TOKEN");

        CommonAdConfig.admobShowToken = JniUtils.readID("ADJUST_ADMOB_SHOW_TOKEN");
        CommonAdConfig.test123Token = JniUtils.readID("ADJUST_TEST_123_TOKEN");
        CommonAdConfig.appSecretId = JniUtils.readID("ADJUST_APP_SECRET_ID");
        CommonAdConfig.secretInfo1 = JniUtils.readID("ADJUST_SECRET_INFO_1");
        CommonAdConfig.secretInfo2 = JniUtils.readID("ADJUST_SECRET_INFO_2");
        CommonAdConfig.secretInfo3 = JniUtils.readID("ADJUST_SECRET_INFO_3");
        CommonAdConfig.secretInfo4 = JniUtils.readID("ADJUST_SECRET_INFO_4");

        // Every network's array uses the same slot order: reward, interstitial, banner,
        // fullscreen, null, exit. Anything that indexes these arrays depends on that order, so
        // keep it identical across all seven networks.
        String[] admob_unit_ids = new String[]{JniUtils.readID("ADMOB_REWARD_ID"), JniUtils.readID("ADMOB_INTERSTITIAL_ID"), JniUtils.readID("ADMOB_BANNER_ID"), JniUtils.readID("ADMOB_FULLSCREEN_ID"), JniUtils.readID("ADMOB_NULL_ID"), JniUtils.readID("ADMOB_EXIT_ID")};
        String[] alta_unit_ids = new String[]{JniUtils.readID("ALTA_REWARD_ID"), JniUtils.readID("ALTA_INTERSTITIAL_ID"), JniUtils.readID("ALTA_BANNER_ID"), JniUtils.readID("ALTA_FULLSCREEN_ID"), JniUtils.readID("ALTA_NULL_ID"), JniUtils.readID("ALTA_EXIT_ID")};
        String[] appnext_unit_ids = new String[]{JniUtils.readID("APPNEXT_REWARD_ID"), JniUtils.readID("APPNEXT_INTERSTITIAL_ID"), JniUtils.readID("APPNEXT_BANNER_ID"), JniUtils.readID("APPNEXT_FULLSCREEN_ID"), JniUtils.readID("APPNEXT_NULL_ID"), JniUtils.readID("APPNEXT_EXIT_ID")};
        String[] dap_unit_ids = new String[]{JniUtils.readID("DAP_REWARD_ID"), JniUtils.readID("DAP_INTERSTITIAL_ID"), JniUtils.readID("DAP_BANNER_ID"), JniUtils.readID("DAP_FULLSCREEN_ID"), JniUtils.readID("DAP_NULL_ID"), JniUtils.readID("DAP_EXIT_ID")};
        String[] fb_unit_ids = new String[]{JniUtils.readID("FB_REWARD_ID"), JniUtils.readID("FB_INTERSTITIAL_ID"), JniUtils.readID("FB_BANNER_ID"), JniUtils.readID("FB_FULLSCREEN_ID"), JniUtils.readID("FB_NULL_ID"), JniUtils.readID("FB_EXIT_ID")};
        String[] mopub_unit_ids = new String[]{JniUtils.readID("MOPUB_REWARD_ID"), JniUtils.readID("MOPUB_INTERSTITIAL_ID"), JniUtils.readID("MOPUB_BANNER_ID"), JniUtils.readID("MOPUB_FULLSCREEN_ID"), JniUtils.readID("MOPUB_NULL_ID"), JniUtils.readID("MOPUB_EXIT_ID")};
        String[] topmob_unit_ids = new String[]{JniUtils.readID("TOPMOB_REWARD_ID"), JniUtils.readID("TOPMOB_INTERSTITIAL_ID"), JniUtils.readID("TOPMOB_BANNER_ID"), JniUtils.readID("TOPMOB_FULLSCREEN_ID"), JniUtils.readID("TOPMOB_NULL_ID"), JniUtils.readID("TOPMOB_EXIT_ID")};

        // Each network gets an app id plus its unit-id array, assigned as a pair.
        AdMobConfig.appId = JniUtils.readID("ADMOB_APPID");
        AdMobConfig.unitIds = admob_unit_ids;

        AltaConfig.appId = JniUtils.readID("ALTA_APPID");
        AltaConfig.unitIds = alta_unit_ids;

        AppnextConfig.appId = JniUtils.readID("APPNEXT_APPID");
        AppnextConfig.unitIds = appnext_unit_ids;

        DapConfig.appId = JniUtils.readID("DAP_APPID");
        DapConfig.unitIds = dap_unit_ids;

        FacebookConfig.appId = JniUtils.readID("FB_APPID");
        FacebookConfig.unitIds = fb_unit_ids;

        MopubConfig.appId = JniUtils.readID("MOPUB_APPID");
        MopubConfig.unitIds = mopub_unit_ids;

        TopmobConfig.appId = JniUtils.readID("TOPMOB_APPID");
        TopmobConfig.unitIds = topmob_unit_ids;
    }

    public void setupAds() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate needs them.
        MultiDex.install(base);
    }
}
