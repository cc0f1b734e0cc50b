package com.duapps.ad.entity.strategy;

import android.content.Context;

import com.duapps.ad.DuAdDataCallBack;

/**
 * Stand-in for the DU ad SDK's base of an ad source (an ad service): the state that a source keeps.
 */
public abstract class BaseAdSource
{
    protected Context context;
    protected int sid;
    protected long mid;
    protected DuAdDataCallBack callBack;
    protected int pullType;
    protected volatile boolean loading;
    protected volatile boolean loadFailed;
    protected volatile boolean requested;

    public BaseAdSource(Context context, int sid, long mid)
    {
        this.context = context;
        this.sid = sid;
        this.mid = mid;
    }

    public void refresh(boolean force)
    {
    }

    public abstract Object poll();

    public abstract int getCacheSize();

    public abstract void clearCache();
}
