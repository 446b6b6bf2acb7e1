/*
 * Thin static pass-throughs to a Context for the package name and an activity's manifest info.
 */
package com.tencent.ysdk.shell.framework.wrapper;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public class ContextProxy {
    private ContextProxy() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static ActivityInfo getActivityInfo(Context context, String pkg, String className)
            throws PackageManager.NameNotFoundException {
        // Flags of 0 ask for the basic info only; an unknown component throws
        // NameNotFoundException to the caller.
        return context.getPackageManager().getActivityInfo(new ComponentName(pkg, className), 0);
    }
}
