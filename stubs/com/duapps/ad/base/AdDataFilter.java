package com.duapps.ad.base;

import android.content.Context;

import com.duapps.ad.entity.AdData;

import java.util.List;

/**
 * Stand-in for the DU ad SDK's ad filter (an ad service). Its own rules are not known here, so it
 * keeps every entry.
 */
public class AdDataFilter
{
    public static List<AdData> filter(Context context, List<AdData> list)
    {
        return list;
    }
}
