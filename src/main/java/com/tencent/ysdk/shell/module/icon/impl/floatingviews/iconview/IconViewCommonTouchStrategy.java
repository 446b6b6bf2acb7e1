/*
 * Turns raw touch events on a floating icon into click, drag, release and cancel callbacks. An
 * accepted down opens a click window that lasts the platform tap timeout, and starts a one-second
 * throttle that drops further downs. The first move more than 12 pixels from the down point closes
 * both and reports a new position: the current layoutParams plus the finger's delta. An up reports
 * a click while the window is open. Otherwise it reports the final position, with the edge from
 * IconViewUtils, after corner clamping. setLayoutParams must be called before a drag or release is
 * handled, since both read layoutParams.
 */
package com.tencent.ysdk.shell.module.icon.impl.floatingviews.iconview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.tencent.ysdk.shell.libware.file.Logger;
import com.tencent.ysdk.shell.libware.ui.ViewUtils;
import com.tencent.ysdk.shell.module.icon.impl.floatingviews.notch.IconViewInterceptor;
import com.tencent.ysdk.shell.module.icon.util.IconViewUtils;

import java.util.ArrayList;
import java.util.List;

public class IconViewCommonTouchStrategy implements IconViewTouchStrategy {

    private static final String TAG = "IconViewCommonTouchStrategy";
    /**
     * Handler message codes; they only need to differ from each other.
     */
    private static final int CLICK_CALLBACK = 21 << 10;
    private static final int THROTTLE_CALLBACK = 42 << 10;
    /**
     * A press counts as a click only if it is released before this platform tap timeout clears
     * mIsClick.
     */
    private static final long CLICK_TIME_OUT = ViewConfiguration.getTapTimeout();
    private static final long THROTTLE_TIME_OUT = 1000;
    /**
     * Measured in raw screen pixels against the down point, on each axis separately.
     */
    private static final int MIN_MOVE_DISTANCE = 12;
    /**
     * Static, so setting it through any instance changes the behaviour of every strategy.
     */
    private static boolean sIsAppNotchSupport = false;

    /**
     * Tried in insertion order; the first one that corrects a position wins.
     */
    private List<IconViewInterceptor> mInterceptor = new ArrayList<>();

    private Point mLocation = new Point();
    /**
     * Starts empty and is replaced only by a correcting interceptor's rect.
     */
    private Rect mScreenRect = new Rect();

    private float xDownInScreen;
    private float yDownInScreen;
    private float xInScreen;
    private float yInScreen;
    /**
     * Despite the name, these hold the raw position of the down or the last handled move, from
     * which each delta is measured.
     */
    private float xInView;
    private float yInView;

    private boolean mIsClickConsumed;
    private boolean mIsClick;
    private boolean mIsThrottle;

    private WindowManager.LayoutParams layoutParams;
    private Context mContext;
    private IconViewTouchCallback mCallback;

    /**
     * Runs on the main looper; each delayed message only clears its flag: CLICK_CALLBACK ends the
     * click window and THROTTLE_CALLBACK lets the next down through.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLICK_CALLBACK:
                    mIsClick = false;
                    break;
                case THROTTLE_CALLBACK:
                    mIsThrottle = false;
                    break;
                default:
                    break;
            }
        }
    };

    public IconViewCommonTouchStrategy(Context context, IconViewTouchCallback callback) {
        mContext = context;
        mCallback = callback;
    }


    @Override
    public void handleTouchEvent(View view, MotionEvent event) {
        // Read for every action before dispatch, so the move threshold and the offset math see the
        // current event.
        xInScreen = event.getRawX();
        yInScreen = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The whole down is skipped, so the following move and up run on the flags left by
                // the previous gesture.
                if (mIsThrottle) {
                    Logger.d(TAG, "isThrottle");
                    return;
                }
                handleActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with a down at (100,100), a move to (110,105) is ignored, while a
                // move to (113,100) is handled.
                if (needUpdateViewPosition()) {
                    handleActionMove(view, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release handling runs only when this up is not taken as a click.
                if (!handleActionClick(view)) {
                    handleActionUp(view);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mCallback != null) {
                    mCallback.onCancel();
                }
                break;
        }
    }

    private void handleActionDown(MotionEvent event) {
        // Every accepted down starts a fresh click candidate and arms the throttle.
        mIsClick = true;
        mIsClickConsumed = false;
        mIsThrottle = true;

        mHandler.sendEmptyMessageDelayed(CLICK_CALLBACK, CLICK_TIME_OUT);
        mHandler.sendEmptyMessageDelayed(THROTTLE_CALLBACK, THROTTLE_TIME_OUT);

        if (mCallback != null) {
            mCallback.onTouchDown();
        }

        xInView = event.getRawX();
        yInView = event.getRawY();
        xDownInScreen = event.getRawX();
        yDownInScreen = event.getRawY();
    }

    private void handleActionMove(View view, MotionEvent event) {
        // The first handled move ends the click and lifts the throttle early, so a new down after
        // a drag is accepted at once.
        if (mIsClick) {
            mIsClick = false;
            mIsThrottle = false;
            mHandler.removeMessages(CLICK_CALLBACK);
            mHandler.removeMessages(THROTTLE_CALLBACK);
        }
        if (mCallback != null) {
            // Example: layoutParams.x is 50, the previous raw x is 200 and the current raw x is
            // 230, giving mLocation.x = 80; xInView then becomes 230.
            int xPositionOffset = (int) (xInScreen - xInView);
            int yPositionOffset = (int) (yInScreen - yInView);
            mLocation.x = layoutParams.x + xPositionOffset;
            mLocation.y = layoutParams.y + yPositionOffset;
            xInView = event.getRawX();
            yInView = event.getRawY();
            // Interceptors may adjust mLocation in place before it is reported.
            correctLocation(view, mLocation);
            mCallback.onTouchMove(mLocation.x, mLocation.y);
        }
    }

    private boolean handleActionClick(View view) {
        if (mIsClick) {
            // A second up inside the same window returns true without another onClick; only the
            // next accepted down resets mIsClickConsumed.
            if (mIsClickConsumed) {
                return true;
            }
            mIsClickConsumed = true;
            // Only the timer is removed; mIsClick stays true after the click.
            mHandler.removeMessages(CLICK_CALLBACK);
            if (mCallback != null) {
                mCallback.onClick(view);
            }
            return true;
        }
        return false;
    }

    private void handleActionUp(View view) {
        if (mCallback != null) {
            // xInView is not updated here because the gesture ends; the delta is measured from the
            // last handled move.
            int xPositionOffset = (int) (xInScreen - xInView);
            int yPositionOffset = (int) (yInScreen - yInView);
            mLocation.x = layoutParams.x + xPositionOffset;
            mLocation.y = layoutParams.y + yPositionOffset;
            correctLocation(view, mLocation);
            // Uses the current screen rect, which stays empty if no interceptor has corrected a
            // position.
            int edge = IconViewUtils.getIconViewEdgeByLocation(view, mLocation.x, mLocation.y, getScreenRect());
            Logger.d(TAG, "edge : " + edge);
            correctLocationIfCorners(edge, view, mLocation);
            mCallback.onTouchUp(mLocation.x, mLocation.y, edge);
        }
    }

    // edge is the value returned by IconViewUtils.getIconViewEdgeByLocation
    private void correctLocationIfCorners(int edge, View view, Point outLocation) {
        // EDGE_RIGHT clamps only y to the screen. EDGE_BOTTOM clamps only x to the screen. EDGE_TOP
        // and all other values clamp y to the screen and x at zero.
        final int screenWidth = ViewUtils.getScreenWidth(mContext);
        final int screenHeight = ViewUtils.getScreenHeight(mContext);

        switch (edge) {
            case IconViewUtils.EDGE_RIGHT:
                if (outLocation.y < 0) {
                    outLocation.y = 0;
                } else if (outLocation.y > (screenHeight - view.getMeasuredHeight())) {
                    outLocation.y = screenHeight - view.getMeasuredHeight();
                }
                break;
            case IconViewUtils.EDGE_BOTTOM:
                if (outLocation.x > (screenWidth - view.getMeasuredWidth())) {
                    outLocation.x = screenWidth - view.getMeasuredWidth();
                    return;
                }
                if (outLocation.x < 0) {
                    outLocation.x = 0;
                }
                break;
            case IconViewUtils.EDGE_TOP:
                if (outLocation.x < 0) {
                    outLocation.x = 0;
                }
                if (outLocation.y < 0) {
                    outLocation.y = 0;
                }
                // fall through
            default:
                // Example: with screenHeight 1920 and measured height 120, y = 1850 becomes 1800
                // and y = -5 becomes 0.
                if (outLocation.y < 0) {
                    outLocation.y = 0;
                } else if (outLocation.y > (screenHeight - view.getMeasuredHeight())) {
                    outLocation.y = screenHeight - view.getMeasuredHeight();
                }
                if (outLocation.x < 0) {
                    outLocation.x = 0;
                }
                break;
        }
    }

    private boolean needUpdateViewPosition() {
        // Strict comparison, so a move of exactly 12 pixels still counts as stationary.
        return Math.abs(xInScreen - xDownInScreen) > MIN_MOVE_DISTANCE || Math.abs(yInScreen - yDownInScreen) > MIN_MOVE_DISTANCE;
    }

    private void correctLocation(View view, Point position, boolean isForce) {
        // Without notch support, positions pass through unchanged and mScreenRect keeps its last
        // value.
        if (!sIsAppNotchSupport) {
            Logger.d(TAG, "app not support notch");
            return;
        }
        for (IconViewInterceptor interceptor : mInterceptor) {
            // Later interceptors are not consulted once one reports a correction.
            if (interceptor.correctLocation(view, position, isForce)) {
                mScreenRect = interceptor.getScreenRect();
                break;
            }
        }
    }

    @Override
    public void addInterceptor(IconViewInterceptor interceptor) {
        // Duplicates are not checked; insertion order sets priority.
        this.mInterceptor.add(interceptor);
    }

    @Override
    public void correctLocation(View view, Point position) {
        // isForce is passed to the interceptors, which decide what it changes.
        correctLocation(view, position, false);
    }

    @Override
    public void forceCorrectLocation(View view, Point point) {
        correctLocation(view, point, true);
    }

    @Override
    public Rect getScreenRect() {
        // Returns the held Rect instance itself, so callers see later replacements only by calling
        // again.
        return mScreenRect;
    }

    @Override
    public void setAppNotchSupport(boolean isSupport) {
        IconViewCommonTouchStrategy.sIsAppNotchSupport = isSupport;
    }

    @Override
    public void setLayoutParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

}
