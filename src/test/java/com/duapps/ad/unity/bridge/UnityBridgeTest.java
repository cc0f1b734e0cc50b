/*
 * Robolectric tests of UnityBridge, which creates DU ad bridges for the running game activity.
 * Each test first starts UnityPlayerActivity, because getInstance depends on
 * UnityPlayer.currentActivity. The tests then check where banners attach, which interstitial type
 * is shown, the intent the offer wall opens, and how long the video listener keeps hearing events.
 */
package com.duapps.ad.unity.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duapps.ad.banner.BannerAdView;
import com.duapps.ad.offerwall.ui.OfferWallAct;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAdListener;
import com.unity3d.player.UnityPlayer;

import net.au.jn.jumpjump.Logs;
import net.au.jn.jumpjump.ui.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest
{
    private UnityPlayerActivity activity;
    private UnityBridge bridge;

    /**
     * Runs before every test, so getInstance finds a freshly started activity.
     */
    @Before
    public void startGame()
    {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        bridge = UnityBridge.getInstance();
    }

    @Test
    public void getInstanceThrowsWithoutCurrentActivity()
    {
        UnityPlayer.currentActivity = null;
        assertThrows(RuntimeException.class, UnityBridge::getInstance);
    }

    /**
     * Banners are added on top of the content FrameLayout, so the newest banner is its last child.
     */
    private View lastContentChild()
    {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void bannerGoesTopOrBottomWithCloseStyleMarginAndReplacesTheLastOne()
    {
        // Loads with pid 1003, then 0, 1, 1, 1 and a null listener. The assertions show that this
        // set of arguments puts the banner at the top, with a positive top margin equal to its
        // getMarginTop.
        bridge.newBannerAdBridge(1003, 0, 1, 1, 1, null).load();
        BannerAdView top = (BannerAdView) lastContentChild();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) top.getLayoutParams();
        assertEquals(Gravity.TOP, params.gravity);
        assertTrue(params.topMargin > 0);
        assertEquals(top.getMarginTop(), params.topMargin);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The child count before the second bridge loads; it must not grow, because the new banner
        // replaces the last one.
        int children = content.getChildCount();
        BannerAdBridge bottom = bridge.newBannerAdBridge(1003, 0, 0, 1, 0, null);
        bottom.load();
        params = (FrameLayout.LayoutParams) lastContentChild().getLayoutParams();
        assertEquals(children, content.getChildCount());
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(0, params.bottomMargin);

        // Adding a plain view on top means the banner is no longer the last child. Reloading puts
        // a banner back on top, and the count grows by one only for that plain view.
        content.addView(new View(activity));
        bottom.load();
        assertTrue(lastContentChild() instanceof BannerAdView);
        assertEquals(children + 1, content.getChildCount());
    }

    @Test
    public void interstitialTypesShowWhatTheyLoadedUntilDestroyed()
    {
        // The first argument picks the interstitial type: 0 appears as NORMAL and 1 as SCREEN in
        // the DuInterstitial log.
        InterstitialAdBridge normal = bridge.newInterstitialAdBridge(0, 1002);
        normal.load();
        normal.show();
        assertTrue(Logs.has("DuInterstitial", "show NORMAL pid=1002"));

        InterstitialAdBridge screen = bridge.newInterstitialAdBridge(1, 1002);
        screen.fill();
        screen.show();
        assertTrue(Logs.has("DuInterstitial", "show SCREEN pid=1002"));
        // After destroy, fill and show have no effect, so the "filled SCREEN" line appears only
        // once, from before destroy.
        screen.destroy();
        screen.fill();
        screen.show();
        assertEquals(1, Logs.count("DuInterstitial", "filled SCREEN"));
    }

    @Test
    public void offerWallOpensWithItsPid()
    {
        // The pid travels as the int extra "pid" on the OfferWallAct intent, which the game
        // activity starts.
        bridge.newOfferWallAdBridge(77).showOfferWall();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferWallAct.class.getName(), started.getComponent().getClassName());
        assertEquals(77, started.getIntExtra("pid", 0));
    }

    @Test
    public void videoLoadsPlaysAndItsListenerHearsUntilDestroy()
    {
        final List<String> heard = new ArrayList<String>();
        VideoAdBridge video = bridge.newVideoAdBridge(1002);
        video.setVideoAdListener(new DuVideoAdListener()
        {
            @Override
            public void onAdPlayable()
            {
                heard.add("playable");
            }

            @Override
            public void onAdError(int errorCode)
            {
                heard.add("error");
            }

            @Override
            public void onAdStart()
            {
                heard.add("start");
            }

            @Override
            public void onAdEnd(AdResult result)
            {
                heard.add("end");
            }
        });
        // load reports playable, and playAd reports start and end. After destroy, neither the
        // second load nor the second play reaches the listener, so exactly three events are heard.
        video.load();
        assertTrue(video.isAdPlayable());
        video.playAd();
        video.destroy();
        video.load();
        video.playAd();
        assertEquals("[playable, start, end]", heard.toString());
    }
}
