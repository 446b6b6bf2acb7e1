/*
 * Wraps another Runnable so it can be queued as a delayed report; run only forwards to it.
 */
package com.tencent.ysdk.module.stat;

/**
 * A report that DelayReportManager runs a little later on the main thread.
 */
public class DelayReport implements Runnable {
    /**
     * Must not be null, because run calls it without a check.
     */
    private final Runnable mReport;

    public DelayReport(Runnable report) {
        mReport = report;
    }

    @Override
    public void run() {
        mReport.run();
    }
}
