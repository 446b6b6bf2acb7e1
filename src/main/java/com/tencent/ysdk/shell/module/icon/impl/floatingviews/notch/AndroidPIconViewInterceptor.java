/*
 * Uses the safe area of the window's DisplayCutout as the icon's allowed rect, on API 28 and
 * later. It returns false on older systems, before the window has insets, or when there is no
 * cutout, and the base class then leaves the point alone.
 */
package com.tencent.ysdk.shell.module.icon.impl.floatingviews.notch;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.libware.ui.ViewUtils;

/**
 * From Android 9 (API 28): keeps the icon clear of the window's display cutout.
 */
public class AndroidPIconViewInterceptor extends BaseIconViewInterceptor {

    public AndroidPIconViewInterceptor(YSDKSystem system) {
        super(system);
    }

    @Override
    boolean findScreenRect(Activity activity, Rect outRect) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // getRootWindowInsets returns null until the decor view is attached, so a call made that
        // early finds nothing.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return false;
        }
        // The safe insets shrink the screen from each side. For example, a 1080x2340 screen with a
        // 100 px top inset gives the rect 0, 100, 1080, 2340.
        outRect.set(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                ViewUtils.getScreenWidth(activity) - cutout.getSafeInsetRight(),
                ViewUtils.getScreenHeight(activity) - cutout.getSafeInsetBottom());
        return true;
    }
}
