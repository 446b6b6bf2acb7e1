/*
 * Immutable pair holding the last wake-up's time and that day's wake-up count; both are fixed in
 * the constructor and are only read afterwards.
 */
package com.tencent.ysdk.shell.module.cloud.tasks.wakeup;

/**
 * When the last wake-up was, in milliseconds, and how many were made that day.
 */
public class LastWakeUpInfo {
    private final long mLastWakeTimeStamp;
    private final int mLastWakeCount;

    public LastWakeUpInfo(long lastWakeTimeStamp, int lastWakeCount) {
        mLastWakeTimeStamp = lastWakeTimeStamp;
        mLastWakeCount = lastWakeCount;
    }

    public long getLastWakeTimeStamp() {
        return mLastWakeTimeStamp;
    }

    public int getLastWakeCount() {
        return mLastWakeCount;
    }
}
