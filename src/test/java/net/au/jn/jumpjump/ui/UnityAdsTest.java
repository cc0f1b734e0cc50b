package net.au.jn.jumpjump.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.duapps.ad.InterstitialAd;
import com.duapps.ad.banner.BannerAdView;
import com.duapps.ad.video.DuVideoAd;

import master.app.libad.config.DapConfig;

import net.au.jn.jumpjump.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {

    private UnityPlayerActivity start() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Clears the lines from the loads run during setup, so counts cover only the test's calls.
        ShadowLog.clear();
        return activity;
    }

    @Test
    public void interstitialIsReadyShowsLogsClickAndReloadsAfterClose() {
        UnityPlayerActivity activity = start();
        activity.isInterstitialReady();
        assertTrue(Logs.has("Unity", "goController.InterstitialCalledBack(true)"));
        InterstitialAd.nextShowClicked = true;
        activity.showInterstitial();
        assertTrue(Logs.has("DuInterstitial", "show NORMAL pid=1002"));
        assertTrue(Logs.has("FirebaseAnalytics", "ad_interstitial_show times=1"));
        assertTrue(Logs.has("FirebaseAnalytics", "ad_interstitial_click times=1"));
        // The stub's show() clears its loaded flag, so a second true answer needs a fresh fill
        // after the dismissal.
        activity.isInterstitialReady();
        assertEquals(2, Logs.count("Unity", "goController.InterstitialCalledBack(true)"));
    }

    @Test
    public void unknownPlacementsAnswerFalseAndLoadAgain() {
        // These are set before start() so the activity's ads use them: index 0 goes to the video
        // (no fill pid=998) and index 1 to the interstitial (no fill pid=999), and neither fills.
        DapConfig.unitIds[0] = "998";
        DapConfig.unitIds[1] = "999";
        UnityPlayerActivity activity = start();
        activity.isInterstitialReady();
        activity.isRewardReady("continue");
        assertTrue(Logs.has("Unity", "goController.InterstitialCalledBack(false)"));
        assertTrue(Logs.has("Unity", "goController.rewardContinueCalledBack(false)"));
        assertTrue(Logs.has("DuInterstitial", "no fill NORMAL pid=999"));
        assertTrue(Logs.has("DuVideo", "no fill pid=998"));
    }

    @Test
    public void rewardAnswersAndRewardsTheAskedTypeOrFailsWhenLeftEarly() {
        UnityPlayerActivity activity = start();
        activity.isRewardReady("shop");
        activity.showReward("shop");
        assertTrue(Logs.has("Unity", "ShopController.rewardAddCoinCalledBack(true)"));
        assertTrue(Logs.has("FirebaseAnalytics", "shop times=1"));
        assertTrue(Logs.has("Unity", "ShopController.rewardSuccess()"));

        activity.isRewardReady("continue");
        activity.showReward("continue");
        assertTrue(Logs.has("Unity", "goController.rewardContinueCalledBack(true)"));
        assertTrue(Logs.has("Unity", "goController.rewardSuccess()"));

        activity.isRewardReady("shop");
        activity.isRewardReady("continue");
        // The type passed to showReward, not the last type asked about, picks who is rewarded, so
        // ShopController's success count goes to 2.
        activity.showReward("shop");
        assertEquals(2, Logs.count("Unity", "ShopController.rewardSuccess()"));

        // The next play ends with an unsuccessful view, which must give rewardFail and leave the
        // success count at 2.
        DuVideoAd.nextViewEndsEarly = true;
        activity.isRewardReady("shop");
        activity.showReward("shop");
        assertTrue(Logs.has("Unity", "SJAdManager.rewardFail()"));
        assertEquals(2, Logs.count("Unity", "ShopController.rewardSuccess()"));
    }

    @Test
    public void bannerShowsInContentLogsClickReloadsAfterCloseAndIsDestroyed() {
        UnityPlayerActivity activity = start();
        assertTrue(activity.isBannerReady());
        activity.showBanner();
        ViewGroup content = activity.findViewById(android.R.id.content);
        BannerAdView banner = (BannerAdView) content.getChildAt(content.getChildCount() - 1);
        assertTrue(Logs.has("FirebaseAnalytics", "ad_banner_show times=1"));
        // The stub's click listener calls onAdClicked, which the activity reports to analytics.
        banner.performClick();
        assertTrue(Logs.has("FirebaseAnalytics", "ad_banner_click times=1"));

        banner.close();
        // close() removes the banner from its parent and calls onAdClosed. Setup's load was
        // cleared from the log, so this single filled line is the one load run after setup,
        // expected to be the reload after closing.
        assertEquals(1, Logs.count("DuBanner", "filled pid=1003"));
        activity.showBanner();
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof BannerAdView);
        activity.destroyBanner();
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof BannerAdView);
        assertFalse(activity.isBannerReady());
    }

    @Test
    public void remoteEventsReachAnalyticsOnce() {
        start().sendToRemoteAds("level_1");
        assertTrue(Logs.has("FirebaseAnalytics", "level_1 times=1"));
    }
}
