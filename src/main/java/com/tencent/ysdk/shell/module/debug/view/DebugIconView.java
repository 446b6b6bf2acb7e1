/*
 * A button added straight to DebugViewManager's window manager and pinned to the top right corner;
 * a tap asks the manager to show the panel. show and close both check getParent, so they can be
 * called repeatedly without adding the view twice or removing a view that is not attached.
 */
package com.tencent.ysdk.shell.module.debug.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.tencent.ysdk.shell.module.debug.DebugViewManager;

/**
 * A small solid button with the word Debug over the game; a tap opens the debug panel.
 */
public class DebugIconView extends Button {

    public DebugIconView(Context context) {
        super(context);
        setText("Debug");
        setTextColor(Color.WHITE);
        StateListDrawable background = new StateListDrawable();
        // The pressed state must be added before the empty state set, because StateListDrawable
        // uses the first match and the empty set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFF1B5E20));
        background.addState(new int[]{}, new ColorDrawable(0xFF2E7D32));
        setBackground(background);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugViewManager.getInstance().showDebugConfigView();
            }
        });
    }

    public void showDebugIconView() {
        if (getParent() != null) {
            return;
        }
        // FLAG_NOT_FOCUSABLE keeps key input with the game while the icon is shown.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        DebugViewManager.getInstance().getWindowManager().addView(this, params);
    }

    public void closeDebugIconView() {
        if (getParent() != null) {
            DebugViewManager.getInstance().getWindowManager().removeView(this);
        }
    }
}
