/*
 * Lazily created singleton that runs each DelayReport on the UI thread one second after it is
 * added. Each report is posted on its own with its own delay.
 */
package com.tencent.ysdk.shell.module.stat.delayreport;

import com.tencent.ysdk.module.stat.DelayReport;
import com.tencent.ysdk.shell.libware.thread.YSDKThreadManager;

public class DelayReportManager {
    private static final long DELAY_MILLIS = 1000;
    /**
     * volatile for the double-checked locking, so another thread can't see a non-null but partly
     * built instance.
     */
    private static volatile DelayReportManager instance;

    private DelayReportManager() {
    }

    public static DelayReportManager getInstance() {
        if (instance == null) {
            synchronized (DelayReportManager.class) {
                if (instance == null) {
                    instance = new DelayReportManager();
                }
            }
        }
        return instance;
    }

    public void addDelayReport(DelayReport report) {
        YSDKThreadManager.getInstance().postDelayOnUIThread(report, DELAY_MILLIS);
    }
}
