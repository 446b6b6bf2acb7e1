/*
 * Holds the wake-up settings and the record of the last wake-up, and decides whether another
 * wake-up may run. needWakeUp checks these in order: the switch, whether the target package info
 * exists, and whether its version reaches the minimum. If all pass, a missing record or a last
 * wake-up on an earlier day allows it. Otherwise the count already done today must be below the
 * daily limit. The caller reads the previous count and the retry limit through the two getters.
 */
package com.tencent.ysdk.shell.module.cloud.tasks.wakeup;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.tencent.ysdk.shell.libware.file.Logger;
import com.tencent.ysdk.shell.libware.util.CommonUtils;

public class WakeUpTaskParameter {

    private static final String TAG = "YSDK WakeUp parameter";
    private boolean isOpen;
    private int wakeTimes;
    private int wakeRetryTimes;
    private long wakeYybMinVersion;
    private PackageInfo yybPackageInfo;
    private LastWakeUpInfo lastWakeUpInfo;

    public WakeUpTaskParameter(boolean isOpen, int wakeTimes, int wakeRetryTimes, long wakeYybMinVersion,
                               PackageInfo yybPackageInfo, LastWakeUpInfo lastWakeUpInfo) {
        this.isOpen = isOpen;
        this.wakeTimes = wakeTimes;
        this.wakeRetryTimes = wakeRetryTimes;
        this.wakeYybMinVersion = wakeYybMinVersion;
        this.yybPackageInfo = yybPackageInfo;
        this.lastWakeUpInfo = lastWakeUpInfo;
    }

    /**
     * Example with wakeTimes 3: a record from today with count 2 gives true, and with count 3
     * gives false. A record from yesterday gives true whatever its count.
     */
    public boolean needWakeUp() {
        Logger.d(TAG, "needWakeUp");
        if (!isOpen) {
            Logger.d(TAG, "wakeup switch close");
            return false;
        }
        if (yybPackageInfo == null) {
            Logger.d(TAG, "my app not install");
            return false;
        }
        long yybVersion = 0;
        // getLongVersionCode exists only from API 28 (P). Older devices use the int versionCode
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            yybVersion = yybPackageInfo.getLongVersionCode();
        } else {
            yybVersion = yybPackageInfo.versionCode;
        }
        // For example, version 100 against a minimum of 200 returns false before the record is
        // consulted.
        if (yybVersion < wakeYybMinVersion) {
            Logger.d(TAG, "my app version " + yybVersion + " , min version " + wakeYybMinVersion);
            return false;
        }
        if (lastWakeUpInfo == null) {
            return true;
        }
        long lastWakeUpTimeStamp = lastWakeUpInfo.getLastWakeTimeStamp();
        boolean sameDay = CommonUtils.isToday(lastWakeUpTimeStamp);
        if (!sameDay) {
            return true;
        }
        int wakedCount = lastWakeUpInfo.getLastWakeCount();
        return wakedCount < wakeTimes;
    }

    public int getLastWakeCount() {
        // Returns 0 when there is no previous record, so a first wake-up starts counting from
        // zero.
        return lastWakeUpInfo == null ? 0 : lastWakeUpInfo.getLastWakeCount();
    }

    public int getWakeRetryTimes() {
        return wakeRetryTimes;
    }
}
