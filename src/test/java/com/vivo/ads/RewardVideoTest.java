/*
 * Checks the reward video shown with adType 2. It opens as a dialog and logs a design event named
 * after adPlace. Closing it sends shown, reward and closed in that order, and then the next video
 * loads. When no video is loaded, each request shows the No Ads toast and starts a load.
 */
package com.vivo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class RewardVideoTest extends GameTestBase {
    static final String REWARD = "{\"adType\":2,\"adPlace\":\"P\"}";

    @Test
    public void rewardVideoShowsRewardsOnCloseAndLoadsTheNext() throws Exception {
        startGame(true, true);
        startAds();
        ads.showAd(REWARD);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The event name ends with the adPlace value, which is P here.
        assertTrue(logs().contains("GameAnalytics: addDesignEvent Huawei_RewardPos_P"));
        tap(findText(dialog.getWindow().getDecorView(), "X"));

        List<String> messages = gameMessages();
        int shown = indexOf(messages, "\"msgType\":2,\"adType\":2,\"adPlatform\":0,\"adPlayStatus\":1");
        int reward = indexOf(messages, "\"msgType\":1,\"adType\":2,\"reward\":1");
        int closed = indexOf(messages, "\"msgType\":2,\"adType\":2,\"adPlatform\":0,\"adPlayStatus\":0");
        // The failure text lists every message, so a missing or misplaced one can be seen; indexOf
        // returns -1 for a missing message, which fails the first check.
        assertTrue(messages.toString(), 0 <= shown && shown < reward && reward < closed);
        assertEquals("the next one loaded", 2, count(messages, AdStartTest.REWARD_LOADED));
    }

    private static int indexOf(List<String> lines, String part) {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).contains(part)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void beforeAnyRewardWasSetUpItSaysNoAdsAndStartsALoad() throws Exception {
        startGame(true, true);
        // Without startAds no reward was set up, so the request itself starts the load, and its
        // loaded message arrives after idle.
        ads.showAd(REWARD);
        assertEquals("No Ads", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(1, count(gameMessages(), AdStartTest.REWARD_LOADED));
    }

    @Test
    public void aRequestWhileTheRewardIsStillLoadingSaysNoAds() throws Exception {
        startGame(true, true);
        // The second request comes before any idle, while the first load is still unfinished, so
        // it toasts as well, giving two toasts.
        ads.showAd(REWARD);
        ads.showAd(REWARD);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
