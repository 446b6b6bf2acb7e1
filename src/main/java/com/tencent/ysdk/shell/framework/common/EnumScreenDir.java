/*
 * Maps an activity's declared screenOrientation onto three cases. Any landscape constant gives
 * LANDSCAPE, any portrait constant gives PORTRAIT, and everything else gives SENSOR.
 */
package com.tencent.ysdk.shell.framework.common;

import android.content.pm.ActivityInfo;

public enum EnumScreenDir {
    SENSOR, LANDSCAPE, PORTRAIT;

    public static EnumScreenDir getEnum(ActivityInfo info) {
        switch (info.screenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                return LANDSCAPE;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                return PORTRAIT;
            // For example, SCREEN_ORIENTATION_UNSPECIFIED or SCREEN_ORIENTATION_FULL_SENSOR lands
            // here.
            default:
                return SENSOR;
        }
    }
}
