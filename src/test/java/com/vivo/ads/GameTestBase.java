/*
 * A test harness that plays the game's side against the plug-in under Robolectric. Before each
 * test it clears AdManager's singleton and marks the ad SDK as not initialised through reflection,
 * so every test builds its own manager; after each test it stops the manager's executor. startGame
 * must come before startAds: startGame may record consent, registers a fresh Activity and may swap
 * in StepScheduler, and startAds then waits for init. Results are read back from ShadowLog, where
 * the UnityPlayer tag carries the game's messages.
 */
package com.vivo.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.Logger;
import com.unity3d.player.MyApplication;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Plays the game's part: Robolectric has created MyApplication from the manifest; the game's
 * Activity hands itself to AdManager. The singletons of the plug-in and the ad SDK stand-in are
 * reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected Activity game;
    protected AdManager ads;
    /** Set by startGame(consent, true): AdManager's delayed tasks wait for the test to run them. */
    protected StepScheduler timer;

    @Before
    public void resetSingletons() throws Exception {
        // The static instance is set to null so that getInstance builds a new AdManager for this
        // test's Activity.
        Field adManager = AdManager.class.getDeclaredField("instance");
        adManager.setAccessible(true);
        adManager.set(null, null);
        Field initialised = VivoAdManager.class.getDeclaredField("initialised");
        initialised.setAccessible(true);
        // The SDK singleton lives on across tests in one JVM, so its initialised flag is reset to
        // false; tests run without consent depend on this.
        initialised.set(VivoAdManager.getInstance(), false);
    }

    @After
    public void stopTimers() {
        if (ads != null) {
            // This stops whichever executor AdManager holds, real or StepScheduler, so no timer
            // thread keeps running into the next test.
            ads.service.shutdownNow();
        }
    }

    protected static SharedPreferences prefs(String name) {
        return MyApplication.myApplication.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The player agrees to the privacy policy: the game records it and starts the ad SDK. */
    protected static void consent() {
        // The answer is committed first, so it is stored before initVivo starts the SDK.
        prefs("game_info").edit().putInt("isShowPrivate", 1).commit();
        MyApplication.myApplication.initVivo(new VInitCallback() {
            @Override
            public void suceess() {
                Logger.d(this, "init suceess");
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                Logger.d(this, "init failed: " + vivoAdError);
            }
        });
    }

    protected void startGame(boolean consent, boolean stepTimer) {
        if (consent) {
            consent();
        }
        game = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.myApplication.addActivity(game);
        ads = AdManager.getInstance(game);
        if (stepTimer) {
            // The executor AdManager made for itself is stopped before it is replaced, and
            // shutdownNow drops any task it had already queued.
            ads.service.shutdownNow();
            timer = new StepScheduler();
            // Every later schedule call from AdManager goes to StepScheduler, and each task waits
            // there until runDue.
            ads.service = timer;
        }
    }

    /** The game starts the ads and they load (init polling runs on a real 1 s timer). */
    protected void startAds() throws Exception {
        // waitFor drains the main Looper between checks, so main-thread work posted during init
        // can run.
        ads.startInitPolling();
        waitFor("initAds", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ads.isAdsInit;
            }
        });
        // A final idle lets the loads posted after init deliver their messages before the test
        // reads them.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The wait has a 10 s limit; each round sleeps 20 ms and drains the main Looper, so a
        // condition set on the main thread can become true.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("waited too long for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** What the game received through UnityPlayer.UnitySendMessage, in order. */
    protected static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        // Only lines tagged UnityPlayer count; each one holds the target object followed by the
        // JSON, as MessagesTest shows.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static int count(List<String> lines, String part) {
        int n = 0;
        for (String line : lines) {
            if (line.contains(part)) {
                n++;
            }
        }
        return n;
    }

    protected static List<String> logs() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Each line has the form tag, colon, space, message, which is the form the asserts
            // that search logs() rely on.
            lines.add(item.tag + ": " + item.msg);
        }
        return lines;
    }

    /** The first view under root that shows text, depth first. */
    protected static TextView findText(View root, String text) {
        // contentEquals compares against any CharSequence, so the TextView's text does not need to
        // be a String to match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void tap(View view) {
        // performClick runs the listener, and idle then drains the work it posted to the main
        // Looper.
        view.performClick();
        idle();
    }

    /** Holds AdManager's delayed tasks until the test plays their timer with runDue. */
    protected static class StepScheduler extends ScheduledThreadPoolExecutor {
        /**
         * tasks and futures are parallel lists in which index i of one belongs to index i of the
         * other. runDue clears both, while delays keeps growing for the whole test.
         */
        private final List<Runnable> tasks = new ArrayList<>();
        private final List<ScheduledFuture<?>> futures = new ArrayList<>();
        /** The delay of each task scheduled so far, in seconds. */
        public final List<Long> delays = new ArrayList<>();

        StepScheduler() {
            super(1);
        }

        @Override
        public synchronized ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
            // Each task is queued a day ahead, so the real thread never runs it during a test, and
            // the returned future still lets AdManager cancel it.
            ScheduledFuture<?> future = super.schedule(task, 1, TimeUnit.DAYS);
            tasks.add(task);
            futures.add(future);
            // The delay is converted with truncation, so a 1500 ms delay records 1.
            delays.add(unit.toSeconds(delay));
            return future;
        }

        /** Runs every task scheduled so far and not cancelled, as its timer would. */
        public void runDue() {
            List<Runnable> due = new ArrayList<>();
            synchronized (this) {
                for (int i = 0; i < tasks.size(); i++) {
                    // cancel(false) succeeds only for a future not yet cancelled or done. A task
                    // that AdManager cancelled is therefore skipped, and every playable task is
                    // claimed exactly once.
                    if (futures.get(i).cancel(false)) {
                        due.add(tasks.get(i));
                    }
                }
                // The lists are cleared inside the lock, so tasks scheduled by the tasks run below
                // go into fresh lists and wait for the next runDue.
                tasks.clear();
                futures.clear();
            }
            // The tasks run outside the lock on the test thread, in scheduling order, and the
            // Looper is drained after each one.
            for (Runnable task : due) {
                task.run();
                idle();
            }
        }
    }
}
