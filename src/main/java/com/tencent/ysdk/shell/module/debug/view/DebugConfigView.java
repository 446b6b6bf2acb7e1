/*
 * Builds the debug panel in code as a vertical stack: a text line on top, then five buttons that
 * each delegate to DebugViewManager. The panel lives in the window manager that DebugViewManager
 * hands out. showDebugConfigView refreshes the text and adds the view once, and Close removes it.
 * The domain switches and Clear config each call refresh, so the text shows the new domain at
 * once.
 */
package com.tencent.ysdk.shell.module.debug.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ysdk.shell.module.debug.DebugViewManager;

/**
 * The debug panel: the SDK's debug info and domain, and buttons to copy the info, switch or clear
 * the domain and close the panel.
 */
public class DebugConfigView extends LinearLayout {
    private final TextView mInfoView;

    /**
     * Built while DebugViewManager itself is, so the buttons ask for it only when tapped.
     */
    public DebugConfigView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Alpha F0 makes the dark grey almost opaque, letting a little of the game show through.
        setBackgroundColor(0xF0212121);
        mInfoView = new TextView(context);
        mInfoView.setTextColor(Color.WHITE);
        addView(mInfoView);
        addButton("Copy", new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugViewManager manager = DebugViewManager.getInstance();
                // Copies only getDebugInfo, so the clipboard gets the text the panel shows without
                // its domain line.
                manager.setClipBoard(manager.getDebugInfo());
            }
        });
        addButton("Formal domain", new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugViewManager.getInstance().switchToFormalDomain();
                refresh();
            }
        });
        addButton("Test domain", new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugViewManager.getInstance().switchToTestDomain();
                refresh();
            }
        });
        addButton("Clear config", new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugViewManager.getInstance().clearConfig();
                refresh();
            }
        });
        addButton("Close", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes without checking getParent, so it relies on the panel being added at
                // that moment.
                DebugViewManager.getInstance().getWindowManager().removeView(DebugConfigView.this);
            }
        });
    }

    private void addButton(String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button);
    }

    private void refresh() {
        DebugViewManager manager = DebugViewManager.getInstance();
        // Both values are read fresh on each call, so the text follows the manager's current
        // state.
        mInfoView.setText(manager.getDebugInfo() + "\ndomain: " + manager.getDomain());
    }

    public void showDebugConfigView() {
        refresh();
        // Guards against adding the view twice; a repeat call only refreshes the text.
        if (getParent() == null) {
            // Flag value 0 leaves the panel focusable, unlike DebugIconView, which sets
            // FLAG_NOT_FOCUSABLE. The panel spans the full width and is as tall as its content.
            DebugViewManager.getInstance().getWindowManager().addView(this, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT));
        }
    }
}
