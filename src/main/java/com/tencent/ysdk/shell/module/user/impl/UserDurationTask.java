/*
 * Timer task named YSDKDuration whose run calls the anti-addiction module's game-duration update.
 */
package com.tencent.ysdk.shell.module.user.impl;

import com.tencent.ysdk.shell.framework.timertask.BaseTimerTask;
import com.tencent.ysdk.shell.module.antiaddiction.AntiAddictionApi;

/**
 * Brings the foreground play time up to date every 5 minutes while the game is in front.
 */
public class UserDurationTask extends BaseTimerTask {
    /**
     * 5 * 60 * 1000 = 300000 ms; ForegroundTest expects 300 seconds of play time after one run.
     */
    private static final long PERIOD_MILLIS = 5 * 60 * 1000;

    public UserDurationTask() {
        super("YSDKDuration", PERIOD_MILLIS);
    }

    @Override
    public void run() {
        AntiAddictionApi.getInstance().updateGameDuration();
    }
}
