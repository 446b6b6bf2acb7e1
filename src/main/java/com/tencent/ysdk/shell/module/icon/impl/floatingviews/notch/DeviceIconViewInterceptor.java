/*
 * Uses the window's visible display frame as the icon's allowed rect. It applies only when that
 * frame is non-empty and differs from the full screen rect.
 */
package com.tencent.ysdk.shell.module.icon.impl.floatingviews.notch;

import android.app.Activity;
import android.graphics.Rect;

import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.module.icon.util.IconViewUtils;

/**
 * Keeps the icon inside the window's visible display frame, where the device keeps a part of the
 * screen from the game.
 */
public class DeviceIconViewInterceptor extends BaseIconViewInterceptor {

    public DeviceIconViewInterceptor(YSDKSystem system) {
        super(system);
    }

    @Override
    boolean findScreenRect(Activity activity, Rect outRect) {
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        // A frame equal to the whole screen means nothing is held back, so there is nothing to
        // correct.
        return !outRect.isEmpty() && !outRect.equals(IconViewUtils.getScreenRect(activity));
    }
}
