package com.duapps.ad.banner;

/**
 * Stand-in for the DU ad SDK's banner listener (an ad service).
 */
public interface BannerListener
{
    void onAdLoaded();

    void onError(int errorCode);

    void onAdClicked();

    void onAdClosed();
}
