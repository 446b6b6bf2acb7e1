/*
 * Checks WakeUpTaskParameter.needWakeUp on combinations of the open flag, the installed store's
 * version and the last wake-up record. needWakeUp builds each case with the other constructor
 * arguments fixed at 2, 1 and 100.
 */
package com.tencent.ysdk.shell.module.cloud;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;

import com.tencent.ysdk.shell.module.cloud.tasks.wakeup.LastWakeUpInfo;
import com.tencent.ysdk.shell.module.cloud.tasks.wakeup.WakeUpTaskParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WakeUpTaskParameterTest {
    /**
     * One day in milliseconds, used to place a wake-up two days back.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;

    private static boolean needWakeUp(boolean isOpen, long storeVersion, LastWakeUpInfo last) {
        // A version of 0 or less leaves the PackageInfo null, which stands for no store installed.
        PackageInfo store = null;
        if (storeVersion > 0) {
            store = new PackageInfo();
            store.setLongVersionCode(storeVersion);
        }
        return new WakeUpTaskParameter(isOpen, 2, 1, 100, store, last).needWakeUp();
    }

    @Test
    public void theStoreIsWokenOnlyWhenEveryCheckPasses() {
        long now = System.currentTimeMillis();
        assertTrue(needWakeUp(true, 100, null));
        // A wake-up just now with count 1 still passes, count 2 does not, and one two days old
        // passes even with count 5.
        assertTrue(needWakeUp(true, 100, new LastWakeUpInfo(now, 1)));
        assertFalse(needWakeUp(true, 100, new LastWakeUpInfo(now, 2)));
        assertTrue(needWakeUp(true, 100, new LastWakeUpInfo(now - 2 * DAY, 5)));
        assertFalse(needWakeUp(false, 100, null));
        assertFalse(needWakeUp(true, 0, null));
        // Version 99 fails while 100 passes.
        assertFalse(needWakeUp(true, 99, null));
    }
}
