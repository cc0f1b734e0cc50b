/*
 * Unity-facing singleton that builds the ad bridges from UnityPlayer.currentActivity. The instance
 * is created lazily under a lock. Each factory reads the current activity when it is called, not
 * when the singleton was made, so each bridge is tied to the activity that was current at that
 * moment.
 */
package com.duapps.ad.unity.bridge;

import com.duapps.ad.banner.BannerCloseStyle;
import com.duapps.ad.banner.BannerListener;
import com.duapps.ad.banner.BannerStyle;
import com.unity3d.player.UnityPlayer;

public class UnityBridge
{

    private static UnityBridge sInstance;
    private static Object sGetInstanceLocker = new Object();

    public static UnityBridge getInstance()
    {
        synchronized (sGetInstanceLocker)
        {
            // The activity check runs on every call, so getInstance throws whenever no activity is
            // current, even after the singleton exists.
            if (UnityPlayer.currentActivity == null)
            {
                throw new RuntimeException("UnityPlayer.currentActivity == null ! please create UnityBridage when activity alive !");
            }
            if (sInstance == null)
            {
                sInstance = new UnityBridge();
            }
            return sInstance;
        }
    }

    private UnityBridge()
    {
    }

    /**
     * adType comes first here but last in newInstance, which receives pid before it.
     */
    public InterstitialAdBridge newInterstitialAdBridge(int adType, int pid)
    {
        // With no current activity this returns a null bridge rather than throwing.
        return InterstitialAdBridge.newInstance(UnityPlayer.currentActivity, pid, adType);
    }

    public OfferWallAdBridge newOfferWallAdBridge(int pid)
    {
        return OfferWallAdBridge.newInstance(UnityPlayer.currentActivity, pid);
    }

    public BannerAdBridge newBannerAdBridge(int pid, int channel, int bgStyle, int closeStyle, int adPos, BannerListener listener)
    {
        // Only 1 selects green and top; every other value selects blue and bottom.
        BannerStyle bStyle = (bgStyle == 1) ? BannerStyle.STYLE_GREEN : BannerStyle.STYLE_BLUE;
        BannerCloseStyle cStyle = (closeStyle == 1) ? BannerCloseStyle.STYLE_TOP : BannerCloseStyle.STYLE_BOTTOM;
        return new BannerAdBridge(UnityPlayer.currentActivity, pid, channel, bStyle, cStyle, adPos, listener);
    }

    public VideoAdBridge newVideoAdBridge(int pid)
    {
        return new VideoAdBridge(UnityPlayer.currentActivity, pid);
    }

}
