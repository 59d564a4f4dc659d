/*
 * Checks how MyApplication starts the ad SDK from the stored privacy answer, and how exit closes
 * the app. Each restart writes isShowPrivate into game_info and then calls onCreate again on the
 * Robolectric application; the results are read from the log. The exit test installs a
 * SecurityManager so that the exit call throws instead of ending the test JVM.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.vivo.ads.GameTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

public class MyApplicationTest extends GameTestBase {
    /** Android starts the app again, now that the game has stored the privacy answer. */
    private static MyApplication restartWithPrivacyAnswer(int isShowPrivate) {
        // commit writes synchronously, so the answer is stored before onCreate reads it.
        prefs("game_info").edit().putInt("isShowPrivate", isShowPrivate).commit();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        return app;
    }

    @Test
    public void consentOfOneStartsBothSdks() throws Exception {
        MyApplication app = restartWithPrivacyAnswer(1);
        assertSame(app, MyApplication.myApplication);
        assertTrue(logs().contains("VivoUnionSDK: initSdk YOUR_VIVO_APP_ID debug false passPrivacy true"));
        // Exactly one success line is expected: onCreate's own callback, which logs under its
        // anonymous class name MyApplication$1.
        assertEquals(1, count(logs(), "MyApplication$1: init suceess"));
    }

    @Test
    public void anyOtherAnswerLeavesTheAdSdkOffSoLoadsFail() throws Exception {
        restartWithPrivacyAnswer(2);
        assertTrue(logs().contains("VivoUnionSDK: initSdk YOUR_VIVO_APP_ID debug false passPrivacy false"));
        assertEquals(0, count(logs(), "init suceess"));
        // With consent false the test never calls consent(), so the SDK stays uninitialised. The
        // reward load then logs its error and sends the game no message.
        startGame(false, true);
        ads.initReward(false);
        idle();
        assertEquals(0, gameMessages().size());
        assertEquals(1, count(logs(), "vivoRewardVideoAd: execute VivoAdError"));
    }

    @Test
    public void exitFinishesEveryActivityThenExitsWithZero() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.myApplication.addActivity(first);
        MyApplication.myApplication.addActivity(second);
        SecurityManager before = System.getSecurityManager();
        // checkPermission is left empty so that this manager can be installed and the old one
        // restored; only checkExit refuses, and it carries the status in its message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            MyApplication.myApplication.exit();
            fail("the process did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The old manager is restored in finally so that later tests in the same JVM can exit
            // and change managers as usual.
            System.setSecurityManager(before);
        }
        // Because exit threw at the exit call itself, these asserts show that exit finishes every
        // added Activity before it asks for status 0.
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
