/*
 * Checks the device helpers that the game calls on AdManager: a millisecond timestamp, the
 * ANDROID_ID, the clipboard, toasts, event logging, and a dislike X bound into a container. Each
 * result is read back from Robolectric's system services or from the log.
 */
package com.vivo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DeviceHelpersTest extends GameTestBase {
    @Test
    public void deviceHelpersAnswerTheGame() throws Exception {
        long before = System.currentTimeMillis();
        startGame(false, true);
        long after = System.currentTimeMillis();
        // getTimestamp is called after the clock was read into after, yet it must not exceed that
        // value, so it returns a time fixed while startGame ran, in milliseconds.
        assertTrue(before <= ads.getTimestamp() && ads.getTimestamp() <= after);

        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", ads.getDeviceId());

        ads.copyToClipboard("code-42");
        // The assert below shows that an empty string leaves the earlier clip in place.
        ads.copyToClipboard("");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ads.showToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        ads.logEvent("level_1");
        // A design event with an empty value still logs under its event id.
        ads.logDesignEvent("Level:1", "");
        ads.logPlacementId("P1");
        assertTrue(logs().contains("com.vivo.ads.AdManager: logEvent level_1"));
        assertTrue(logs().contains("GameAnalytics: addDesignEvent Level:1"));
        assertTrue(logs().contains("com.vivo.ads.AdManager: id P1"));

        FrameLayout container = new FrameLayout(game);
        final boolean[] closed = {false};
        // bindDislike puts a view showing X into the container and wires the given listener to
        // that view.
        ads.bindDislike(container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closed[0] = true;
            }
        });
        tap(findText(container, "X"));
        assertTrue(closed[0]);
    }
}
