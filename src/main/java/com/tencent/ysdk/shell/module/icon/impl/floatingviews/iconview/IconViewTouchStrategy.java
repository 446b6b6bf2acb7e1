/*
 * Contract between the floating icon and the object that reads its touches. The icon forwards
 * MotionEvents and gets back down, move, up, click and cancel callbacks. Interceptors can be added
 * to correct positions. getScreenRect exposes the rect in use, which callers treat as possibly
 * empty.
 */
package com.tencent.ysdk.shell.module.icon.impl.floatingviews.iconview;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tencent.ysdk.shell.module.icon.impl.floatingviews.notch.IconViewInterceptor;

/**
 * Turns the floating icon's touches into callbacks, correcting its location for the screen.
 */
public interface IconViewTouchStrategy {

    void handleTouchEvent(View view, MotionEvent event);

    void addInterceptor(IconViewInterceptor interceptor);

    void correctLocation(View view, Point position);

    /**
     * Rewrites the given point in place; FloatingIconView reads the point back afterwards.
     */
    void forceCorrectLocation(View view, Point point);

    Rect getScreenRect();

    void setAppNotchSupport(boolean isSupport);

    void setLayoutParams(WindowManager.LayoutParams params);

    /**
     * Implemented by the view being dragged; FloatingIconView writes the x and y it receives
     * straight into its layout params.
     */
    interface IconViewTouchCallback {
        void onTouchDown();

        void onTouchMove(int x, int y);

        /**
         * @param edge the edge the icon is nearest, as IconViewUtils.getIconViewEdgeByLocation
         *             gives it
         */
        void onTouchUp(int x, int y, int edge);

        void onClick(View view);

        void onCancel();
    }
}
