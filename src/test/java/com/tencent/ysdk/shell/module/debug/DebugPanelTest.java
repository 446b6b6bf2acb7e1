/*
 * Launches the example game and waits for the debug icon to appear in its window manager. It opens
 * the config panel from the icon and clicks its buttons by label, then checks the clipboard, the
 * domain each button sets, and that Close and closeDebugIconView remove their views. find looks up
 * a view by type among the window's views, and click presses a button on the panel.
 */
package com.tencent.ysdk.shell.module.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.ysdk.StubBackend;
import com.tencent.ysdk.example.MainActivity;
import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.module.debug.view.DebugConfigView;
import com.tencent.ysdk.shell.module.debug.view.DebugIconView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {
    /**
     * The shadow of the game's window manager, set in the test before find is used.
     */
    private ShadowWindowManagerImpl windows;

    private <T extends View> T find(Class<T> type) {
        // The first view of the type among those added to the window, or null when none is
        // showing.
        return windows.getViews().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /**
     * Clicks every direct child Button whose text equals the label; buttons nested in inner groups
     * are not reached.
     */
    private static void click(ViewGroup panel, String text) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                child.performClick();
            }
        }
    }

    @Test
    public void theDebugIconOpensAPanelThatCopiesInfoAndSwitchesTheDomain() throws Exception {
        StubBackend.start("{}");
        Robolectric.setupContentProvider(YSDKInitProvider.class);
        Activity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        windows = Shadow.extract(game.getWindowManager());
        // After two seconds there is no icon yet; one more second brings it, so it appears between
        // two and three seconds after launch.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(find(DebugIconView.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Clicking the icon adds the config panel as a view of its own in the same window manager.
        find(DebugIconView.class).performClick();
        DebugConfigView panel = find(DebugConfigView.class);

        click(panel, "Copy");
        ClipboardManager clipboard = game.getSystemService(ClipboardManager.class);
        // Copy puts exactly the text of getDebugInfo on the clipboard as its first item.
        assertEquals(DebugViewManager.getInstance().getDebugInfo(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(panel, "Test domain");
        assertEquals("https://api-test.example", YSDKSystem.getInstance().getDomain());
        click(panel, "Formal domain");
        assertEquals("https://api.example", YSDKSystem.getInstance().getDomain());
        click(panel, "Clear config");
        // Clear config sets the domain back to the local address the backend listens on.
        assertEquals("http://127.0.0.1:18765", YSDKSystem.getInstance().getDomain());
        click(panel, "Close");
        assertNull(find(DebugConfigView.class));

        // Closing the icon directly removes it even after the panel was closed.
        DebugViewManager.getInstance().closeDebugIconView();
        assertNull(find(DebugIconView.class));
    }
}
