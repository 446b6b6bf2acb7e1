/*
 * Keeps a per-API permission table as JSON, mapping an API name to an integer flag, behind a
 * lazily created singleton. init() loads the built-in table, which grants all six listed APIs.
 * setApiPermission swaps in any parseable replacement, and hasApiPermission answers each check
 * against whatever table is current.
 */
package com.tencent.ysdk.shell.framework.config;

import com.tencent.ysdk.shell.libware.util.SafeJSONObject;

import org.json.JSONException;

/**
 * 对YSDK API权限的管理类
 */

public class PermissionManager {
    /**
     * Stays null until init() or setApiPermission succeeds, and while it is null every permission
     * check returns false.
     */
    private SafeJSONObject mApiPermissionJson = null;
    private static final String DEFAULT_API_PERMISSION =
            "{" +
                    " \"WGLoginQQ\" : 1," +
                    "\"WGLoginWX\" : 1 ," +
                    "\"WGSendToQQ\" : 1 ," +
                    "\"WGSendToWeixin\" : 1 ," +
                    "\"WGSendToWeixinWithPhoto\" : 1 ," +
                    "\"WGRefreshWXToken\" : 1 }";




    /**
     * volatile is needed by the double-checked locking in getInstance, so that other threads never
     * see a half-built instance.
     */
    private volatile static PermissionManager instance;

    public static PermissionManager getInstance() {

        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null or unparseable string leaves the previous table in place rather than clearing it.
     */
    public void setApiPermission(String apiPermission) {
        if (apiPermission != null) {
            try {
                mApiPermissionJson = new SafeJSONObject(apiPermission);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //权限结构详见 DEFAULT_API_PERMISSION，值为1表示有权限
    public boolean hasApiPermission(String api) {
        try {
            // A missing key, a value other than 1 (e.g. {"WGLoginQQ":0}) and a non-numeric value
            // (whose getInt throws) all end up false.
            return mApiPermissionJson != null && mApiPermissionJson.has(api) && 1 == mApiPermissionJson.getInt(api);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void init() {
        setApiPermission(DEFAULT_API_PERMISSION);
    }
}
