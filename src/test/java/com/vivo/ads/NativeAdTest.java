/*
 * Checks the native ad shown with adType 4. After startAds and the first banner it loads and then
 * shows in a frame as wide as the screen and 290 dp high, centred for adPlace Finish and at the
 * bottom otherwise, and it hides the banner. A request while one shows is ignored. Its X, or
 * hideAd with adType 4, removes it and loads a new view, and hideAd also brings the banner back.
 */
package com.vivo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.Utils;

import org.junit.Test;

public class NativeAdTest extends GameTestBase {
    private int nativeGravity() {
        return ((FrameLayout.LayoutParams) ads.nativeFrameLayout.getLayoutParams()).gravity;
    }

    @Test
    public void nativeAdLoadsThenShowsItselfCentredForFinishAndClosesIntoANewLoad() throws Exception {
        startGame(true, true);
        startAds();
        // Plays the first banner task, so the hidden-banner check has a banner to look at.
        timer.runDue();
        ads.showAd("{\"adType\":4,\"adPlace\":\"Finish\"}");
        idle();
        View ad = ads.vivoNativeExpressView;
        FrameLayout box = ads.nativeFrameLayout;
        assertTrue(box.isAttachedToWindow());
        assertSame(ad, box.getChildAt(0));
        assertEquals(Gravity.CENTER, nativeGravity());
        assertEquals(Utils.getScreenWidthPixel(game), box.getLayoutParams().width);
        assertEquals(Utils.dip2px(game, 290), box.getLayoutParams().height);
        assertFalse("the banner is hidden", ads.banners.get(ads.nativeBannerSmallId).isAttachedToWindow());

        // Level would put the ad at the bottom, so centred gravity below proves that this request
        // did nothing.
        ads.showAd("{\"adType\":4,\"adPlace\":\"Level\"}");
        idle();
        assertSame("a request while one shows is ignored", box, ads.nativeFrameLayout);
        assertEquals(Gravity.CENTER, nativeGravity());

        tap(findText(ad, "X"));
        assertFalse(box.isAttachedToWindow());
        assertNotNull(ads.vivoNativeExpressView);
        assertNotSame(ad, ads.vivoNativeExpressView);
    }

    @Test
    public void hideAdFourRemovesTheNativeAdLoadsAnotherAndBringsTheBannerBack() throws Exception {
        startGame(true, true);
        startAds();
        timer.runDue();
        ads.showAd("{\"adType\":4,\"adPlace\":\"Level\"}");
        idle();
        View first = ads.vivoNativeExpressView;
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, nativeGravity());

        ads.hideAd("{\"adType\":4}");
        idle();
        assertFalse(first.isAttachedToWindow());
        assertNotNull(ads.vivoNativeExpressView);
        assertNotSame(first, ads.vivoNativeExpressView);
        assertTrue(ads.nativeBannerFrameLayout.isAttachedToWindow());

        ads.showAd("{\"adType\":4,\"adPlace\":\"Level\"}");
        // The view that hideAd loaded is used without a new load, and showing it sets the banner
        // frame field to null.
        assertSame("the loaded one shows at once", ads.vivoNativeExpressView, ads.nativeFrameLayout.getChildAt(0));
        assertNull(ads.nativeBannerFrameLayout);
    }
}
