/*
 * Posts runnables to the main thread through one Handler, so callers on any thread can schedule UI
 * work.
 */
package com.tencent.ysdk.shell.libware.thread;

import android.os.Handler;
import android.os.Looper;

public class YSDKThreadManager {
    private static volatile YSDKThreadManager instance;
    /**
     * Bound to the main looper rather than the creating thread's looper, so getInstance may first
     * run on a background thread.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    private YSDKThreadManager() {
    }

    public static YSDKThreadManager getInstance() {
        if (instance == null) {
            synchronized (YSDKThreadManager.class) {
                if (instance == null) {
                    instance = new YSDKThreadManager();
                }
            }
        }
        return instance;
    }

    public void postDelayOnUIThread(Runnable runnable, long delayMillis) {
        mUIHandler.postDelayed(runnable, delayMillis);
    }
}
