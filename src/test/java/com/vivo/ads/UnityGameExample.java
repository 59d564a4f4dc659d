/*
 * Runs the whole game flow once on AdManager's real timers and prints every log line, game
 * messages included, even if a step fails. The order matters. The first banner must show before
 * the interstitials. The native interstitial screen must receive its exit Intent before the
 * regular interstitial is requested. The reward, the native ad and the hides follow.
 */
package com.vivo.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.unity3d.player.NativeInterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

/**
 * The start: plays the game's part on Robolectric, on AdManager's real timers, and prints what the
 * game receives and the plug-in's log. Run it with mvn -B test -Dtest=UnityGameExample.
 */
public class UnityGameExample extends GameTestBase {
    @Test
    public void playTheGame() throws Exception {
        try {
            // Android has started MyApplication; the player agrees to the privacy policy, and the
            // game's Activity is registered and hands itself to AdManager, which starts the ads.
            startGame(true, false);
            // startInitPolling is called directly instead of startAds; waiting for the banner also
            // covers init and the loads.
            ads.startInitPolling();
            waitFor("the first native banner", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ads.nativeBannerFrameLayout != null && ads.nativeBannerFrameLayout.isAttachedToWindow();
                }
            });

            // Interstitials: native first (Android opens NativeInterActivity), then the regular one.
            ads.showAd("{\"adType\":1}");
            // The Intent that AdManager started is handed to Robolectric to build
            // NativeInterActivity, as Android would.
            ActivityController<NativeInterActivity> screen =
                    Robolectric.buildActivity(NativeInterActivity.class, shadowOf(game).getNextStartedActivity()).setup();
            tap(findText(ads.vivoNativeInterExpressView, "X"));
            // The ad's X started the screen again with actType exit, and delivering that Intent
            // finishes the screen.
            screen.newIntent(shadowOf(game).getNextStartedActivity());
            ads.showAd("{\"adType\":1}");
            closeLatestDialog();

            ads.showAd("{\"adType\":2,\"adPlace\":\"Revive\"}");
            closeLatestDialog();

            ads.showAd("{\"adType\":4,\"adPlace\":\"Finish\"}");
            idle();
            tap(findText(ads.vivoNativeExpressView, "X"));

            ads.hideAd("{\"adType\":4}");
            ads.hideAd("{\"adType\":0}");
            idle();
        } finally {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }

    private static void closeLatestDialog() {
        // idle first drains any work the show posted before the latest dialog is looked up.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(findText(dialog.getWindow().getDecorView(), "X"));
    }
}
