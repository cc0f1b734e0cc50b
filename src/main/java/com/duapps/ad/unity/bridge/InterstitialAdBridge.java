/*
 * Wraps an InterstitialAd of NORMAL or SCREEN type for one activity. show, fill, close and destroy
 * run their ad call on the UI thread, and each first checks the activity under a lock that all
 * instances share. Once destroy's task has run, the activity is null and those four calls return
 * early.
 */
package com.duapps.ad.unity.bridge;

import android.app.Activity;

import com.duapps.ad.InterstitialAd;
import com.duapps.ad.InterstitialListener;

public class InterstitialAdBridge
{
    public static final int AD_TYPE_NORMAL = 0; // type: normal
    public static final int AD_TYPE_SCREEN = 1; // type: screen ad

    private InterstitialAd iad;
    private Activity activity;
    /**
     * Static, so one lock covers every bridge; it joins the activity check and the posting of the
     * task, but not the task itself.
     */
    private static Object sLocker = new Object();

    private InterstitialAdBridge(Activity activity, int pid, InterstitialAd.Type type)
    {
        this.activity = activity;
        iad = new InterstitialAd(activity, pid, type);
    }

    /**
     * A null activity yields null instead of a bridge; adType 0 selects NORMAL and every other
     * value, not just 1, selects SCREEN.
     */
    static InterstitialAdBridge newInstance(Activity activity, int pid, int adType)
    {
        if (activity == null)
        {
            return null;
        }
        InterstitialAd.Type type;
        if (adType == AD_TYPE_NORMAL)
        {
            type = InterstitialAd.Type.NORMAL;
        }
        else
        {
            type = InterstitialAd.Type.SCREEN;
        }
        return new InterstitialAdBridge(activity, pid, type);
    }

    /**
     * Unlike show, fill, close and destroy, this calls the ad directly on the calling thread with
     * no activity check.
     */
    public void setInterstitialAdListener(InterstitialListener listener)
    {
        iad.setInterstitialListener(listener);
    }

    public void show()
    {
        synchronized (sLocker)
        {
            if (activity == null)
            {
                return;
            }
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    iad.show();
                }
            });
        }
    }

    /**
     * Runs on the calling thread with no activity check, so it still reaches the ad after destroy.
     */
    public void load()
    {
        iad.load();
    }

    public void fill()
    {
        synchronized (sLocker)
        {
            if (activity == null)
            {
                return;
            }
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    iad.fill();
                }
            });
        }
    }

    public void close()
    {
        synchronized (sLocker)
        {
            if (activity == null)
            {
                return;
            }
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    iad.close();
                }
            });
        }
    }

    public void destroy()
    {
        synchronized (sLocker)
        {
            if (activity == null)
            {
                return;
            }
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    iad.destory();
                    // activity is cleared only when this task runs, so calls made before then
                    // still post their task; later calls return early.
                    activity = null;
                }
            });
        }
    }

}
