package com.duapps.ad;

import android.content.Context;
import android.util.Log;

import com.duapps.ad.base.DuAdNetwork;

/**
 * Stand-in for the DU ad SDK's interstitial (an ad service): a load fills a placement id that
 * DuAdNetwork was given, else it fails; show reports present and dismissed at once.
 */
public class InterstitialAd
{
    public enum Type
    {
        NORMAL, SCREEN
    }

    /**
     * Set only by a test: the next show reports a click.
     */
    public static boolean nextShowClicked;

    private final int pid;
    private final Type type;
    private InterstitialListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, int pid, Type type)
    {
        this.pid = pid;
        this.type = type;
    }

    public void setInterstitialListener(InterstitialListener listener)
    {
        this.listener = listener;
    }

    public void load()
    {
        loaded = DuAdNetwork.hasPlacement(pid);
        Log.i("DuInterstitial", (loaded ? "filled " : "no fill ") + type + " pid=" + pid);
        if (listener != null)
        {
            if (loaded)
            {
                listener.onAdReceive();
            }
            else
            {
                listener.onAdFail(1001);
            }
        }
    }

    public void fill()
    {
        load();
    }

    public void show()
    {
        if (!loaded)
        {
            return;
        }
        loaded = false;
        Log.i("DuInterstitial", "show " + type + " pid=" + pid);
        boolean clicked = nextShowClicked;
        nextShowClicked = false;
        if (listener != null)
        {
            listener.onAdPresent();
            if (clicked)
            {
                listener.onAdClicked();
            }
            listener.onAdDismissed();
        }
    }

    public void close()
    {
        loaded = false;
    }

    public void destory()
    {
        loaded = false;
        listener = null;
        Log.i("DuInterstitial", "destroy pid=" + pid);
    }
}
