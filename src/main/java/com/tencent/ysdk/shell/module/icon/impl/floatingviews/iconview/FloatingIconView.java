/*
 * Shows the floating icon as a fixed-size TextView in the activity's window and moves it by
 * rewriting its WindowManager layout params. Touches go to IconViewTouchStrategy, which calls back
 * here. Moves follow the finger. On release the icon snaps to the edge the strategy reports, and
 * the spot is saved under the account's open id. show restores that spot, after the strategy has
 * corrected it, before adding the view.
 */
package com.tencent.ysdk.shell.module.icon.impl.floatingviews.iconview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.framework.config.Config;
import com.tencent.ysdk.shell.libware.file.Logger;
import com.tencent.ysdk.shell.module.icon.util.IconViewUtils;
import com.tencent.ysdk.shell.module.user.UserApi;

/**
 * The floating icon over the game: a plain round placeholder with a word on it. It can be dragged,
 * snaps to the nearest screen edge and keeps its place for the signed-in account.
 */
public class FloatingIconView extends TextView implements IconViewTouchStrategy.IconViewTouchCallback {
    private static final String TAG = "FloatingIconView";
    private static final int SIZE_DP = 48;

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final IconViewTouchStrategy mTouchStrategy;
    private final String mOpenId;

    public FloatingIconView(Activity activity) {
        super(activity);
        mWindowManager = activity.getWindowManager();
        // Read once at construction, so the saved spot belongs to the account that was signed in
        // when the icon was built.
        mOpenId = UserApi.getInstance().getLoginRecord().open_id;
        setText("YSDK");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xFF1565C0);
        setBackground(shape);

        // Converts 48 dp to pixels; at density 3.0 the icon is 144 px square.
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        // Measuring up front sets getMeasuredWidth and getMeasuredHeight before the first layout.
        // Edge snapping and location clamping both depend on them.
        measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        mParams.width = size;
        mParams.height = size;
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.format = PixelFormat.TRANSLUCENT;
        // TOP|LEFT gravity makes x and y offsets from the top left corner, the same frame that the
        // saved coordinates and the screen rects use.
        mParams.gravity = Gravity.TOP | Gravity.LEFT;

        mTouchStrategy = IconViewTouchStrategyFactory.getCommonTouchStrategy(YSDKSystem.getInstance(), this);
        mTouchStrategy.setLayoutParams(mParams);
        // Notch handling is on only when the config holds the OPEN value; when nothing is set, the
        // DEFAULT constant decides.
        mTouchStrategy.setAppNotchSupport(Config.YSDK_ICON_NOTCH_SUPPORT_STATUS_OPEN.equals(Config.readConfig(
                Config.YSDK_ICON_NOTCH_SUPPORT_STATUS, Config.YSDK_ICON_NOTCH_SUPPORT_STATUS_DEFAULT)));
    }

    /**
     * Adds the icon where it was left, or at the top left corner when no place is kept.
     */
    public void show() {
        // Negative stored coordinates are clamped to 0 before the strategy corrects the point in
        // place.
        Point location = new Point(Math.max(IconViewStorageHelper.getLocationXFromStorage(mOpenId), 0),
                Math.max(IconViewStorageHelper.getLocationYFromStorage(mOpenId), 0));
        mTouchStrategy.forceCorrectLocation(this, location);
        mParams.x = location.x;
        mParams.y = location.y;
        mWindowManager.addView(this, mParams);
    }

    public void dismiss() {
        mWindowManager.removeView(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchStrategy.handleTouchEvent(this, event);
        // Returning true claims every touch, so the strategy sees the whole down, move and up
        // sequence.
        return true;
    }

    @Override
    public void onTouchDown() {
    }

    @Override
    public void onTouchMove(int x, int y) {
        moveTo(x, y);
    }

    @Override
    public void onTouchUp(int x, int y, int edge) {
        // Snaps within the strategy's rect when it has one, and within the whole screen otherwise.
        Rect screen = mTouchStrategy.getScreenRect();
        if (screen.isEmpty()) {
            screen = IconViewUtils.getScreenRect(getContext());
        }
        // Only one axis snaps. For example, EDGE_RIGHT on a 1080 px wide screen with a 144 px icon
        // sets x to 936 and keeps y as it was.
        switch (edge) {
            case IconViewUtils.EDGE_LEFT:
                x = screen.left;
                break;
            case IconViewUtils.EDGE_RIGHT:
                x = screen.right - getMeasuredWidth();
                break;
            case IconViewUtils.EDGE_TOP:
                y = screen.top;
                break;
            // EDGE_BOTTOM, and any value not matched above, lands here.
            default:
                y = screen.bottom - getMeasuredHeight();
                break;
        }
        moveTo(x, y);
        // Saved after snapping, so show later restores the snapped spot rather than the raw drop
        // point.
        IconViewStorageHelper.updateIconViewLocation(mOpenId, x, y);
    }

    @Override
    public void onClick(View view) {
        Logger.d(TAG, "floating icon clicked");
    }

    @Override
    public void onCancel() {
    }

    private void moveTo(int x, int y) {
        mParams.x = x;
        mParams.y = y;
        // The view must be attached here, because WindowManager.updateViewLayout throws for a view
        // it does not hold.
        mWindowManager.updateViewLayout(this, mParams);
    }
}
