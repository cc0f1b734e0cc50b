/*
 * Robolectric tests of UnityPlayerActivity as the game screen. Each test starts a fresh activity
 * and clears its launch-time started activities and log lines. It then calls the activity's
 * lifecycle, key, touch, memory and permission callbacks directly. Results are read from
 * Robolectric shadows (dialogs, toasts, started intents, pending transitions) and from
 * UnityPlayer-tagged log lines through Logs. The back tests share one sequence: a back press shows
 * the exit dialog, and five volume-up then six volume-down presses after it should start
 * AdInfoActivity.
 */
package net.au.jn.jumpjump.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import master.app.libad.ui.AdInfoActivity;

import net.au.jn.jumpjump.Logs;
import net.au.jn.jumpjump.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void startScreen() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        // Drops activities started during launch, so getNextStartedActivity() later sees only what
        // the keys under test started, or null.
        shadowOf(activity).clearNextStartedActivities();
        // Launch-time log lines are cleared so Logs counts only the test's own calls.
        ShadowLog.clear();
    }

    /**
     * Calls onKeyDown directly, so no key-up follows and only the activity's own handler sees the
     * key.
     */
    private void press(int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void unityPlayerIsTheContentAndHearsTheActivity() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(activity, UnityPlayer.currentActivity);
        controller.pause().resume();
        activity.onWindowFocusChanged(false);
        // A running-low trim must not reach UnityPlayer as lowMemory, but the critical level on
        // the next call must.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(Logs.has("UnityPlayer", "lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Down time 0, event time 0, at x 1, y 1, with no meta state; the activity must report the
        // touch as handled.
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // The call text doubles as the assertion message, so a failure names the forwarded
        // callback whose log line is missing.
        for (String call : new String[]{"pause", "resume", "windowFocusChanged false", "lowMemory", "ACTION_DOWN"}) {
            assertTrue(call, Logs.has("UnityPlayer", call));
        }
    }

    @Test
    public void asksForPermissionsAndToastsOnlyADenial() {
        // The request was made during setup; the clears in startScreen leave it in place.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(4, request.requestedPermissions.length);
        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted, granted, granted});
        assertNull(ShadowToast.getLatestToast());
        // One denial among four answers is enough for the failure toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, PackageManager.PERMISSION_DENIED, granted, granted});
        assertEquals("Permission Fail!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsExitDialogThatCancelsOrExits() {
        press(KeyEvent.KEYCODE_BACK);
        assertFalse(Logs.has("UnityPlayer", "KEYCODE_BACK"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit the game?", ((TextView) dialog.findViewById(R.id.disconnect_dialog_layout_title)).getText().toString());
        dialog.findViewById(R.id.exit_game_dialog_layout_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A new back press shows a new dialog, so the test fetches it again.
        press(KeyEvent.KEYCODE_BACK);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_game_dialog_layout_exit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.activity_right_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    private void pressCombination() {
        for (int i = 0; i < 5; i++) {
            press(KeyEvent.KEYCODE_VOLUME_UP);
        }
        for (int i = 0; i < 6; i++) {
            press(KeyEvent.KEYCODE_VOLUME_DOWN);
        }
    }

    @Test
    public void backThenVolumeKeysOpenTheAdInfoScreen() {
        press(KeyEvent.KEYCODE_BACK);
        pressCombination();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdInfoActivity.class.getName(), next.getComponent().getClassName());
        AdInfoActivity info = Robolectric.buildActivity(AdInfoActivity.class, next).setup().get();
        String shown = ((TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertTrue(shown, shown.contains("Facebook fb-app-test"));
    }

    @Test
    public void secondBackBlocksAndLateVolumeDownClearsTheCounts() throws Exception {
        press(KeyEvent.KEYCODE_BACK);
        press(KeyEvent.KEYCODE_BACK);
        pressCombination();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Reads the private field by name, so renaming pressedBackTime fails this test with
        // NoSuchFieldException.
        java.lang.reflect.Field pressedBackTime = UnityPlayerActivity.class.getDeclaredField("pressedBackTime");
        pressedBackTime.setAccessible(true);
        pressedBackTime.setLong(activity, System.currentTimeMillis() - 21000);
        // Back-dating by 21 000 ms makes the last back press look old. This late volume-down is
        // expected to clear what the two back presses left, because the later back plus the
        // combination launches AdInfoActivity.
        press(KeyEvent.KEYCODE_VOLUME_DOWN);
        press(KeyEvent.KEYCODE_BACK);
        pressCombination();
        assertEquals(AdInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
