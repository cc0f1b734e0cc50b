/*
 * Hosts the Unity game in a full-screen activity and passes every lifecycle, memory, focus,
 * configuration and input event on to the UnityPlayer. On creation it asks for runtime permissions
 * on Android 6.0 and later. It also starts loading interstitial, reward and banner ads through
 * AdManager, and each listener loads a new ad after one is closed. The public methods check
 * whether ads are ready or show them on the UI thread, then report back to the game with
 * UnitySendMessage. The reward type stored by isRewardReady or showReward decides which game
 * object gets the reward. The back key opens an exit dialog instead of reaching Unity.
 */
package net.au.jn.jumpjump.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;

import master.app.libad.ExtraSdkInitializer;
import master.app.libad.manager.AdManager;
import master.app.libad.ui.AdInfoActivity;

import net.au.jn.jumpjump.R;
import net.au.jn.jumpjump.config.AppConfig;
import net.au.jn.jumpjump.manager.AnalyticsManager;

public class UnityPlayerActivity extends Activity {

    /**
     * Assigned in onCreate and used as the whole content view. Every lifecycle and input override
     * below calls it, so it must be created before any of them can run.
     */
    protected UnityPlayer mUnityPlayer;
    private static final String TAG = UnityPlayerActivity.class.getSimpleName();
    /**
     * Holds the most recently created instance until that instance is destroyed.
     */
    public static Activity currentActivity = null;

    /**
     * Written inside runnables posted to the UI thread by isInterstitialReady and isRewardReady,
     * and returned by those methods on the calling thread. The game gets the reliable answer
     * through the message each runnable sends.
     */
    private boolean isInterstitialReady;
    private boolean isRewardReady;
    private boolean isBannerReady;
    private String rewardType;

    /**
     * Counters for the key sequence in onKeyDown. pressedBackTime is the wall-clock time in
     * milliseconds of the latest back press, and it starts the 20-second window.
     */
    private int backCount = 0;
    private int volumeUpCount = 0;
    private int volumeDownCount = 0;
    private long pressedBackTime = 0;
    private static final int REQUESTCODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Set before anything else uses the instance, and cleared in onDestroy only while it still
        // points here.
        currentActivity = this;
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);

        // Gives focus to the player view so it can receive key events.
        mUnityPlayer.requestFocus();

        // Runtime permission prompts exist only from API 23 (M). Older devices get these
        // permissions at install time, so the request is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionGen.with(this)
                    .addRequestCode(REQUESTCODE)
                    .permissions(Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request();
        }

        // Ads start loading on every creation, so a recreated activity registers fresh listeners
        // for all three ad kinds.
        initAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen matches the result to REQUESTCODE and calls the annotated method, such as
        // requestFail when a permission is denied.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @PermissionFail(requestCode = REQUESTCODE)
    private void requestFail() {
        Toast.makeText(this, "Permission Fail!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls return the newest one and not the
        // one that started the activity.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.quit();
        // If a newer instance already replaced the static reference, that reference is left alone.
        // Only an instance that is still current clears itself.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the most severe running trim level is passed to Unity as low memory. Every other
        // level just goes to the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multiple-repeat events go straight to Unity. All other key events take the normal path
        // through onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release goes to Unity, including back and the volume keys.
        return mUnityPlayer.injectEvent(event);
    }

    // Back once, then volume up 5 times and volume down 6 times within 20 seconds opens the ad info screen.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                volumeUpCount++;
                if (AppConfig.testMode) {
                    Log.d(TAG, "volumeUpCount:" + volumeUpCount);
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                volumeDownCount++;
                if (AppConfig.testMode) {
                    Log.d(TAG, "volumeDownCount:" + volumeDownCount);
                }
                // Only a volume-down press checks the window. Example: back at t=0, then five
                // volume-ups, then six volume-downs before t=20000 opens the screen on the sixth
                // down. A volume-down after 20000 ms resets all three counters, so a wrong
                // sequence can be retried.
                if (System.currentTimeMillis() - pressedBackTime < 20000) {
                    // The counts must be exact. Two back presses or a sixth volume-up block the
                    // match until a success or a timed-out volume-down resets the counters.
                    if (backCount == 1 && volumeUpCount == 5 && volumeDownCount == 6) {
                        startActivity(new Intent(this, AdInfoActivity.class));
                        backCount = 0;
                        volumeUpCount = 0;
                        volumeDownCount = 0;
                    }
                } else {
                    backCount = 0;
                    volumeDownCount = 0;
                    volumeUpCount = 0;
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                pressedBackTime = System.currentTimeMillis();
                backCount++;
                if (AppConfig.testMode) {
                    Log.d(TAG, "backCount:" + backCount);
                }
                // Back is consumed here and never reaches Unity, while the volume keys fall
                // through to be injected below.
                return true;
            default:
                break;
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    private void showExitDialog() {
        // The dialog is built from a custom layout whose two buttons either dismiss it or finish
        // the activity.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View dialogLayout = inflater.inflate(R.layout.exit_game_dialog_layout, null, false);
        TextView dialogTitleTextView = dialogLayout.findViewById(R.id.disconnect_dialog_layout_title);
        Button cancelButton = dialogLayout.findViewById(R.id.exit_game_dialog_layout_cancel);
        Button exitButton = dialogLayout.findViewById(R.id.exit_game_dialog_layout_exit);
        RelativeLayout adContainerLayout = dialogLayout.findViewById(R.id.exit_dialog_layout_ad_container);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        // An empty BitmapDrawable gives the window a blank background, so only the inflated layout
        // is drawn.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAttributes(layoutParams);
        dialog.show();
        // An AlertDialog sets up its own content when first shown, so the custom layout is set
        // after show(). Setting it earlier would be overwritten.
        dialog.setContentView(dialogLayout);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every activity started from here, including the ad info screen, plays the same enter and
        // exit animation pair.
        overridePendingTransition(R.anim.activity_right_enter, R.anim.activity_left_exit);
    }

    @Override
    public void finish() {
        super.finish();
        // Leaving through finish(), for example from the exit dialog, uses the same animation pair
        // as opening an activity.
        overridePendingTransition(R.anim.activity_right_enter, R.anim.activity_left_exit);
    }

    /**
     * Each loader reads its ad key from an integer resource and registers a listener that reloads
     * the ad once it is closed.
     */
    public void initAd() {
        initInterstitialAD();
        initRewardAd();
        initBannerAd();
    }

    private void initBannerAd() {
        final int bannerKey = getResources().getInteger(R.integer.banner_ad);
        AdManager.getInstance(this).loadBanner(this, bannerKey, new ExtraSdkInitializer.AdListener() {
            @Override
            public void onAdLoadedFinish(int key, View view) {
                if (AppConfig.testMode) {
                    Log.d(TAG, "===============Bannerad onAdLoadedFinish");
                }
            }

            @Override
            public void onAdLoadedError(int key, int errorCode) {
                if (AppConfig.testMode) {
                    Log.d(TAG, "===============Bannerad onAdLoadedError");
                }
            }

            @Override
            public void onAdClicked(int key) {
                if (AppConfig.testMode) {
                    Log.d(TAG, "===============Bannerad onAdClicked");
                }
                // Each banner click is recorded as an analytics event.
                AnalyticsManager.getInstance(UnityPlayerActivity.this).sendEvent("ad_banner_click");
            }

            @Override
            public void onAdClosed(int key) {
                if (AppConfig.testMode) {
                    Log.d(TAG, "===============Bannerad onAdClosed");
                }
                // The listener passes itself again with the same key, so every reload keeps the
                // same callbacks.
                AdManager.getInstance(UnityPlayerActivity.this).loadBanner(UnityPlayerActivity.this, bannerKey, this);
            }
        });
    }

    private void initRewardAd() {
        final int rewarKey = getResources().getInteger(R.integer.reward_ad);
        AdManager.getInstance(this).loadReward(this, rewarKey, new AdManager.RewardAdListener() {
            @Override
            public void onRewardVideoCompleted() {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=============RewardAd onRewardVideoCompleted");
                }
            }

            @Override
            public void onRewardVideoExit() {
                // Leaving the video early tells the game object SJAdManager that the reward
                // failed, whatever type was requested.
                UnityPlayer.UnitySendMessage("SJAdManager", "rewardFail", "");
            }

            @Override
            public void onRewardVideoClosed() {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=============RewardAd onRewardVideoClosed");
                }
                // A new reward ad is loaded with this same listener after each close, so the next
                // showReward has an ad to play.
                AdManager.getInstance(UnityPlayerActivity.this).loadReward(UnityPlayerActivity.this, rewarKey, this);
            }

            @Override
            public void onError() {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=============RewardAd onError");
                }
            }

            @Override
            public void onAdClicked() {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=============RewardAd onAdClicked");
                }
            }

            @Override
            public void onAdLoaded() {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=============RewardAd onAdLoaded");
                }
            }

            @Override
            public void onAdOpened() {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=============RewardAd onAdOpened");
                }
            }

            @Override
            public void onAdReward() {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=============RewardAd onAdReward");
                }
                if (AppConfig.testMode) {
                    Log.d(TAG, "onAdReward rewardType:" + rewardType);
                }
                // The reward goes to whichever type was last passed to showReward. Any type
                // other than "shop" or "continue" sends nothing.
                switch (rewardType) {
                    case "shop":
                        UnityPlayer.UnitySendMessage("ShopController", "rewardSuccess", "");
                        break;
                    case "continue":
                        UnityPlayer.UnitySendMessage("goController", "rewardSuccess", "");
                        break;
                }
            }

            @Override
            public void onAdLeftApplication() {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=============RewardAd onAdLeftApplication");
                }
            }
        });
    }

    private void initInterstitialAD() {
        final int interstialKey = getResources().getInteger(R.integer.interstial_ad);
        AdManager.getInstance(this).loadInterstitial(this, interstialKey, new ExtraSdkInitializer.AdListener() {

            @Override
            public void onAdLoadedFinish(int key, View view) {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=========InterstialAd onAdLoadedFinish");
                }
            }

            @Override
            public void onAdLoadedError(int key, int errorCode) {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=========InterstialAd onAdLoadedError");
                }
            }

            @Override
            public void onAdClicked(int key) {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=========InterstialAd onAdClicked");
                }
                AnalyticsManager.getInstance(UnityPlayerActivity.this).sendEvent("ad_interstitial_click");
            }

            @Override
            public void onAdClosed(int key) {
                if (AppConfig.testMode) {
                    Log.d(TAG, "=========InterstialAd onAdClosed");
                }
                // After each close a new interstitial is loaded with the same key and listener.
                AdManager.getInstance(UnityPlayerActivity.this).loadInterstitial(UnityPlayerActivity.this, interstialKey, this);
            }
        });
    }

    public boolean isInterstitialReady() {
        // The field is reset before the check runs on the UI thread. The value returned is
        // whatever the field holds at return, and the result posted as a string goes to
        // goController.
        isInterstitialReady = false;
        if (AppConfig.testMode) {
            Log.d(TAG, "==============isInterstitialReady isInterstitialReady:" + isInterstitialReady);
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isInterstitialReady = AdManager.getInstance(UnityPlayerActivity.this).isInterstitialReady();
                if (AppConfig.testMode) {
                    Log.d(TAG, "==========isInterstitialAdReady isInterstitialReady:" + isInterstitialReady);
                }
                // The boolean is sent as the text "true" or "false" to goController's
                // InterstitialCalledBack.
                UnityPlayer.UnitySendMessage("goController", "InterstitialCalledBack", isInterstitialReady + "");
                if (!isInterstitialReady) {
                    // A failed check also starts a new load, so a later call can find an ad ready.
                    initInterstitialAD();
                }
                if (AppConfig.testMode) {
                    Log.d(TAG, "==========isInterstitialReady:" + isInterstitialReady);
                }
            }
        });
        return isInterstitialReady;
    }

    public boolean isRewardReady(final String type) {
        isRewardReady = false;
        // onAdReward routes the reward using this field; showReward sets it again to the type
        // that is shown.
        this.rewardType = type;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isRewardReady = AdManager.getInstance(UnityPlayerActivity.this).isRewardReady();
                // "shop" answers ShopController and "continue" answers goController. Any other
                // type sends no message, but it still triggers a reload when no ad is ready.
                switch (type) {
                    case "shop":
                        if (AppConfig.testMode) {
                            Log.d(TAG, "==============rewardAddCoinCalledBack mIsReady:" + isRewardReady);
                        }
                        UnityPlayer.UnitySendMessage("ShopController", "rewardAddCoinCalledBack", isRewardReady + "");
                        break;
                    case "continue":
                        if (AppConfig.testMode) {
                            Log.d(TAG, "==============rewardContinueCalledBack mIsReady:" + isRewardReady);
                        }
                        UnityPlayer.UnitySendMessage("goController", "rewardContinueCalledBack", isRewardReady + "");
                        if (AppConfig.testMode) {
                            Log.d(TAG, "==============1111111rewardContinueCalledBack mIsReady:" + isRewardReady);
                        }
                        break;
                }
                if (!isRewardReady) {
                    // This creates a new listener through initRewardAd, so later reward callbacks
                    // go to that new listener.
                    initRewardAd();
                }
            }
        });
        return isRewardReady;
    }

    public boolean isBannerReady() {
        // Unlike the other checks, this one runs on the caller's thread and returns AdManager's
        // answer directly, with no message to the game.
        boolean isReady = AdManager.getInstance(this).isBannerReady();
        if (AppConfig.testMode) {
            Log.d(TAG, "============isRewardReady isReady:" + isReady);
        }
        return isReady;
    }

    public void showInterstitial() {
        if (AppConfig.testMode) {
            Log.d(TAG, "============showInterstitial");
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance(UnityPlayerActivity.this).showInterstitial();
                AnalyticsManager.getInstance(UnityPlayerActivity.this).sendEvent("ad_interstitial_show");
            }
        });
    }

    public void showReward(final String type) {
        if (AppConfig.testMode) {
            Log.d(TAG, "============showReward");
        }
        // The type is stored before the ad is shown, so onAdReward sends the reward to the object
        // for this type.
        this.rewardType = type;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance(UnityPlayerActivity.this).showReward();
                // The reward type string itself, such as "shop" or "continue", is used as the
                // analytics event name.
                AnalyticsManager.getInstance(UnityPlayerActivity.this).sendEvent(type);
            }
        });
    }

    public void showBanner() {
        if (AppConfig.testMode) {
            Log.d(TAG, "============showBanner");
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The show event is recorded right after showBanner is called, whether or not a
                // banner was loaded.
                AdManager.getInstance(UnityPlayerActivity.this).showBanner();
                AnalyticsManager.getInstance(UnityPlayerActivity.this).sendEvent("ad_banner_show");
            }
        });
    }

    public void destroyBanner() {
        if (AppConfig.testMode) {
            Log.d(TAG, "============destroyBanner");
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, like the show calls, because it changes the banner.
                AdManager.getInstance(UnityPlayerActivity.this).destroyBanner();
            }
        });
    }

    public void sendToRemoteAds(String key) {
        if (AppConfig.testMode) {
            Log.d(TAG, "=================sendToRemoteAds key:" + key);
        }
        // The key is passed on unchanged as an analytics event name. No ad call is made here.
        AnalyticsManager.getInstance(this).sendEvent(key);
    }
}
