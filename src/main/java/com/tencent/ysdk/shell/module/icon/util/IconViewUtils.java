/*
 * Screen helpers for the floating icon: the full-screen rect and the choice of the nearest edge.
 * The EDGE constants also serve as indexes into the distance array, so their values 0 to 3 must
 * keep this order.
 */
package com.tencent.ysdk.shell.module.icon.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.tencent.ysdk.shell.libware.ui.ViewUtils;

public class IconViewUtils {
    public static final int EDGE_LEFT = 0;
    public static final int EDGE_RIGHT = 1;
    public static final int EDGE_TOP = 2;
    public static final int EDGE_BOTTOM = 3;

    private IconViewUtils() {
    }

    /**
     * The whole screen.
     */
    public static Rect getScreenRect(Context context) {
        return new Rect(0, 0, ViewUtils.getScreenWidth(context), ViewUtils.getScreenHeight(context));
    }

    /**
     * The edge of screenRect, or of the whole screen while it is empty, that is nearest the icon
     * placed at x, y: EDGE_LEFT, EDGE_RIGHT, EDGE_TOP or EDGE_BOTTOM.
     */
    public static int getIconViewEdgeByLocation(View view, int x, int y, Rect screenRect) {
        Rect screen = screenRect;
        if (screen == null || screen.isEmpty()) {
            screen = getScreenRect(view.getContext());
        }
        // Distances are measured from the icon's center, not from its corner.
        int centerX = x + view.getMeasuredWidth() / 2;
        int centerY = y + view.getMeasuredHeight() / 2;
        int[] distances = {centerX - screen.left, screen.right - centerX,
                centerY - screen.top, screen.bottom - centerY};
        // Strict less-than keeps the earlier index on ties, so left beats right, and both beat top
        // and bottom. Example: a 1080x1920 screen with a 144 px icon at 900, 800 gives a center of
        // 972, 872 and distances 972, 108, 872, 1048, so the result is EDGE_RIGHT.
        int edge = EDGE_LEFT;
        for (int i = 1; i < distances.length; i++) {
            if (distances[i] < distances[edge]) {
                edge = i;
            }
        }
        return edge;
    }
}
