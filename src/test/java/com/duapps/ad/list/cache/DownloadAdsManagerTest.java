/*
 * Robolectric tests for DownloadAdsManager's cache. AdRequester is fed canned ads per sid, refresh
 * issues a request whose result arrives on the main looper, and each test idles that looper before
 * checking cache size, poll results and the log lines that Logs recorded. Together they pin which
 * ads are kept, how the maximum size is clamped, when refresh may send a request, and that destroy
 * lets the manager be collected.
 */
package com.duapps.ad.list.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.duapps.ad.base.AdRequester;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.strategy.NativeAd;

import net.au.jn.jumpjump.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadAdsManagerTest
{
    /**
     * Logged each time the manager issues a cache load, so counting this line tells how many
     * requests refresh made.
     */
    private static final String REQUEST = "start load cache data--";
    private final Application app = RuntimeEnvironment.getApplication();

    private static AdData ad(long id, String pkgName, int type)
    {
        AdData data = new AdData();
        data.id = id;
        data.pkgName = pkgName;
        data.type = type;
        return data;
    }

    /**
     * Registers the ads that AdRequester returns for this sid; sid 505 below is never served.
     */
    private void serve(int sid, AdData... ads)
    {
        List<AdData> list = new ArrayList<AdData>();
        for (AdData data : ads)
        {
            list.add(data);
        }
        AdRequester.getInstance(app).putAds(sid, list);
    }

    /**
     * Runs everything queued on the main looper, which is where the requested ads arrive; until it
     * runs, refresh's result is not applied.
     */
    private static void answer()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshCachesValidUninstalledAdsUpToMaxSizeAndPollDrains()
    {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "installed.app";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Of these five ads, ids 1 and 3 are kept: installed.app is left out because it is
        // installed, id 0 is dropped, and with a maximum of 2 the cache is full before d.app (id
        // 4).
        serve(501, ad(1, "a.app", 2), ad(2, "installed.app", 1), ad(0, "b.app", 1), ad(3, "c.app", 1), ad(4, "d.app", 1));
        // The fourth argument is the maximum cache size, here 2.
        DownloadAdsManager manager = new DownloadAdsManager(app, 501, 0, 2);
        manager.refresh(false);
        answer();
        assertEquals(2, manager.getCacheSize());

        // poll returns the whole cache as NativeAd wrappers in served order and empties it;
        // polling the empty cache again returns an empty list and logs a fetch failure.
        List<?> polled = (List<?>) manager.poll();
        assertEquals(1L, ((AdData) ((NativeAd) polled.get(0)).getRealData()).id);
        assertEquals(3L, ((AdData) ((NativeAd) polled.get(1)).getRealData()).id);
        assertEquals(0, manager.getCacheSize());
        // The updater and stats-reporter lines record one update and a successful fetch for sid
        // 501.
        assertTrue(Logs.has("AdDataUpdater", "update 1"));
        assertTrue(Logs.has("AdStatsReporter", "fetch OK sid=501"));
        assertEquals(0, ((List<?>) manager.poll()).size());
        assertTrue(Logs.has("AdStatsReporter", "fetch FAIL sid=501"));
    }

    @Test
    public void maxSizeOutsideOneToTenKeepsTen()
    {
        // Twelve valid, uninstalled ads against a maximum of 0: a size outside 1 to 10 falls back
        // to 10, so two ads are left out.
        AdData[] ads = new AdData[12];
        for (int i = 0; i < ads.length; i++)
        {
            ads[i] = ad(i + 1, "app" + i, 1);
        }
        serve(502, ads);
        DownloadAdsManager manager = new DownloadAdsManager(app, 502, 0, 0);
        manager.refresh(false);
        answer();
        assertEquals(10, manager.getCacheSize());
    }

    @Test
    public void refreshAsksOnlyWithNetworkNoPendingLoadAndEmptyCache()
    {
        serve(503, ad(1, "a.app", 1));
        DownloadAdsManager manager = new DownloadAdsManager(app, 503, 0, 5);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, refresh makes no request at all, so the request count stays 0.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        manager.refresh(false);
        answer();
        assertEquals(0, Logs.count("DownloadAdsManager", REQUEST));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Two refreshes before the looper runs: the second finds a load still pending and does not
        // send another request.
        manager.refresh(false);
        manager.refresh(false);
        answer();
        assertEquals(1, manager.getCacheSize());
        // Once the cache holds an ad, refresh does not send a request either, so only one request
        // is made in all.
        manager.refresh(false);
        answer();
        assertEquals(1, Logs.count("DownloadAdsManager", REQUEST));
    }

    @Test
    public void noFillOrFailureLetsTheNextRefreshAskAgain()
    {
        // The only ad served has id 0, so nothing valid arrives and the reporter logs "no fill";
        // the cache stays empty, so the next refresh asks again, giving 2 requests.
        serve(504, ad(0, "a.app", 1));
        DownloadAdsManager noFill = new DownloadAdsManager(app, 504, 0, 5);
        noFill.refresh(false);
        answer();
        assertTrue(Logs.has("AdStatsReporter", "no fill sid=504"));
        noFill.refresh(false);
        answer();
        assertEquals(2, Logs.count("DownloadAdsManager", REQUEST));

        // Sid 505 has no canned ads; its two refreshes both send requests, bringing the count in
        // this test to 4.
        DownloadAdsManager failing = new DownloadAdsManager(app, 505, 0, 5);
        failing.refresh(false);
        answer();
        failing.refresh(false);
        answer();
        assertEquals(4, Logs.count("DownloadAdsManager", REQUEST));
    }

    @Test
    public void destroyedManagerIsNoLongerHeldByTheBroadcastManager() throws InterruptedException
    {
        DownloadAdsManager manager = new DownloadAdsManager(app, 506, 0, 5);
        WeakReference<DownloadAdsManager> ref = new WeakReference<DownloadAdsManager>(manager);
        manager.destroy();
        manager = null;
        // Retries the garbage collector up to 20 times, 10 ms apart, because one System.gc call is
        // only a request. The weak reference clears only once nothing that destroy should have
        // released still holds the manager.
        for (int i = 0; i < 20 && ref.get() != null; i++)
        {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(ref.get());
    }
}
