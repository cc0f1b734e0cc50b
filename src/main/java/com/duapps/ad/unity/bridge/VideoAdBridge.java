/*
 * Forwards load, playability checks and playback to the DuVideoAd that DuVideoAdsManager returns
 * for a pid, and keeps a listener so destroy can remove it.
 */
package com.duapps.ad.unity.bridge;

import android.app.Activity;
import android.content.Context;

import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdsManager;

public class VideoAdBridge
{

    private DuVideoAd mVideoAd;
    private Context mContext;
    /**
     * Holds only the last listener set, which is the one destroy removes; listeners added earlier
     * stay on the ad.
     */
    private DuVideoAdListener mListener;
    
    public VideoAdBridge(Activity activity, int pid)
    {
        // Only the application context is kept, and it is also what playAd receives.
        mContext = activity.getApplicationContext();
        mVideoAd = DuVideoAdsManager.getVideoAd(mContext, pid);
    }

    public void load()
    {
        mVideoAd.load();
    }

    public boolean isAdPlayable()
    {
        return mVideoAd.isAdPlayable();
    }

    public void playAd()
    {
        mVideoAd.playAd(mContext);
    }
    
    public void destroy()
    {
        if(mVideoAd != null)
        {
            mVideoAd.removeListener(mListener);
        }
    }

    public void setVideoAdListener(DuVideoAdListener listener)
    {
        mListener = listener;
        mVideoAd.addListener(listener);
    }

}
