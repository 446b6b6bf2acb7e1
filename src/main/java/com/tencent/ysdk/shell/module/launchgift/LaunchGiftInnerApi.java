/*
 * Holds the most recent non-null launch intent in a static field and logs it; a null intent leaves
 * the earlier one in place.
 */
package com.tencent.ysdk.shell.module.launchgift;

import android.content.Intent;

import com.tencent.ysdk.shell.libware.file.Logger;

public class LaunchGiftInnerApi {
    private static final String TAG = "YSDK_LAUNCH_GIFT";
    private static Intent sLaunchIntent;

    private LaunchGiftInnerApi() {
    }

    /**
     * Keeps and logs the intent that started an activity.
     */
    public static void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Replaces any earlier intent, so only the latest one is kept.
        sLaunchIntent = intent;
        Logger.d(TAG, "handleIntent " + sLaunchIntent);
    }
}
