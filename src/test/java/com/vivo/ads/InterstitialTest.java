/*
 * Checks how showAd with adType 1 chooses between the native interstitial, opened through
 * NativeInterActivity, and the regular one, shown as a dialog. The two alternate, starting with
 * native. When only one kind is ready, that kind shows and the turn does not move. Under premium,
 * or when nothing has loaded, the game gets a closed answer at once. Starts of NativeInterActivity
 * are read from the Intents the game Activity started.
 */
package com.vivo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.unity3d.player.NativeInterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InterstitialTest extends GameTestBase {
    static final String INTER = "{\"adType\":1}";
    /**
     * SHOWN and CLOSED differ only in adPlayStatus, which is 1 and 0.
     */
    static final String SHOWN = "\"msgType\":2,\"adType\":1,\"adPlatform\":0,\"adPlayStatus\":1";
    static final String CLOSED = "\"msgType\":2,\"adType\":1,\"adPlatform\":0,\"adPlayStatus\":0";

    private boolean startedNativeInterActivity() {
        Intent started = shadowOf(game).getNextStartedActivity();
        return started != null && started.getComponent().getClassName().equals(NativeInterActivity.class.getName());
    }

    @Test
    public void nativeAndRegularInterstitialsAlternate() throws Exception {
        startGame(true, true);
        startAds();
        ads.showAd(INTER);
        assertTrue(startedNativeInterActivity());
        // The native path sends no shown message at this point.
        assertEquals(0, count(gameMessages(), SHOWN));

        ads.showAd(INTER);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, count(gameMessages(), SHOWN));
        tap(findText(dialog.getWindow().getDecorView(), "X"));
        assertFalse(dialog.isShowing());
        assertEquals(1, count(gameMessages(), CLOSED));
        // Closing the regular interstitial starts its next load, so a second loaded message
        // arrives.
        assertEquals("the next one loaded", 2, count(gameMessages(), AdStartTest.INTER_LOADED));

        ads.showAd(INTER);
        assertTrue(startedNativeInterActivity());
    }

    @Test
    public void withOnlyTheOtherKindReadyItShowsThatAndKeepsThePreference() throws Exception {
        startGame(true, true);
        startAds();
        ads.showAd(INTER); // native
        ads.showAd(INTER); // regular: its dialog stays open, so no regular one is loaded
        ads.showAd(INTER); // native
        ads.showAd(INTER); // regular preferred, but only the native one is ready
        // nextInterId is 2 after four requests: the fourth request showed native during the
        // regular turn and left the turn unchanged.
        assertEquals(2, ads.nextInterId);
        assertEquals(1, count(gameMessages(), SHOWN));
        // Three native starts were recorded, from requests one, three and four.
        for (int i = 0; i < 3; i++) {
            assertTrue(startedNativeInterActivity());
        }
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void premiumOrNothingLoadedAnswersClosedAtOnce() throws Exception {
        startGame(true, true);
        // Before startAds nothing has loaded, so the answer is closed and no ad shows.
        ads.showAd(INTER);
        assertEquals(1, count(gameMessages(), CLOSED));

        startAds();
        prefs("ffyyinfo").edit().putBoolean("isPremium", true).commit();
        ads.showAd(INTER);
        assertEquals(2, count(gameMessages(), CLOSED));
        // Premium also blocks the native screen.
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
