package com.duapps.ad.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DU ad server (an ad service): it holds the ads that putAds gives it, per sid,
 * and answers a request later on the main looper, as a network answer arrives.
 */
public class AdRequester
{
    private static AdRequester instance;

    private final Map<Integer, List<AdData>> ads = new HashMap<Integer, List<AdData>>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AdRequester getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AdRequester();
        }
        return instance;
    }

    /**
     * Only a test or the README's example puts ads on the server.
     */
    public synchronized void putAds(int sid, List<AdData> list)
    {
        ads.put(sid, new ArrayList<AdData>(list));
    }

    public void requestAds(final int sid, int page, final RequestCallback<AdModel> callback, final int count)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onStart();
                List<AdData> held;
                synchronized (AdRequester.this)
                {
                    held = ads.get(sid);
                }
                if (held == null || held.isEmpty())
                {
                    callback.onFail(204, "no ads for sid " + sid);
                    return;
                }
                AdModel model = new AdModel();
                model.adDataList = new ArrayList<AdData>(held.subList(0, Math.min(count, held.size())));
                callback.onSuccess(200, model);
            }
        });
    }
}
