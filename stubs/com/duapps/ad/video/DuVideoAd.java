package com.duapps.ad.video;

import android.content.Context;
import android.util.Log;

import com.duapps.ad.base.DuAdNetwork;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the DU ad SDK's reward video (an ad service): a load makes it playable when
 * DuAdNetwork was given its placement id; a play reports its start and its end at once.
 */
public class DuVideoAd
{
    /**
     * Set only by a test: the next play is left early, or has its call to action clicked.
     */
    public static boolean nextViewEndsEarly;
    public static boolean nextViewClicked;

    private final int pid;
    private final List<DuVideoAdListener> listeners = new CopyOnWriteArrayList<DuVideoAdListener>();
    private boolean playable;

    DuVideoAd(int pid)
    {
        this.pid = pid;
    }

    public void load()
    {
        playable = DuAdNetwork.hasPlacement(pid);
        Log.i("DuVideo", (playable ? "playable" : "no fill") + " pid=" + pid);
        for (DuVideoAdListener listener : listeners)
        {
            if (playable)
            {
                listener.onAdPlayable();
            }
            else
            {
                listener.onAdError(1001);
            }
        }
    }

    public boolean isAdPlayable()
    {
        return playable;
    }

    public void playAd(Context context)
    {
        if (!playable)
        {
            return;
        }
        playable = false;
        AdResult result = new AdResult(!nextViewEndsEarly, nextViewClicked);
        nextViewEndsEarly = false;
        nextViewClicked = false;
        Log.i("DuVideo", "play pid=" + pid + " full view " + result.isSuccessfulView());
        for (DuVideoAdListener listener : listeners)
        {
            listener.onAdStart();
        }
        for (DuVideoAdListener listener : listeners)
        {
            listener.onAdEnd(result);
        }
    }

    public void addListener(DuVideoAdListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(DuVideoAdListener listener)
    {
        listeners.remove(listener);
    }
}
