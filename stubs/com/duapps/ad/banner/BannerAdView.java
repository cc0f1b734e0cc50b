package com.duapps.ad.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duapps.ad.base.DuAdNetwork;

/**
 * Stand-in for the DU ad SDK's banner (an ad service): a plain coloured bar that a load fills
 * when DuAdNetwork was given its placement id; a click on it reports a click, close() a close.
 */
public class BannerAdView extends RelativeLayout
{
    private final int pid;
    private BannerListener listener;
    private BannerCloseStyle closeStyle = BannerCloseStyle.STYLE_BOTTOM;

    public BannerAdView(Context context, int pid, int channel, BannerListener listener)
    {
        super(context);
        this.pid = pid;
        this.listener = listener;
        setMinimumHeight(dp(50));
        setBackgroundColor(Color.DKGRAY);
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (BannerAdView.this.listener != null)
                {
                    BannerAdView.this.listener.onAdClicked();
                }
            }
        });
    }

    private int dp(int value)
    {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setBgStyle(BannerStyle style)
    {
        setBackgroundColor(style == BannerStyle.STYLE_GREEN ? Color.rgb(0, 128, 0) : Color.rgb(0, 64, 192));
    }

    public void setCloseStyle(BannerCloseStyle style)
    {
        closeStyle = style;
    }

    /**
     * The room that the close button takes beside the banner.
     */
    public int getMarginTop()
    {
        return dp(20);
    }

    public void load()
    {
        boolean filled = DuAdNetwork.hasPlacement(pid);
        Log.i("DuBanner", (filled ? "filled" : "no fill") + " pid=" + pid + " close " + closeStyle);
        if (listener != null)
        {
            if (filled)
            {
                listener.onAdLoaded();
            }
            else
            {
                listener.onError(1001);
            }
        }
    }

    /**
     * The user closes the banner.
     */
    public void close()
    {
        if (getParent() != null)
        {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null)
        {
            listener.onAdClosed();
        }
    }

    public void onDestory()
    {
        listener = null;
        Log.i("DuBanner", "destroy pid=" + pid);
    }
}
