/*
 * Checks what starting the ads does. The interstitial and the reward each send one loaded message,
 * and then the small native banner appears at the bottom on real timers. With premium set, only
 * the reward video loads and no banner is scheduled.
 */
package com.vivo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import org.junit.Test;

import java.util.concurrent.Callable;

public class AdStartTest extends GameTestBase {
    /**
     * These are the message fragments the game receives when an ad finishes loading; other tests
     * reuse them to count loads.
     */
    static final String INTER_LOADED = "\"msgType\":0,\"adType\":1,\"hasAd\":1";
    static final String REWARD_LOADED = "\"msgType\":0,\"adType\":2,\"hasAd\":1";

    @Test
    public void startLoadsTheAdsThenShowsTheSmallNativeBannerAtTheBottom() throws Exception {
        // stepTimer false keeps AdManager's real scheduler, so the banner appears after its real
        // delay and waitFor polls for it.
        startGame(true, false);
        startAds();
        assertEquals(1, count(gameMessages(), INTER_LOADED));
        assertEquals(1, count(gameMessages(), REWARD_LOADED));
        waitFor("the first native banner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ads.nativeBannerFrameLayout != null && ads.nativeBannerFrameLayout.isAttachedToWindow();
            }
        });
        // showingIndex 3 goes with the small native banner, as BannerTest's rotation also shows.
        assertEquals(3, ads.showingIndex);
        assertTrue(ads.banners.get(ads.nativeBannerSmallId).isAttachedToWindow());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ads.nativeBannerFrameLayout.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(1, count(logs(), "huawei ad params"));
    }

    @Test
    public void premiumLoadsOnlyTheRewardVideo() throws Exception {
        prefs("ffyyinfo").edit().putBoolean("isPremium", true).commit();
        startGame(true, true);
        startAds();
        assertEquals(1, count(gameMessages(), REWARD_LOADED));
        assertEquals(0, count(gameMessages(), "\"adType\":1"));
        assertNull(ads.vivoNativeInterExpressView);
        // On the step timer, every scheduled task adds a delay entry, so an empty list means no
        // banner refresh was scheduled.
        assertTrue("no native banner is due", timer.delays.isEmpty());
    }
}
