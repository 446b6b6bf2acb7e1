/*
 * Checks the floating icon in the game and its touch strategy. In the game, a tap logs a click and
 * a drag snaps the icon to the nearest side, and its place is saved per open id and restored on
 * resume. The icon is hidden outside the main activity or when its switch is off, and held inside
 * a shorter visible display. Recorder and iconFor drive IconViewCommonTouchStrategy alone, so
 * clicks, repeated downs and release clamping can be checked without the game. The last test
 * checks IconViewStorageHelper's defaults and its separate state for each open id. The screen is
 * 320 by 470 and the icon 48 px throughout.
 */
package com.tencent.ysdk.shell.module.icon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tencent.ysdk.StubBackend;
import com.tencent.ysdk.example.MainActivity;
import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.framework.config.Config;
import com.tencent.ysdk.shell.framework.config.ConfigManager;
import com.tencent.ysdk.shell.module.icon.impl.floatingviews.iconview.FloatingIconView;
import com.tencent.ysdk.shell.module.icon.impl.floatingviews.iconview.IconViewCommonTouchStrategy;
import com.tencent.ysdk.shell.module.icon.impl.floatingviews.iconview.IconViewStorageHelper;
import com.tencent.ysdk.shell.module.icon.impl.floatingviews.iconview.IconViewTouchStrategy;
import com.tencent.ysdk.shell.module.user.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FloatingIconTest {
    /**
     * Set from the game's window manager before icon is called.
     */
    private ShadowWindowManagerImpl windows;

    /**
     * The first FloatingIconView among the window's views, or null when the icon is hidden.
     */
    private FloatingIconView icon() {
        return windows.getViews().stream().filter(v -> v instanceof FloatingIconView)
                .map(v -> (FloatingIconView) v).findFirst().orElse(null);
    }

    /**
     * Every event has down and event time 0, so a time gap between touches can come only from
     * idling the looper.
     */
    private static void touch(View view, int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * The down is always at 0,0, so the move's coordinates are also the distance moved.
     */
    private static void drag(View view, int toX, int toY) {
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /**
     * The icon's place is the x and y of its window layout params.
     */
    private static int[] place(FloatingIconView icon) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) icon.getLayoutParams();
        return new int[]{params.x, params.y};
    }

    @Test
    public void theIconShowsInTheMainActivityAndKeepsItsPlace() throws Exception {
        // The saved place is kept under this open id, so the user is signed in before the game
        // starts.
        UserLoginRet signedIn = new UserLoginRet();
        signedIn.open_id = "openA";
        UserApi.getInstance().setLoginRecord(signedIn);
        StubBackend.start("{}");
        Robolectric.setupContentProvider(YSDKInitProvider.class);
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        windows = Shadow.extract(game.get().getWindowManager());

        touch(icon(), MotionEvent.ACTION_DOWN, 100, 100);
        touch(icon(), MotionEvent.ACTION_UP, 100, 100);
        assertTrue(ShadowLog.getLogsForTag("FloatingIconView").stream().anyMatch(l -> l.msg.contains("clicked")));
        // The next drag's down comes more than a second after this tap, so it is not ignored as a
        // repeat.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // the 320x470 screen's nearest edge is the right one: the 48 px icon snaps to x 272
        drag(icon(), 190, 290);
        assertArrayEquals(new int[]{272, 290}, place(icon()));
        // Only y is checked in storage, read back for openA.
        assertEquals(290, IconViewStorageHelper.getLocationYFromStorage("openA"));
        game.pause().resume();
        assertArrayEquals(new int[]{272, 290}, place(icon()));

        game.pause();
        // Starting another activity while the game is paused leaves no icon, since another
        // activity is now in front.
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(icon());
        ConfigManager.getInstance().setConfig(Config.KEY_ICON_SWITCH, "false");
        // With the switch off, even the main activity's resume brings no icon back.
        game.resume();
        assertNull(icon());

        // the game's window shows only the top 400 px: the icon is kept inside them
        ConfigManager.getInstance().setConfig(Config.KEY_ICON_SWITCH, "true");
        ConfigManager.getInstance().setConfig(Config.YSDK_ICON_NOTCH_SUPPORT_STATUS, "1");
        ((ShadowDisplay) Shadow.extract(ShadowDisplay.getDefaultDisplay())).setHeight(400);
        // The resume after the display shrinks to 400 px puts the icon back under the new limits.
        game.pause().resume();
        drag(icon(), -172, 150);
        // From 272,290 the move of -172,150 lands at 100,440, and y is held at 352, which is 400
        // less the 48 px icon.
        assertArrayEquals(new int[]{100, 352}, place(icon()));
    }

    /**
     * Records the strategy's callbacks, and follows the moves as the icon does.
     */
    private static class Recorder implements IconViewTouchStrategy.IconViewTouchCallback {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        /**
         * Downs, clicks and releases as text in order; moves and cancels add nothing.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onTouchDown() {
            calls.add("down");
        }

        @Override
        public void onTouchMove(int x, int y) {
            params.x = x;
            params.y = y;
        }

        @Override
        public void onTouchUp(int x, int y, int edge) {
            calls.add(x + "," + y + " edge " + edge);
            // Zeroing on release makes every drag start from 0,0, so each expected release below
            // is the raw target after clamping.
            params.x = 0;
            params.y = 0;
        }

        @Override
        public void onClick(View view) {
            calls.add("click");
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * A 48 px view whose touches go to a strategy that reports to the recorder.
     */
    private static View iconFor(Recorder recorder) {
        // The strategy and the recorder share recorder.params, so each move the recorder writes is
        // the position the strategy reads next.
        IconViewCommonTouchStrategy strategy = new IconViewCommonTouchStrategy(RuntimeEnvironment.getApplication(), recorder);
        strategy.setLayoutParams(recorder.params);
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                strategy.handleTouchEvent(this, event);
                return true;
            }
        };
        // Measured at exactly 48 by 48 px; the 272 and 422 expected below are 320 and 470 less
        // these 48 px.
        view.measure(View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        return view;
    }

    @Test
    public void aSecondDownWithinASecondIsIgnoredAndASmallMoveIsStillAClick() {
        Recorder recorder = new Recorder();
        View view = iconFor(recorder);
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        // A move of 12 px each way still ends as a click, and onTouchUp is not called.
        touch(view, MotionEvent.ACTION_MOVE, 62, 38);
        touch(view, MotionEvent.ACTION_UP, 62, 38);
        // This down, sent right after the click, is dropped, and the one after a second of idling
        // is recorded.
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        assertEquals(List.of("down", "click", "down"), recorder.calls);
    }

    @Test
    public void aReleaseOffScreenIsClampedByItsEdge() {
        Recorder recorder = new Recorder();
        View view = iconFor(recorder);
        drag(view, -100, 200);
        drag(view, 400, 500);
        drag(view, 290, 600);
        drag(view, -30, -100);
        // Each drag starts at 0,0. The target -100,200 comes back as x 0, 500 as y 422, 290 as x
        // 272, and -30,-100 as 0,0.
        assertEquals(List.of("down", "0,200 edge 0", "down", "400,422 edge 1",
                "down", "272,600 edge 3", "down", "0,0 edge 2"), recorder.calls);
    }

    @Test
    public void iconStateIsKeptPerOpenId() {
        YSDKSystem.getInstance().setupApplicationContext(RuntimeEnvironment.getApplication());
        // Before anything is saved, the location reads -1, the close count 0 and the tip mode -1.
        assertEquals(-1, IconViewStorageHelper.getLocationXFromStorage("openB"));
        assertEquals(0, IconViewStorageHelper.getIconCloseCount("openB"));
        assertEquals(-1, IconViewStorageHelper.getIconCloseTipMode("openB"));
        IconViewStorageHelper.updateIconViewLocation("openB", 5, 6);
        IconViewStorageHelper.saveIconCloseCount("openB", 2);
        IconViewStorageHelper.saveIconTipsMode("openB", 1);
        assertEquals(5, IconViewStorageHelper.getLocationXFromStorage("openB"));
        assertEquals(6, IconViewStorageHelper.getLocationYFromStorage("openB"));
        assertEquals(2, IconViewStorageHelper.getIconCloseCount("openB"));
        assertEquals(1, IconViewStorageHelper.getIconCloseTipMode("openB"));
        // openC keeps the defaults after openB's values were saved.
        assertEquals(-1, IconViewStorageHelper.getLocationXFromStorage("openC"));
        assertEquals(0, IconViewStorageHelper.getIconCloseCount("openC"));
    }
}
