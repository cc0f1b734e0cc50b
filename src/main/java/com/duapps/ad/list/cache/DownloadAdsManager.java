/*
 * Keeps a bounded in-memory list of native ads for one sid, fetched straight from the network.
 * refresh sends one request only when the network is up, no load is running and the cache is
 * empty. loadCallback filters the response and wraps up to maxSize ads. poll and drainCache hand
 * out the whole cache at once and empty it. The cache list is shared by callers, the request
 * callback and the broadcast receiver, so each of them locks on it. The receiver is registered at
 * construction and stays registered until destroy is called.
 */
package com.duapps.ad.list.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.base.AdDataFilter;
import com.duapps.ad.base.AdDataUpdater;
import com.duapps.ad.base.AdRequester;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.RequestCallback;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.entity.NativeAdWrapper;
import com.duapps.ad.entity.strategy.BaseAdSource;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.internal.utils.AppUtils;
import com.duapps.ad.stats.AdStatsReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 直接从网络获取数据
 */
public class DownloadAdsManager extends BaseAdSource
{
    /**
     * Polling empties the cache: every cached ad comes back in one list, so a second poll straight
     * after gets an empty list and reports FAIL.
     */
    @Override
    public Object poll()
    {
        return drainCache();
    }

    /**
     * Every read, iteration and write, here and in the callback and receiver, synchronizes on this
     * list itself, because the synchronized wrapper alone does not make iteration atomic.
     */
    private List<NativeAd> cachedAds;
    /**
     * Upper bound on cached ads, always within 1..10 once setMaxSize has run.
     */
    private int maxSize;

    public DownloadAdsManager(Context c, int sid, long mid, int maxSize, DuAdDataCallBack callBack)
    {
        super(c, sid, mid);
        setMaxSize(maxSize);
        this.cachedAds = Collections.synchronizedList(new ArrayList<NativeAd>());
        this.callBack = callBack;
        pullType = 2;
        // Registration comes last, after the cache list the receiver locks on has been assigned.
        registerPreparseReceiver();
    }

    public DownloadAdsManager(Context c, int sid, long mid, int maxSize)
    {
        this(c, sid, mid, maxSize, null);
    }

    private void setMaxSize(int maxSize)
    {
        // Out-of-range sizes fall back to 10: 0 or -3 give 10, 15 gives 10, 7 stays 7.
        if (maxSize > 10 || maxSize <= 0)
        {
            this.maxSize = 10;
        }
        else
        {
            this.maxSize = maxSize;
        }

    }

    @Override
    public void refresh(boolean force)
    {
        // force goes only to the superclass; this method itself decides on network state, the
        // loading flag and cache size.
        super.refresh(force);
        if (!AppUtils.isNetworkAvailable(context))
        {
            LogHelper.i("DownloadAdsManager", "network error && sid = " + sid);
        }
        else if (loading)
        {
            // 当正在加载缓存数据时
        }
        else
        {
            if (getCacheSize() > 0)
            {
                LogHelper.i("DownloadAdsManager", "Do not need to load");
                // 不需要加载
            }
            else
            { // 需要进行加载
                loadFailed = false;
                // loading is set before the request goes out, so a refresh made meanwhile takes
                // the empty branch above instead of sending a second request; the callback clears
                // it again.
                loading = true;
                AdRequester.getInstance(context).requestAds(sid, 1, loadCallback, 10);
                requested = true;
            }
        }
    }

    private List<AdData> filterValid(List<AdData> list)
    {
        // Keeps ads whose package is not installed and which report themselves valid; an empty
        // input gives an empty list.
        List<AdData> validList = new ArrayList<AdData>();
        for (AdData data : list)
        {
            if (!AppUtils.isInstalled(context, data.pkgName) && data.isValid())
            {
                validList.add(data);
            }
        }
        return validList;
    }

    @Override
    public int getCacheSize()
    {
        // onSuccess calls this while already holding the same lock; Java monitors are reentrant,
        // so it does not block.
        synchronized (cachedAds)
        {
            return cachedAds.size();
        }
    }

    /**
     * 排空当前缓存并获取所有缓存目标
     */
    public List<NativeAd> drainCache()
    {
        // The returned list is new, so the caller keeps its ads after the cache is cleared.
        List<NativeAd> cachedList = new ArrayList<NativeAd>();
        synchronized (cachedAds)
        {
            List<AdData> needUpdate = new ArrayList<AdData>();
            for (NativeAd ad : cachedAds)
            {
                AdData realData = (AdData) ad.getRealData();
                // Ads whose data has type 2 are collected and passed to AdDataUpdater in one batch
                // after the scan.
                if (realData != null && realData.type == 2)
                {
                    needUpdate.add(realData);
                }
                if (ad != null)
                {
                    cachedList.add(ad);
                }
            }
            if (needUpdate.size() > 0)
            {
                AdDataUpdater.getInstance(context).update(needUpdate);
            }
            // Clearing inside the same lock means an ad added by a concurrent load callback is
            // either in this batch or stays cached for the next drain.
            cachedAds.clear();
        }
        // Reporting runs outside the lock; an empty drain counts as FAIL, one or more ads as OK.
        AdStatsReporter.reportFetchResult(context, cachedList.size() == 0 ? "FAIL" : "OK", sid);
        return cachedList;
    }

    @Override
    public void clearCache()
    {
        synchronized (cachedAds)
        {
            cachedAds.clear();
        }
    }

    /**
     * Listens on the local broadcast manager and, for each preparse-result broadcast, reads the ad
     * id (default -1) and result type (default 0) while holding the cache lock.
     */
    private BroadcastReceiver preparseReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if ("action_notify_preparse_cache_result".equals(action))
            {
                long id = intent.getLongExtra("ad_id", -1L);
                int type = intent.getIntExtra("parse_result_type", 0);
                synchronized (cachedAds)
                {
                    if (cachedAds.size() > 0)
                    {
                        Iterator<NativeAd> iter = cachedAds.iterator();
                        while (iter.hasNext())
                        {
                            AdData data = (AdData) iter.next().getRealData();
                            // 移除逻辑当前被禁用
                            if (false && data.id == id)
                            {
                                if (type != 1)
                                {
                                    iter.remove();
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    private void registerPreparseReceiver()
    {
        // A failed registration is swallowed, so construction still succeeds without the receiver.
        try
        {
            LocalBroadcastManager.getInstance(this.context).registerReceiver(preparseReceiver, new IntentFilter("action_notify_preparse_cache_result"));
        }
        catch (Exception e)
        {
            return;
        }
    }

    /**
     * Unregisters the preparse receiver. Until this runs, the process-wide broadcast manager keeps
     * this manager and its cache alive.
     */
    public void destroy()
    {
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(preparseReceiver);
    }

    RequestCallback<AdModel> loadCallback = new RequestCallback<AdModel>()
    {
        @Override
        public void onFail(int errorCode, String msg)
        {
            // On failure loading is cleared and the cache stays empty, so the next refresh sends a
            // new request.
            loadFailed = true;
            loading = false;
            LogHelper.d("DownloadAdsManager", "fail to get cache -" + msg);
        }

        @Override
        public void onSuccess(int retCode, AdModel model)
        {
            if (retCode == 200 && model != null)
            {
                // Two filters run in turn: filterValid drops installed or invalid ads, then
                // AdDataFilter applies its own rules.
                List<AdData> validList = AdDataFilter.filter(context, filterValid(model.adDataList));
                synchronized (cachedAds)
                {
                    // An empty list after filtering is reported as no fill and marked as a failed
                    // load.
                    if (validList.size() <= 0)
                    {
                        AdStatsReporter.reportNoFill(context, sid);
                        loadFailed = true;
                        loading = false;
                        return;
                    }
                    // Only free slots are filled, in list order: with maxSize 10, 3 cached and 12
                    // valid ads, remain is 7 and the first 7 are wrapped; a null or invalid entry
                    // among those 7 is skipped, not replaced by a later one.
                    int remain = maxSize - getCacheSize();
                    int canCacheSize = validList.size() > remain ? remain : validList.size();
                    for (int i = 0; i < canCacheSize; i++)
                    {
                        AdData data = validList.get(i);
                        if (data != null && data.isValid())
                        {
                            cachedAds.add(new NativeAdWrapper(context, validList.get(i), null, ""));
                        }
                    }
                    LogHelper.d("DownloadAdsManager", "store data into cache list -- list.size = " + cachedAds.size());
                }
                // loading is cleared outside the lock; loadFailed keeps the false that refresh
                // set.
                loading = false;
            }
            else
            {
                // A non-200 code or a null model only clears loading and leaves loadFailed
                // unchanged.
                loading = false;
            }
        }

        @Override
        public void onStart()
        {
            LogHelper.d("DownloadAdsManager", "start load cache data--");
            loading = true;
        }
    };

}
