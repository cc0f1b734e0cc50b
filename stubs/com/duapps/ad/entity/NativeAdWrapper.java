package com.duapps.ad.entity;

import android.content.Context;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * Stand-in for the DU ad SDK's native ad (an ad service): wraps one ad entry.
 */
public class NativeAdWrapper implements NativeAd
{
    private final AdData data;

    public NativeAdWrapper(Context context, AdData data, DuAdDataCallBack callBack, String sourceType)
    {
        this.data = data;
    }

    @Override
    public Object getRealData()
    {
        return data;
    }
}
