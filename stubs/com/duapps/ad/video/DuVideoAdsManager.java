package com.duapps.ad.video;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DU ad SDK's video registry (an ad service): one DuVideoAd per placement id.
 */
public class DuVideoAdsManager
{
    private static final Map<Integer, DuVideoAd> videoAds = new HashMap<Integer, DuVideoAd>();

    public static synchronized DuVideoAd getVideoAd(Context context, int pid)
    {
        DuVideoAd ad = videoAds.get(pid);
        if (ad == null)
        {
            ad = new DuVideoAd(pid);
            videoAds.put(pid, ad);
        }
        return ad;
    }
}
