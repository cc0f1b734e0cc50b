/*
 * A smoke run of the whole app that builds the game activity and calls each ad entry point the
 * Unity side uses. It also uses the bridges directly with DAP unit ids 2 and 1, then presses Back
 * and prints the log. It needs DapConfig to hold at least three numeric unit ids.
 */
package net.au.jn.jumpjump;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.duapps.ad.unity.bridge.InterstitialAdBridge;
import com.duapps.ad.unity.bridge.UnityBridge;

import master.app.libad.config.DapConfig;

import net.au.jn.jumpjump.ui.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric (mvn test -Dtest=AppStart), makes the calls that the game's
 * Unity scripts make, presses Back and prints the log. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        game.isInterstitialReady();
        game.showInterstitial();
        game.isRewardReady("shop");
        game.showReward("shop");
        System.out.println("isBannerReady: " + game.isBannerReady());
        game.showBanner();
        game.destroyBanner();
        game.sendToRemoteAds("level_1");

        UnityBridge bridge = UnityBridge.getInstance();
        bridge.newBannerAdBridge(Integer.parseInt(DapConfig.unitIds[2]), 0, 1, 1, 0, null).load();
        InterstitialAdBridge interstitial = bridge.newInterstitialAdBridge(0, Integer.parseInt(DapConfig.unitIds[1]));
        interstitial.load();
        interstitial.show();

        // Back goes through dispatchKeyEvent; idling the main looper lets anything that Back posts
        // run before the log and the exit dialog are read.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // getLatestDialog returns null when no dialog was shown, so this line throws if Back opens
        // no dialog.
        System.out.println("Exit dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
    }
}
