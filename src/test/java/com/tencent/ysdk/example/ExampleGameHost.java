/*
 * Drives the example game through Robolectric without any assertions. The init provider starts as
 * it would in a real process, then the activity runs, goes to the background for 90 seconds and
 * comes back.
 */
package com.tencent.ysdk.example;

import com.tencent.ysdk.framework.YSDKInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Plays the host's part for the example game: the process start, the first activity, 90 s in the
 * background and back. Left out of the default test run; see the README for the commands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.ysdk")
public class ExampleGameHost {

    @Test
    public void playTheGame() throws InterruptedException {
        // The provider is set up before the activity, matching Android, which creates providers
        // before the first activity.
        Robolectric.setupContentProvider(YSDKInitProvider.class);
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        idle(5);
        game.pause().stop();
        idle(90);
        game.restart().resume();
        idle(5);
    }

    /**
     * Moves the main looper's clock on, and gives the SDK's background requests real time to answer.
     */
    private static void idle(int seconds) throws InterruptedException {
        // Advances the looper clock by the whole span at once, so delayed tasks fall due without
        // real waiting.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        // The real sleep lets work on other threads finish; the second idle then runs whatever
        // those threads posted back.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
    }
}
