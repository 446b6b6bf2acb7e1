/*
 * Keeps one process-wide record of the SDK's context and activities, fed by the activity
 * lifecycle. onCreate stores the activity and runs the SDK's set-up, onResume updates the activity
 * in front, and onDestroy forgets it. setupApplicationContext must come before anything that reads
 * the context, such as getAppPkgName or the preference-backed getDomain. Other parts read the
 * application, the main activity name and the activity in front from here.
 */
package com.tencent.ysdk.shell.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.ysdk.shell.framework.config.Config;
import com.tencent.ysdk.shell.framework.config.PermissionManager;
import com.tencent.ysdk.shell.framework.floatingwindow.FloatingWindowManager;
import com.tencent.ysdk.shell.framework.wrapper.ContextProxy;
import com.tencent.ysdk.shell.libware.file.Logger;
import com.tencent.ysdk.shell.libware.util.AppSharePreferenceMgr;
import com.tencent.ysdk.shell.module.cloud.newconfig.ConfigSettingsManager;
import com.tencent.ysdk.shell.module.debug.DebugViewManager;

/**
 * The SDK's state in the game's process: the application, the game's main activity, the activity
 * in front, and whether the SDK is initialised.
 */
public class YSDKSystem {
    private static final String TAG = "YSDK_SYSTEM";
    private static final String VERSION = "1.0.0";
    private static final String KEY_DEBUG_HTTP_DOMAIN = "key_debug_http_domain";
    private static final String DEFAULT_DOMAIN = "https://api.example";

    /**
     * Created lazily with double-checked locking; volatile makes the finished object visible to
     * other threads.
     */
    private static volatile YSDKSystem instance;

    private Application mApplication;
    private String mMainActivity;
    private Activity mActivity;
    private Intent mLaunchIntent;
    /**
     * Volatile so that isInit, called from another thread, sees the end of onCreate's set-up.
     */
    private volatile boolean mIsInit = false;

    private YSDKSystem() {
    }

    public static YSDKSystem getInstance() {
        if (instance == null) {
            synchronized (YSDKSystem.class) {
                if (instance == null) {
                    instance = new YSDKSystem();
                }
            }
        }
        return instance;
    }

    public void setupApplicationContext(Application application) {
        mApplication = application;
    }

    public Context getApplicationContext() {
        return mApplication;
    }

    /**
     * There is no separate plugin: its context is the application's.
     */
    public Context getPluginContext() {
        return mApplication;
    }

    public void setMainActivity(String mainActivity) {
        mMainActivity = mainActivity;
    }

    public String getMainActivityClzName() {
        return mMainActivity;
    }

    /**
     * Whether the MAIN_ACTIVITY name loads as an Activity class.
     */
    public boolean checkIsMainActivityValid() {
        try {
            // Passing false for initialize loads the class without running its static code just
            // for this check. A class that exists but is no Activity also gives false.
            return Activity.class.isAssignableFrom(Class.forName(mMainActivity, false, getClass().getClassLoader()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The SDK's init, at the first activity of the process.
     */
    public void onCreate(Activity activity) {
        mActivity = activity;
        // Config.init runs first so that the debug switch read below, and later reads, see the
        // loaded values. mIsInit is set only after the game set-up returns, so isInit stays false
        // if an earlier step throws.
        Config.init();
        PermissionManager.getInstance().init();
        YSDKGame.getInstance().init(activity);
        mIsInit = true;
        Logger.d(TAG, "YSDK init, version " + VERSION);
        ConfigSettingsManager.getInstance().pullCloudSettings(0);
        // The debug icon appears only when the debug switch is on; off is the default when the key
        // is absent.
        if (Config.isSwitchEnabled(Config.YSDK_DEBUG, false)) {
            DebugViewManager.getInstance().showDebugIconView(activity);
        }
    }

    /**
     * Keeps the intent that launched the game.
     */
    public void handleIntent(Intent intent) {
        mLaunchIntent = intent;
        Logger.d(TAG, "handleIntent " + mLaunchIntent);
    }

    public boolean isInit() {
        return mIsInit;
    }

    public void onResume(Activity activity) {
        mActivity = activity;
        YSDKGame.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        // Every pause dismisses the floating icon.
        YSDKGame.getInstance().onPause(activity);
        FloatingWindowManager.getInstance().onPause(activity);
    }

    public void onDestroy(Activity activity) {
        YSDKGame.getInstance().onDestroy(activity);
        // Cleared only when the destroyed activity is the one in front, so destroying a background
        // activity keeps the current one.
        if (mActivity == activity) {
            mActivity = null;
        }
    }

    public boolean checkCanShowFloatingViewInThisActivity(Activity activity) {
        // Compares the exact class name, so a subclass of the main activity does not qualify; a
        // null activity gives false.
        return activity != null && activity.getClass().getName().equals(mMainActivity);
    }

    public void checkFreeLoginActivity() {
        Logger.d(TAG, "checkFreeLoginActivity " + mActivity);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getAppPkgName() {
        return ContextProxy.getPackageName(mApplication);
    }

    public String getQQAppId() {
        return Config.readConfig(Config.KEY_QQ_APPID, "");
    }

    public String getWXAppId() {
        return Config.readConfig(Config.KEY_WX_APPID, "");
    }

    public String getVersion() {
        return VERSION;
    }

    /**
     * The domain that the debug panel set, else ysdkconf.ini's YSDK_URL, else the formal one.
     */
    public String getDomain() {
        // The config lookup is the default argument of the preference read, so it is evaluated on
        // every call, even when a debug domain is stored.
        return AppSharePreferenceMgr.get(KEY_DEBUG_HTTP_DOMAIN,
                Config.readConfig(Config.KEY_HTTP_REQ_DOMAIN, DEFAULT_DOMAIN));
    }
}
