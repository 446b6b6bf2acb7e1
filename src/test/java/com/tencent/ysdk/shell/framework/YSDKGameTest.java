/*
 * Checks that YSDKGame reads the channel, the version name and code, and the screen direction when
 * init is given an activity. It also checks which channel strings count as the default. A second
 * init with an activity whose code path points at a generated zip shows that the channel comes
 * from that zip's comment.
 */
package com.tencent.ysdk.shell.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.ysdk.example.MainActivity;
import com.tencent.ysdk.shell.framework.common.EnumScreenDir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class YSDKGameTest {

    /**
     * The example game, packed with a channel in its APK's comment.
     */
    public static class ChannelGame extends MainActivity {
        static String apk;

        @Override
        public String getPackageCodePath() {
            return apk;
        }
    }

    @Test
    public void gameInfoComesFromTheApkAndTheManifest() throws Exception {
        YSDKSystem.getInstance().setupApplicationContext(RuntimeEnvironment.getApplication());
        YSDKGame game = YSDKGame.getInstance();
        game.init(Robolectric.buildActivity(MainActivity.class).get());
        // With the example package and no channel in its comment, the channel is the eight-zero
        // default; the version and landscape values come from the example manifest.
        assertEquals("00000000", game.getChannelId());
        assertEquals("1.2.0", game.getGameVersionName());
        assertEquals(7, game.getGameVersionCode());
        assertEquals(EnumScreenDir.LANDSCAPE, game.getGameScreenDir());

        File apk = File.createTempFile("game", ".apk");
        // One entry plus the comment "10086" makes a minimal zip; the comment is written when the
        // stream closes, before init reads it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.setComment("10086");
        }
        ChannelGame.apk = apk.getPath();
        // Re-running init on the same singleton replaces the channel read by the first call.
        game.init(Robolectric.buildActivity(ChannelGame.class).get());
        assertEquals("10086", game.getChannelId());
    }

    @Test
    public void onlyAnEmptyOrZeroChannelIsTheDefault() {
        YSDKGame game = YSDKGame.getInstance();
        // Null, empty and "00000000" all count as the default, and any other value, such as
        // "10086", does not.
        assertTrue(game.isDefaultChannel(null));
        assertTrue(game.isDefaultChannel(""));
        assertTrue(game.isDefaultChannel("00000000"));
        assertFalse(game.isDefaultChannel("10086"));
    }
}
