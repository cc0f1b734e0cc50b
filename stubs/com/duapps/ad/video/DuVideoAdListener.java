package com.duapps.ad.video;

/**
 * Stand-in for the DU ad SDK's video listener (an ad service).
 */
public interface DuVideoAdListener
{
    void onAdPlayable();

    void onAdError(int errorCode);

    void onAdStart();

    void onAdEnd(AdResult result);
}
