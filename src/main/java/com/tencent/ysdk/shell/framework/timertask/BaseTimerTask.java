/*
 * Base of a repeating task: the subclass's run holds the work. The name and period fixed at
 * construction tell TaskManager how to key and schedule it.
 */
package com.tencent.ysdk.shell.framework.timertask;

/**
 * A task that TaskManager runs every period until it is removed by its name.
 */
public abstract class BaseTimerTask implements Runnable {
    private final String mName;
    /**
     * In milliseconds; measured from the end of one run to the start of the next.
     */
    private final long mPeriodMillis;

    protected BaseTimerTask(String name, long periodMillis) {
        mName = name;
        mPeriodMillis = periodMillis;
    }

    public String getName() {
        return mName;
    }

    public long getPeriodMillis() {
        return mPeriodMillis;
    }
}
