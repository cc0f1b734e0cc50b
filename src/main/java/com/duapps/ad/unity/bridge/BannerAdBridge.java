/*
 * Wraps one BannerAdView built from an activity, ad id, channel and two styles. load pins that
 * view to the activity's content FrameLayout, at the top or bottom, on the UI thread and then
 * starts its ad load. destroy releases the view.
 */
package com.duapps.ad.unity.bridge;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.duapps.ad.banner.BannerAdView;
import com.duapps.ad.banner.BannerCloseStyle;
import com.duapps.ad.banner.BannerListener;
import com.duapps.ad.banner.BannerStyle;

public class BannerAdBridge
{

    private BannerAdView mBannerView;
    private Activity mActivity;
    /**
     * 1 places the banner at the top; any other value places it at the bottom.
     */
    private int mBannerPosition;
    private BannerCloseStyle mBannerCloseStyle;

    public BannerAdBridge(Activity activity, int pid, int channel, BannerStyle bgStyle, BannerCloseStyle closeStyle, int pos, BannerListener listener)
    {
        mActivity = activity;
        mBannerCloseStyle = closeStyle;
        mBannerPosition = pos;
        mBannerView = new BannerAdView(mActivity, pid, channel, listener);
        mBannerView.setBgStyle(bgStyle);
        mBannerView.setCloseStyle(mBannerCloseStyle);
    }

    public void load()
    {
        // View work is posted to the UI thread, so load may be called from any thread and returns
        // before the banner is attached.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
                FrameLayout contentView = decorView.findViewById(android.R.id.content);
                if (null != contentView)
                {
                    FrameLayout.LayoutParams layoutParams;
                    // Margins follow the pair of position and close style: top with STYLE_TOP gets
                    // a top margin of getMarginTop, bottom with any other style gets a bottom
                    // margin of that size, and the other two pairs get none.
                    if (mBannerPosition == 1)
                    {
                        layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
                        if (mBannerCloseStyle.equals(BannerCloseStyle.STYLE_TOP))
                        {
                            layoutParams.setMargins(0, mBannerView.getMarginTop(), 0, 0);
                        }
                        else
                        {
                            layoutParams.setMargins(0, 0, 0, 0);
                        }
                    }
                    else
                    {
                        layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                        if (mBannerCloseStyle.equals(BannerCloseStyle.STYLE_TOP))
                        {
                            layoutParams.setMargins(0, 0, 0, 0);
                        }
                        else
                        {
                            layoutParams.setMargins(0, 0, 0, mBannerView.getMarginTop());
                        }
                    }
                    // Only the topmost child is checked: if it is any BannerAdView, including one
                    // from another bridge, it is removed, so a new load replaces a banner left on
                    // top.
                    if (contentView.getChildCount() != 0)
                    {
                        View lastView = contentView.getChildAt(contentView.getChildCount() - 1);
                        if (lastView instanceof BannerAdView)
                        {
                            contentView.removeView(lastView);
                        }
                    }
                    // This bridge's own banner may sit under another view; it is taken out so
                    // that it is never added while it still has a parent.
                    contentView.removeView(mBannerView);
                    mBannerView.setGravity(Gravity.CENTER_HORIZONTAL);
                    contentView.addView(mBannerView, layoutParams);
                    // The view is attached before its load starts.
                    mBannerView.load();
                }
            }
        });
    }

    public void destroy()
    {
        // The view reference is null afterwards, so load must not be called again on this bridge.
        if (mBannerView != null)
        {
            mBannerView.onDestory();
            mBannerView = null;
        }
    }

}
