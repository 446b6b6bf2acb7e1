/*
 * Starts the example game cold against the local backend, first through the init provider and then
 * through its main activity. It checks that the launch event (type cold) and the provider-create
 * event are reported. It also checks that the doctor log warns about the missing main-activity
 * setting and, on a later resume, about a main-activity name that is not an activity.
 */
package com.tencent.ysdk.shell.framework;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.ysdk.StubBackend;
import com.tencent.ysdk.example.MainActivity;
import com.tencent.ysdk.framework.YSDKInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * True when any line logged under the doctor tag contains the text; earlier lines of the test
     * count too.
     */
    private static boolean doctorSaid(String text) {
        return ShadowLog.getLogsForTag("YSDK_DOCTOR").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void coldLaunchIsReportedAndABadMainActivityIsLoggedOnResume() throws Exception {
        StubBackend.start("{}");
        // A game whose manifest declares no meta-data at all.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.tencent.ysdk.example").applicationInfo.metaData = null;
        // The provider alone sets up the application context before any activity exists, as the
        // next assert shows.
        Robolectric.setupContentProvider(YSDKInitProvider.class);
        assertTrue(YSDKSystem.getInstance().getApplicationContext() != null);
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(YSDKSystem.getInstance().isInit());
        // Runs main-thread work due within a second so the launch report goes out; awaitRequest
        // then waits for a request that holds every given fragment.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StubBackend.awaitRequest("\"event\":\"YSDK_System_Launch\"", "\"launchType\":\"cold\"");
        StubBackend.awaitRequest("\"event\":\"YSDK_InitProvider_Create\"");

        assertTrue(doctorSaid("MAIN_ACTIVITY属性"));
        // java.lang.String exists but is no activity, so the check on resume logs that name.
        YSDKSystem.getInstance().setMainActivity("java.lang.String");
        game.pause().resume();
        assertTrue(doctorSaid("java.lang.String 是否是项目中的activity"));
    }
}
