/*
 * Holds the event type enum, whose name() goes out as eventType in stat reports.
 */
package com.tencent.ysdk.shell.module.stat;

public class StatConstants {
    private StatConstants() {
    }

    public enum EventType {
        Media
    }
}
