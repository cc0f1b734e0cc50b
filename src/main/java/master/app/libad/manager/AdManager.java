/*
 * Drives the DU SDK for one interstitial, one reward video and one banner at a time. Each load
 * releases the previous ad of its kind before creating a new one, so only the latest listener is
 * wired to a live ad. For interstitials and banners, readiness is a flag set in the SDK's load
 * callback; for the reward video it is asked of the video object. Callers load first, then check
 * readiness, then show; a show call does nothing while its ad is not ready.
 */
package master.app.libad.manager;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duapps.ad.InterstitialAd;
import com.duapps.ad.InterstitialListener;
import com.duapps.ad.banner.BannerAdView;
import com.duapps.ad.banner.BannerListener;
import com.duapps.ad.unity.bridge.VideoAdBridge;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAdListener;

import master.app.libad.ExtraSdkInitializer;
import master.app.libad.config.DapConfig;

/**
 * Loads and shows one interstitial, one reward video and one banner on the DU ad network. An ad's
 * key is its slot in DapConfig.unitIds, whose unit id is the DU placement id.
 */
public class AdManager {
    /**
     * Created on first getInstance from the application context, whatever context that first
     * caller passes.
     */
    private static AdManager instance;

    private final Context context;
    private InterstitialAd interstitialAd;
    /**
     * Set by onAdReceive and cleared by each new load and by showInterstitial; isInterstitialReady
     * reports it.
     */
    private boolean interstitialReady;
    private VideoAdBridge videoAd;
    private BannerAdView bannerView;
    /**
     * True from the banner's onAdLoaded until destroyBanner runs, which loadBanner also calls
     * first.
     */
    private boolean bannerReady;

    /**
     * Hears the reward video, from load to close.
     */
    public interface RewardAdListener {
        void onRewardVideoCompleted();

        void onRewardVideoExit();

        void onRewardVideoClosed();

        void onError();

        void onAdClicked();

        void onAdLoaded();

        void onAdOpened();

        void onAdReward();

        void onAdLeftApplication();
    }

    private AdManager(Context context) {
        this.context = context;
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Maps a key to a DU placement id: key 1 with unitIds {"1001","1002"} gives 1002. A key
     * outside the array throws ArrayIndexOutOfBoundsException, and a non-numeric id throws
     * NumberFormatException.
     */
    private static int placementId(int key) {
        return Integer.parseInt(DapConfig.unitIds[key]);
    }

    public void loadInterstitial(Activity activity, final int key, final ExtraSdkInitializer.AdListener listener) {
        if (interstitialAd != null) {
            interstitialAd.destory();
        }
        // Reset before the new load, so isInterstitialReady answers false until this ad's own
        // onAdReceive arrives.
        interstitialReady = false;
        interstitialAd = new InterstitialAd(activity, placementId(key), InterstitialAd.Type.NORMAL);
        interstitialAd.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onAdReceive() {
                interstitialReady = true;
                listener.onAdLoadedFinish(key, null);
            }

            @Override
            public void onAdFail(int errorCode) {
                listener.onAdLoadedError(key, errorCode);
            }

            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked(key);
            }

            @Override
            public void onAdDismissed() {
                listener.onAdClosed(key);
            }
        });
        interstitialAd.load();
    }

    public boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Shows only an ad that has reported onAdReceive; two calls in a row show it once, because the
     * first call clears the flag.
     */
    public void showInterstitial() {
        if (interstitialReady) {
            // Cleared before show, because the close that show reports may already load the next one.
            interstitialReady = false;
            interstitialAd.show();
        }
    }

    /**
     * Unlike the interstitial and banner, the reward video keeps no ready flag of its own;
     * isRewardReady asks the video bridge.
     */
    public void loadReward(Activity activity, int key, final RewardAdListener listener) {
        if (videoAd != null) {
            videoAd.destroy();
        }
        videoAd = new VideoAdBridge(activity, placementId(key));
        videoAd.setVideoAdListener(new DuVideoAdListener() {
            @Override
            public void onAdPlayable() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdError(int errorCode) {
                listener.onError();
            }

            @Override
            public void onAdStart() {
                listener.onAdOpened();
            }

            @Override
            public void onAdEnd(AdResult result) {
                if (result.isSuccessfulView()) {
                    listener.onRewardVideoCompleted();
                    listener.onAdReward();
                } else {
                    listener.onRewardVideoExit();
                }
                if (result.isCallToActionClicked()) {
                    listener.onAdClicked();
                    listener.onAdLeftApplication();
                }
                listener.onRewardVideoClosed();
            }
        });
        videoAd.load();
    }

    /**
     * Returns false before the first loadReward; after that, the answer comes from the SDK's
     * isAdPlayable.
     */
    public boolean isRewardReady() {
        return videoAd != null && videoAd.isAdPlayable();
    }

    public void showReward() {
        if (isRewardReady()) {
            videoAd.playAd();
        }
    }

    /**
     * Loads a banner without showing it; the loaded view goes to onAdLoadedFinish.
     */
    public void loadBanner(Activity activity, final int key, final ExtraSdkInitializer.AdListener listener) {
        // Detaches and destroys any earlier banner and clears bannerReady before the new one
        // exists.
        destroyBanner();
        bannerView = new BannerAdView(activity, placementId(key), 0, new BannerListener() {
            @Override
            public void onAdLoaded() {
                // Marks the banner ready before the listener hears of it, so the listener may call
                // showBanner directly; the view it receives is the one that showBanner attaches.
                bannerReady = true;
                listener.onAdLoadedFinish(key, bannerView);
            }

            @Override
            public void onError(int errorCode) {
                listener.onAdLoadedError(key, errorCode);
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked(key);
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed(key);
            }
        });
        bannerView.load();
    }

    public boolean isBannerReady() {
        return bannerReady;
    }

    /**
     * Pins the loaded banner to the bottom of its activity's content.
     */
    public void showBanner() {
        // Attaches the banner only once: a banner that already has a parent, for example after a
        // second showBanner call, stays where it is.
        if (bannerReady && bannerView.getParent() == null) {
            // The banner's context is the Activity passed to loadBanner, and that activity's
            // content FrameLayout is where the banner goes.
            FrameLayout content = ((Activity) bannerView.getContext()).findViewById(android.R.id.content);
            // Full width and its own height, laid over the bottom of whatever the content layout
            // already shows.
            content.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void destroyBanner() {
        if (bannerView != null) {
            // Detaches the banner from the view tree before destroying it, so the activity's
            // layout drops the view, then clears the field and the flag.
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerView.onDestory();
            bannerView = null;
        }
        bannerReady = false;
    }
}
