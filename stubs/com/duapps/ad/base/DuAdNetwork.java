package com.duapps.ad.base;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the DU ad SDK (an ad service, not part of this project): keeps the placement ids
 * listed in the config; the other DU stand-ins fill only those.
 */
public class DuAdNetwork
{
    private static final Set<Integer> placements = new HashSet<Integer>();

    public static void init(Context context, String config)
    {
        placements.clear();
        try
        {
            JSONArray list = new JSONObject(config).getJSONArray("native");
            for (int i = 0; i < list.length(); i++)
            {
                placements.add(list.getJSONObject(i).getInt("pid"));
            }
        }
        catch (JSONException e)
        {
            throw new IllegalArgumentException("bad config " + config, e);
        }
        Log.i("DuAdNetwork", "init placements " + placements);
    }

    public static boolean hasPlacement(int pid)
    {
        return placements.contains(pid);
    }
}
