/*
 * Checks NativeInterActivity, the screen that holds the native interstitial view loaded by
 * AdManager. When a view is ready, the screen shows it centred in a frame with a 20 dp X at top
 * right and ignores back. Closing through that X or through the ad's own X finishes the screen and
 * schedules a reload. With no view ready, the screen finishes at once and reloads after 5 s. The
 * ad's own X reaches the open screen through a new Intent to the singleTop screen.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ads.GameTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class NativeInterActivityTest extends GameTestBase {
    @Test
    public void showsTheAdCentredWithACloseThatFinishesAndReloads() throws Exception {
        startGame(true, true);
        startAds();
        View ad = ads.vivoNativeInterExpressView;
        NativeInterActivity screen = Robolectric.buildActivity(NativeInterActivity.class).setup().get();
        FrameLayout frame = screen.nativeInterFrameLayout;
        // The ad view is moved into the screen's frame, so while the screen shows, the view's
        // parent is that frame.
        assertEquals(frame, ad.getParent());
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) frame.getLayoutParams()).gravity);
        // Child 0 is the ad view; child 1 is the close control added after it.
        View close = frame.getChildAt(1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) close.getLayoutParams();
        assertEquals(Utils.dip2px(screen, 20), params.width);
        assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);
        assertEquals(R.drawable.native_close_rounded_corners_shape, shadowOf(close.getBackground()).getCreatedFromResId());

        screen.onBackPressed();
        assertFalse("back is ignored", screen.isFinishing());

        // The tap finishes the screen at once; the reload is a delayed task on the step timer,
        // which runDue plays.
        tap(findText(close, "X"));
        assertTrue(screen.isFinishing());
        timer.runDue();
        // After the reload the old view is out of the frame, and AdManager holds a new view.
        assertNull("the old view is detached", ad.getParent());
        assertNotNull(ads.vivoNativeInterExpressView);
        assertNotSame(ad, ads.vivoNativeInterExpressView);
    }

    @Test
    public void withNoLoadedViewItFinishesAtOnceAndReloadsFiveSecondsLater() throws Exception {
        // startAds is skipped, so no native interstitial view was ever loaded.
        startGame(true, true);
        NativeInterActivity screen = Robolectric.buildActivity(NativeInterActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        // This reload runs on the main Looper's clock, not on the step timer: at 4.9 s nothing has
        // loaded, and by 5.0 s the new view exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(ads.vivoNativeInterExpressView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(ads.vivoNativeInterExpressView);
    }

    @Test
    public void theAdsOwnCloseReachesTheOpenScreenWhichFinishesAndReloads() throws Exception {
        startGame(true, true);
        startAds();
        // The screen is set up with no Intent; the ad's own X then sends it one through the game
        // Activity.
        ActivityController<NativeInterActivity> screen = Robolectric.buildActivity(NativeInterActivity.class).setup();
        View ad = ads.vivoNativeInterExpressView;
        tap(findText(ad, "X"));
        // The ad's close starts the screen again with actType exit. The manifest declares the
        // screen singleTop, so a running copy on top receives the Intent and no second copy opens.
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals("exit", again.getStringExtra("actType"));
        ActivityInfo info = game.getPackageManager().getActivityInfo(again.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);

        // newIntent delivers the Intent the way Android would to the singleTop screen on top.
        screen.newIntent(again);
        assertTrue(screen.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotSame(ad, ads.vivoNativeInterExpressView);
    }
}
