/*
 * Writes each set-up problem message to the error log under a tag of its own.
 */
package com.tencent.ysdk.shell.module;

import com.tencent.ysdk.shell.libware.file.Logger;

/**
 * Tells the game's developer what to fix in its set-up.
 */
public class BaseModuleSelfCheck {
    private static final String TAG = "YSDK_DOCTOR";

    private BaseModuleSelfCheck() {
    }

    public static void printConfigErrorInfo(String msg) {
        Logger.e(TAG, msg);
    }
}
