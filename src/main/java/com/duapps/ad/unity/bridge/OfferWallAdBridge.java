/*
 * Opens OfferWallAct from the given activity, passing the ad id under the "pid" extra.
 */
package com.duapps.ad.unity.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.duapps.ad.offerwall.ui.OfferWallAct;

public class OfferWallAdBridge
{
    private Activity mActivity;
    private int mPid;


    private OfferWallAdBridge(Activity activity, int pid)
    {
        mActivity = activity;
        mPid = pid;
    }

    /**
     * Returns null for a null activity, so any bridge built here has an activity to start from.
     */
    static OfferWallAdBridge newInstance(Activity activity, int pid)
    {
        if (activity == null)
        {
            return null;
        }

        return new OfferWallAdBridge(activity, pid);
    }

    public void showOfferWall()
    {
        Intent intent = new Intent(mActivity, OfferWallAct.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pid", mPid);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

}
