/*
 * Checks the SDK's session and play-time rules over a scripted app lifetime against the stub
 * backend, with time taken from Robolectric's looper clock. It covers a cold start and a 30 s
 * absence after which the session id is still empty. It checks that play time grows only in front.
 * A 10 minute absence opens a session reported as a warm launch, and a later 60 s absence starts
 * yet another session.
 */
package com.tencent.ysdk.shell.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.tencent.ysdk.StubBackend;
import com.tencent.ysdk.example.MainActivity;
import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.shell.module.antiaddiction.AntiAddictionApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.ysdk")
public class ForegroundTest {

    private static void idleSeconds(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void warmLaunchAfterAMinuteAwayAndPlayTimeOnlyInFront() throws Exception {
        // An empty JSON object, so no cloud settings are laid over the local ones.
        StubBackend.start("{}");
        Robolectric.setupContentProvider(YSDKInitProvider.class);
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        // 300 looper seconds is exactly one UserDurationTask period.
        idleSeconds(300);
        StubBackend.awaitRequest("\"launchType\":\"cold\"");
        // the duration task has run once in the foreground
        assertEquals(300, AntiAddictionApi.getInstance().getGameDuration());

        game.pause().stop();
        idleSeconds(30);
        game.restart().resume();
        // After only 30 s away, no session id is set yet.
        assertEquals("", YSDKLifeCycle.getSessionId());

        idleSeconds(10);
        game.pause().stop();
        // The 10 s spent in front are counted: 300 + 10 = 310.
        assertEquals(310, AntiAddictionApi.getInstance().getGameDuration());
        idleSeconds(600);
        // 600 s in the background add nothing.
        assertEquals(310, AntiAddictionApi.getInstance().getGameDuration());

        // Captured before resume; the test expects it to equal the session start time because the
        // looper clock doesn't move during resume.
        long back = ShadowSystem.currentTimeMillis();
        game.restart().resume();
        String session = YSDKLifeCycle.getSessionId();
        assertEquals(32, session.length());
        // Empty, because no session id existed before this one.
        assertEquals("", YSDKLifeCycle.getLastSessionId());
        assertEquals(String.valueOf(back), YSDKLifeCycle.getSessionStartTime());
        // The warm-launch report is the new session's first event, so its sequenceId is 1; the
        // trailing comma stops a match on 10 or 11.
        StubBackend.awaitRequest("\"launchType\":\"warm\"", "\"sessionId\":\"" + session + "\"", "\"sequenceId\":1,");

        game.pause().stop();
        idleSeconds(60);
        game.restart().resume();
        // A 60 s absence starts another session and moves the previous id into lastSessionId.
        assertNotEquals(session, YSDKLifeCycle.getSessionId());
        assertEquals(session, YSDKLifeCycle.getLastSessionId());
    }
}
