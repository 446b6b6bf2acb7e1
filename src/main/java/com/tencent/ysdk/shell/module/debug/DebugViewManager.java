/*
 * Lazily created singleton behind the debug UI. It owns the floating debug icon and the debug
 * config view, both created once from the plugin context. It also supplies helpers those views can
 * call: a text summary of app and login data, copying text to the clipboard, and writing or
 * removing a debug HTTP domain under the preference key key_debug_http_domain. The WindowManager
 * is kept in a static field. It is set from the activity passed to showDebugIconView, or otherwise
 * fetched on first use from YSDKSystem's current activity.
 */
package com.tencent.ysdk.shell.module.debug;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.WindowManager;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.libware.thread.YSDKThreadManager;
import com.tencent.ysdk.shell.libware.util.AppSharePreferenceMgr;
import com.tencent.ysdk.shell.module.antiaddiction.AntiAddictionApi;
import com.tencent.ysdk.shell.module.debug.view.DebugConfigView;
import com.tencent.ysdk.shell.module.debug.view.DebugIconView;
import com.tencent.ysdk.shell.module.user.UserApi;

public class DebugViewManager {

    private static DebugViewManager mInstance;
    private DebugIconView mDebugIconView;
    private DebugConfigView mDebugConfigView;

    /**
     * Static and overwritten on each showDebugIconView call, so the last activity passed in wins.
     */
    private static WindowManager mWindowManager;


    /**
     * Both views are built here once, so every later show or close acts on the same instances.
     */
    private DebugViewManager(Context context) {
        mDebugIconView = new DebugIconView(context);
        mDebugConfigView = new DebugConfigView(context);
    }

    public static DebugViewManager getInstance() {
        if (mInstance == null) {
            synchronized (DebugViewManager.class) {
                if (mInstance == null) {
                    // The plugin context must already be available when getInstance is first
                    // called, since the views are built with it.
                    mInstance = new DebugViewManager(YSDKSystem.getInstance().getPluginContext());
                }
            }
        }
        return mInstance;
    }

    public void showDebugIconView(Activity activity) {
        // The window manager is stored now, so getWindowManager returns it when the icon is shown
        // 3000 ms later on the UI thread.
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        YSDKThreadManager.getInstance().postDelayOnUIThread(new Runnable() {
            @Override
            public void run() {
                mDebugIconView.showDebugIconView();
            }
        }, 3000);
    }

    public WindowManager getWindowManager() {
        // Fallback for when showDebugIconView has not run; it uses whatever activity YSDKSystem
        // currently holds.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) YSDKSystem.getInstance().getActivity().getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public String getDebugInfo() {
        // openid, pf and pfkey below come from the login record kept by UserApi.
        UserLoginRet ret = getLoginRecord();

        String pkg = YSDKSystem.getInstance().getAppPkgName();
        String appId = YSDKSystem.getInstance().getQQAppId();
        String version = YSDKSystem.getInstance().getVersion();
        String wxAppId = YSDKSystem.getInstance().getWXAppId();
        String qimei = YSDKApi.getQImei();
        String qimei36 = YSDKApi.getQImei36();

        String openId = ret.open_id;
        String pf = ret.pf;
        String pfKey = ret.pf_key;
        long gameDuration = AntiAddictionApi.getInstance().getGameDuration();

        // Builds one "label: value" pair per line, joined by \n, with no newline after the last
        // line. Null values appear as the text "null".
        return "pkgName: " + pkg + "\n" +
                "appid: " + appId + "\n" +
                "ysdk_version: " + version + "\n" +
                "wx_appkey: " + wxAppId + "\n" +
                "qimei: " + qimei + "\n" +
                "qimei36: " + qimei36 + "\n" +
                "openid: " + openId + "\n" +
                "pf: " + pf + "\n" +
                "pfkey: " + pfKey + "\n" +
                "防沉迷时长(秒，每5分钟刷新一次)：" + gameDuration;
    }

    public void setClipBoard(String str) {
        ClipboardManager clipboardManager = (ClipboardManager) YSDKSystem.getInstance().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only plain text is placed on the clipboard; "Label" is the clip's description label.
        ClipData clipData = ClipData.newPlainText("Label", str);
        clipboardManager.setPrimaryClip(clipData);
    }

    public void clearConfig() {
        // Deletes the domain override written by the two switch methods below.
        AppSharePreferenceMgr.remove("key_debug_http_domain");
    }

    public void closeDebugIconView() {
        mDebugIconView.closeDebugIconView();
    }

    public String getDomain() {
        // Read from YSDKSystem rather than from the stored preference.
        return YSDKSystem.getInstance().getDomain();
    }

    /**
     * Package-private; getDebugInfo uses it to read login fields.
     */
    UserLoginRet getLoginRecord() {
        return UserApi.getInstance().getLoginRecord();
    }

    public void showDebugConfigView() {
        mDebugConfigView.showDebugConfigView();
    }

    public void switchToFormalDomain() {
        // Both switch methods write the same key, so the most recent call decides which domain is
        // stored.
        AppSharePreferenceMgr.put("key_debug_http_domain", "https://api.example");
    }

    public void switchToTestDomain() {
        AppSharePreferenceMgr.put("key_debug_http_domain", "https://api-test.example");
    }
}
