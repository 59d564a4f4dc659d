/*
 * Checks the rotation of banner kinds that AdManager drives from its refresh timer. showingIndex
 * steps 3, 2, 1 and back to 3: the small native banner, the three-image native banner, then the
 * regular banner. Each runDue plays the pending refresh, which shows the next kind and schedules
 * another refresh after 15 s. A click or close cancels the pending refresh and schedules one after
 * 5 s. Premium, hideAd and failed loads are checked against the same step timer.
 */
package com.vivo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public class BannerTest extends GameTestBase {
    /**
     * Returns true if any native banner or the regular banner is attached. Null entries, such as a
     * regular banner not yet loaded, are skipped.
     */
    private boolean bannerOnScreen() {
        List<View> views = new ArrayList<View>(ads.banners.values());
        views.add(ads.vivoBannerAdView);
        for (View view : views) {
            if (view != null && view.isAttachedToWindow()) {
                return true;
            }
        }
        return false;
    }

    /** The ads start and, 5 s later, the small native banner shows. */
    private void startWithBanner() throws Exception {
        startGame(true, true);
        startAds();
        // runDue plays the first delayed banner task at once, without waiting for its timer.
        timer.runDue();
        assertEquals(3, ads.showingIndex);
    }

    @Test
    public void everyFifteenSecondsTheBannerKindRotates() throws Exception {
        startWithBanner();
        // delays records seconds, so a last entry of 15 means the next rotation is due in 15 s.
        assertEquals(Long.valueOf(15), timer.delays.get(timer.delays.size() - 1));
        timer.runDue();
        assertEquals(2, ads.showingIndex);
        assertTrue(ads.banners.get(ads.nativeBanner3ImageId).isAttachedToWindow());
        timer.runDue();
        assertEquals(1, ads.showingIndex);
        assertTrue(ads.vivoBannerAdView.isAttachedToWindow());
        // Moving on to the regular banner removes the three-image view from the map, rather than
        // only detaching it.
        assertFalse(ads.banners.containsKey(ads.nativeBanner3ImageId));
        timer.runDue();
        assertEquals(3, ads.showingIndex);
        assertTrue(ads.banners.get(ads.nativeBannerSmallId).isAttachedToWindow());
        // After the wrap back to 3, the regular banner is either gone or detached.
        assertFalse(ads.vivoBannerAdView != null && ads.vivoBannerAdView.isAttachedToWindow());
    }

    @Test
    public void failedLoadsFallBackSmallThreeImageBannerSmall() throws Exception {
        // Without consent every load fails, so each rotation step logs an error instead of showing
        // a banner.
        startGame(false, true);
        startAds();
        // Four refreshes cover the first banner plus three rotations, which is enough to see the
        // order wrap back.
        for (int i = 0; i < 4; i++) {
            timer.runDue();
        }
        List<String> failed = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("NativeExpressBannerAd") && item.msg.contains("VivoAdError")) {
                // A native banner error line ends with the placement id, which is taken from after
                // its last space.
                failed.add(item.msg.substring(item.msg.lastIndexOf(' ') + 1));
            } else if (item.tag.equals("Banner") && item.msg.contains("VivoAdError")) {
                failed.add("banner");
            }
        }
        // The expected order shows that failures still advance the kind: small, three-image,
        // regular, then small again.
        assertEquals(Arrays.asList(ads.nativeBannerSmallId, ads.nativeBanner3ImageId, "banner", ads.nativeBannerSmallId), failed);
    }

    @Test
    public void clickOrCloseReplacesThePendingRefreshByOneFiveSecondsLater() throws Exception {
        startWithBanner();
        // The pending refresh is kept to prove that the click cancels exactly that one.
        ScheduledFuture<?> pending = ads.refreshBannerTaskSF;
        tap(ads.banners.get(ads.nativeBannerSmallId));
        assertTrue(pending.isCancelled());
        // The replacement refresh is 5 s rather than 15 s, and playing it moves on to the
        // three-image kind.
        assertEquals(Long.valueOf(5), timer.delays.get(timer.delays.size() - 1));
        timer.runDue();
        assertEquals(2, ads.showingIndex);

        View threeImage = ads.banners.get(ads.nativeBanner3ImageId);
        pending = ads.refreshBannerTaskSF;
        tap(findText(threeImage, "X"));
        // The banner's own X removes the view and replaces the refresh in the same way as a click.
        assertFalse(threeImage.isAttachedToWindow());
        assertTrue(pending.isCancelled());
        assertEquals(Long.valueOf(5), timer.delays.get(timer.delays.size() - 1));
    }

    @Test
    public void premiumStopsTheRotation() throws Exception {
        startWithBanner();
        prefs("ffyyinfo").edit().putBoolean("isPremium", true).commit();
        // If the refresh scheduled anything under premium, delays would grow; the index also stays
        // at 3, so nothing new showed.
        int scheduled = timer.delays.size();
        timer.runDue();
        assertEquals(3, ads.showingIndex);
        assertEquals(scheduled, timer.delays.size());
    }

    @Test
    public void hideAdZeroHidesWhicheverBannerShowsAndStopsTheRotation() throws Exception {
        startWithBanner();
        // hideAd with adType 0 is tried on each kind in turn, and refreshBanner then restarts the
        // rotation to reach the next kind.
        for (int kind : new int[] {3, 2, 1}) {
            assertEquals(kind, ads.showingIndex);
            assertTrue(bannerOnScreen());
            ads.hideAd("{\"adType\":0}");
            idle();
            assertFalse("banner kind " + kind + " still shows", bannerOnScreen());
            assertTrue(ads.refreshBannerTaskSF.isCancelled());
            ads.refreshBanner();
            idle();
        }
    }
}
