/*
 * Date helper that compares a time stamp with now in the device's default time zone.
 */
package com.tencent.ysdk.shell.libware.util;

import java.util.Calendar;

public class CommonUtils {
    private CommonUtils() {
    }

    /**
     * True when the time stamp, in milliseconds, falls on the current local calendar day.
     */
    public static boolean isToday(long timeStamp) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeStamp);
        // Year and day of year must both match; for example, the same day of year one year apart
        // gives false.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
