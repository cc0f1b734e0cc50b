package com.duapps.ad;

/**
 * Stand-in for the DU ad SDK's interstitial listener (an ad service).
 */
public interface InterstitialListener
{
    void onAdReceive();

    void onAdFail(int errorCode);

    void onAdPresent();

    void onAdClicked();

    void onAdDismissed();
}
