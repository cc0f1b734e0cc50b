package com.duapps.ad.base;

import android.content.Context;
import android.util.Log;

import com.duapps.ad.entity.AdData;

import java.util.List;

/**
 * Stand-in for the DU ad SDK's ad data updater (an ad service): logs the ads it is given.
 */
public class AdDataUpdater
{
    private static final AdDataUpdater instance = new AdDataUpdater();

    public static AdDataUpdater getInstance(Context context)
    {
        return instance;
    }

    public void update(List<AdData> list)
    {
        StringBuilder ids = new StringBuilder("update");
        for (AdData data : list)
        {
            ids.append(' ').append(data.id);
        }
        Log.i("AdDataUpdater", ids.toString());
    }
}
