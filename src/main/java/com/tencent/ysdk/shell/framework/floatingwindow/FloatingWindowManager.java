/*
 * Keeps at most one floating icon view at a time. Resume dismisses any earlier view and shows a
 * new one in the given activity; pause dismisses the view and forgets it.
 */
package com.tencent.ysdk.shell.framework.floatingwindow;

import android.app.Activity;

import com.tencent.ysdk.shell.framework.config.Config;
import com.tencent.ysdk.shell.module.icon.impl.floatingviews.iconview.FloatingIconView;

/**
 * Shows the floating icon in the activity in front while the icon switch is on.
 */
public class FloatingWindowManager {
    private static volatile FloatingWindowManager instance;
    private FloatingIconView mIconView;

    private FloatingWindowManager() {
    }

    public static FloatingWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatingWindowManager.class) {
                if (instance == null) {
                    instance = new FloatingWindowManager();
                }
            }
        }
        return instance;
    }

    public void onResume(Activity activity) {
        // When the switch is off or the key is absent, resume does nothing and leaves any current
        // icon in place.
        if (!Config.isSwitchEnabled(Config.KEY_ICON_SWITCH, false)) {
            return;
        }
        // Dismissing first keeps two icons from stacking when resume runs twice without a pause.
        onPause(activity);
        mIconView = new FloatingIconView(activity);
        mIconView.show();
    }

    public void onPause(Activity activity) {
        if (mIconView != null) {
            mIconView.dismiss();
            mIconView = null;
        }
    }
}
