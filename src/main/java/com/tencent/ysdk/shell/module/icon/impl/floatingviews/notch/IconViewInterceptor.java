/*
 * correctLocation rewrites the given point in place and reports whether it applied, and
 * getScreenRect gives the rect the point was kept within.
 */
package com.tencent.ysdk.shell.module.icon.impl.floatingviews.notch;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * Keeps the floating icon in the part of the screen that the game's window can show.
 */
public interface IconViewInterceptor {
    /**
     * @return whether this interceptor applies and has put point inside getScreenRect()
     */
    boolean correctLocation(View view, Point point, boolean isForce);

    Rect getScreenRect();
}
