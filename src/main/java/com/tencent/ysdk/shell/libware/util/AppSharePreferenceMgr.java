/*
 * Stores every value as a string in one private preferences file, fetched afresh from the
 * application context on each call, so YSDKSystem must already hold the application.
 */
package com.tencent.ysdk.shell.libware.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ysdk.shell.framework.YSDKSystem;

/**
 * The SDK's values kept in one SharedPreferences file of the application context, as strings.
 */
public class AppSharePreferenceMgr {
    private static final String FILE_NAME = "ysdk_share_preference";

    private AppSharePreferenceMgr() {
    }

    private static SharedPreferences getPreferences() {
        return YSDKSystem.getInstance().getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        // String.valueOf turns any object into text, and null into "null", so reads always return
        // strings. apply writes to disk in the background while the in-memory value changes at
        // once.
        getPreferences().edit().putString(key, String.valueOf(value)).apply();
    }

    public static String get(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
