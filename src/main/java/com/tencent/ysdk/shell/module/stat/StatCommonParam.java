/*
 * Process-wide counter for event sequence numbers; the first nextSequenceId after a reset returns
 * 1.
 */
package com.tencent.ysdk.shell.module.stat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The sequence number that each event of a session carries, from 1.
 */
public class StatCommonParam {
    private static final AtomicInteger sSequenceId = new AtomicInteger();

    private StatCommonParam() {
    }

    public static void resetSequenceId() {
        sSequenceId.set(0);
    }

    static int nextSequenceId() {
        // Atomic, so two reporters never receive the same number.
        return sSequenceId.incrementAndGet();
    }
}
