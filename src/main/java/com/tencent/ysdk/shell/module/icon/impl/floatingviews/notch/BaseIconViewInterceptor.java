/*
 * Holds the clamping shared by the interceptors: a subclass only fills a rect from the current
 * activity, and this class keeps the icon's whole box inside it. The rect field is reused across
 * calls. getScreenRect therefore returns whatever findScreenRect wrote last, including a rect
 * written by a call that then returned false.
 */
package com.tencent.ysdk.shell.module.icon.impl.floatingviews.notch;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.tencent.ysdk.shell.framework.YSDKSystem;

/**
 * Moves the icon inside the rect that a subclass finds in the current activity's window.
 */
abstract class BaseIconViewInterceptor implements IconViewInterceptor {
    private final YSDKSystem mSystem;
    private final Rect mScreenRect = new Rect();

    BaseIconViewInterceptor(YSDKSystem system) {
        mSystem = system;
    }

    /**
     * Sets outRect to where the icon may be, or returns false when nothing needs correcting.
     */
    abstract boolean findScreenRect(Activity activity, Rect outRect);

    @Override
    public boolean correctLocation(View view, Point point, boolean isForce) {
        Activity activity = mSystem.getActivity();
        // isForce is not read here, so forced and normal corrections clamp the same way.
        if (activity == null || activity.getWindow() == null || !findScreenRect(activity, mScreenRect)) {
            return false;
        }
        // Keeps the icon's far edge inside the rect. With left 0, right 1080 and a 144 px icon, x
        // of 1000 becomes 936 and x of -20 becomes 0. If the rect is narrower than the icon, left
        // wins.
        point.x = Math.max(mScreenRect.left, Math.min(point.x, mScreenRect.right - view.getMeasuredWidth()));
        point.y = Math.max(mScreenRect.top, Math.min(point.y, mScreenRect.bottom - view.getMeasuredHeight()));
        return true;
    }

    @Override
    public Rect getScreenRect() {
        // Returns a copy, so callers can't change the rect that the next correction reuses.
        return new Rect(mScreenRect);
    }
}
