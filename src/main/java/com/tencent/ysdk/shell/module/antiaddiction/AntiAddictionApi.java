/*
 * Accumulates foreground play time in milliseconds. resetGameStartFromBackground marks a start,
 * updateGameDuration adds the time since the last mark and moves the mark forward, and
 * setGameBackground adds the final stretch and stops counting. Every change and read locks the
 * instance, so the count stays consistent across threads.
 */
package com.tencent.ysdk.shell.module.antiaddiction;

import com.tencent.ysdk.shell.framework.config.Config;
import com.tencent.ysdk.shell.libware.file.Logger;

/**
 * Counts the time that the game is played in the foreground.
 */
public class AntiAddictionApi {
    private static final String TAG = "YSDK_ANTIADDICTION";
    private static volatile AntiAddictionApi instance;

    /**
     * When the counting from the foreground last started; 0 while in the background.
     */
    private long mStartTime;
    private long mDurationMillis;

    private AntiAddictionApi() {
    }

    public static AntiAddictionApi getInstance() {
        if (instance == null) {
            synchronized (AntiAddictionApi.class) {
                if (instance == null) {
                    instance = new AntiAddictionApi();
                }
            }
        }
        return instance;
    }

    public synchronized void resetGameStartFromBackground() {
        mStartTime = System.currentTimeMillis();
    }

    public synchronized void setGameBackground() {
        updateGameDuration();
        mStartTime = 0;
    }

    /**
     * Adds the time since the counting last started.
     */
    public synchronized void updateGameDuration() {
        if (mStartTime > 0) {
            long now = System.currentTimeMillis();
            // Moving the mark to now lets the update run repeatedly without counting any stretch
            // twice. For example, a start at 1000 and an update at 4000 add 3000; a second update
            // at 5000 adds 1000.
            mDurationMillis += now - mStartTime;
            mStartTime = now;
        }
    }

    /**
     * Seconds played in the foreground, as of the last update.
     */
    public synchronized long getGameDuration() {
        // Integer division drops the remainder, so 2999 ms reads as 2 seconds.
        return mDurationMillis / 1000;
    }

    public void printLogInDebug(String msg) {
        if (Config.isSwitchEnabled(Config.YSDK_DEBUG, false)) {
            Logger.d(TAG, msg);
        }
    }
}
