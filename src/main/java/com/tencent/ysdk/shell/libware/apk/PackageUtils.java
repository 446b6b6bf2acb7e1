/*
 * Looks up an installed package's version name and code, turning a missing package into an empty
 * string and zero instead of an exception.
 */
package com.tencent.ysdk.shell.libware.apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.ysdk.shell.libware.file.Logger;

public class PackageUtils {
    private static final String TAG = "PackageUtils";

    private PackageUtils() {
    }

    /**
     * Null when the package is not installed.
     */
    private static PackageInfo getPackageInfo(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, e);
            return null;
        }
    }

    public static String getAppVersionName(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        // versionName can be null even for an installed package, so both cases map to an empty
        // string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        return info == null ? 0 : info.versionCode;
    }
}
