package com.duapps.ad.entity.strategy;

/**
 * Stand-in for the DU ad SDK's native ad (an ad service).
 */
public interface NativeAd
{
    Object getRealData();
}
