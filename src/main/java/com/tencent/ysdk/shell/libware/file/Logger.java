/*
 * Forwards log calls to android.util.Log at debug, warn and error level. The one-argument forms
 * use the shared tag, and debug is another name for d.
 */
package com.tencent.ysdk.shell.libware.file;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log under the YSDK tag unless a tag is given.
 */
public class Logger {
    private static final String TAG = "YSDK";

    private Logger() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable throwable) {
        // The throwable's toString becomes the message, and Log.e appends its stack trace.
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
