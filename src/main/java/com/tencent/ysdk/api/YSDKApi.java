/*
 * Gives the device two random ids that persist across launches: the first call for each key makes
 * a UUID and stores it in the SDK's preferences, and every later call returns the stored string.
 */
package com.tencent.ysdk.api;

import com.tencent.ysdk.shell.libware.util.AppSharePreferenceMgr;

import java.util.UUID;

/**
 * The device's ids for stats. The service that issues them is not part of this code, so each is
 * made once on the device at random and kept.
 */
public class YSDKApi {
    private static final String KEY_QIMEI = "key_qimei";
    private static final String KEY_QIMEI36 = "key_qimei36";

    private YSDKApi() {
    }

    /**
     * 32 hex digits.
     */
    public static String getQImei() {
        return getOrCreate(KEY_QIMEI, false);
    }

    /**
     * The 36-character UUID form.
     */
    public static String getQImei36() {
        return getOrCreate(KEY_QIMEI36, true);
    }

    /**
     * Synchronized so that two first calls cannot both miss and store different ids. A missing key
     * reads as null, which triggers creation. For example, a 36-character UUID loses its four
     * dashes to leave 32 hex digits.
     */
    private static synchronized String getOrCreate(String key, boolean withDashes) {
        String id = AppSharePreferenceMgr.get(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            if (!withDashes) {
                id = id.replace("-", "");
            }
            AppSharePreferenceMgr.put(key, id);
        }
        return id;
    }
}
