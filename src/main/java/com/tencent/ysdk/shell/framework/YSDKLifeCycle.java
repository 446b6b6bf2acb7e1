/*
 * Follows the activity lifecycle for the SDK. register installs one callback and reads the main
 * activity name from the manifest meta-data. The first created activity starts YSDKSystem and
 * queues a delayed cold-launch report. A count of started minus stopped activities tells when the
 * app moves to the foreground or the background. A return to the foreground after at least a
 * minute away starts a new session and reports a warm launch. Going to the background records the
 * time and removes the duration task. Resume, pause and destroy are passed on to YSDKSystem and
 * the floating window. All state is static, so the static getters read the same values whichever
 * instance was registered.
 */
package com.tencent.ysdk.shell.framework;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.ysdk.framework.YSDKInitProvider;
import com.tencent.ysdk.module.stat.DelayReport;
import com.tencent.ysdk.shell.framework.floatingwindow.FloatingWindowManager;
import com.tencent.ysdk.shell.framework.timertask.TaskManager;
import com.tencent.ysdk.shell.libware.file.Logger;
import com.tencent.ysdk.shell.module.BaseModuleSelfCheck;
import com.tencent.ysdk.shell.module.antiaddiction.AntiAddictionApi;
import com.tencent.ysdk.shell.module.launchgift.LaunchGiftInnerApi;
import com.tencent.ysdk.shell.module.stat.StatCommonParam;
import com.tencent.ysdk.shell.module.stat.StatConstants;
import com.tencent.ysdk.shell.module.stat.StatHelper;
import com.tencent.ysdk.shell.module.stat.delayreport.DelayReportManager;
import com.tencent.ysdk.shell.module.user.impl.UserDurationTask;

import java.util.HashMap;
import java.util.UUID;

public class YSDKLifeCycle implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "YSDK_INIT";
    private static final String MAIN_ACTIVITY_TAG = "MAIN_ACTIVITY";
    private static final String APP_LAUNCH = "app launch";
    private static final String LAUNCH_TYPE_COLD = "cold";
    private static final String LAUNCH_TYPE_WARM = "warm";
    /**
     * One minute in milliseconds (1000 × 60 = 60000). A return to the foreground sooner than this
     * after going to the background does not start a new session.
     */
    private static final long TIME_INTERVAL = 1000l * 60l;

    /**
     * Guards register so that a second call adds no second callback, which would double every
     * activity count.
     */
    private static boolean mHasRegister = false;
    private static boolean mHasInit = false;
    /**
     * Going from activity A to activity B: B starts (count 2), then A stops (count 1). The count
     * never reaches 0, so no background transition happens.
     */
    private static int mActivityCount = 0;
    /**
     * Starts at 0, so the first doForeground sees the current time minus 0, far more than a
     * minute.
     */
    private static long mBackgroundTime;
    private static long mForegroundTime;
    private static String mLastSessionId = "";
    private static String mSessionId = "";
    /**
     * Set by the cold-launch report when it runs, or by the first qualifying foreground return.
     * After that, each qualifying return reports a warm launch.
     */
    private static boolean mIsOpen = false;
    private static boolean mIsForeground = false;

    public static void register(Application application) {
        Logger.d(TAG, "YSDK register");
        if (!mHasRegister) {
            application.registerActivityLifecycleCallbacks(new YSDKLifeCycle());
            mHasRegister = true;
            // 获取主Activity
            try {
                // metaData is null when the application declares no meta-data: the main activity
                // is then unset, and onActivityResumed logs how to set it.
                Bundle bundle = application
                        .getPackageManager()
                        .getApplicationInfo(application.getPackageName(),
                                PackageManager.GET_META_DATA).metaData;
                String mainActivity = bundle == null ? null : bundle.getString(MAIN_ACTIVITY_TAG);
                YSDKSystem.getInstance().setupApplicationContext(application);
                YSDKSystem.getInstance().setMainActivity(mainActivity);
            } catch (Exception e) {
                // mHasRegister is already true here, so a failure such as a missing package leaves
                // the main activity unset and is not retried on a later register call.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only the first created activity in the process starts YSDKSystem and has its launch
        // intent handled.
        if (!mHasInit) {
            mHasInit = true;
            YSDKSystem.getInstance().onCreate(activity);
            YSDKSystem.getInstance().handleIntent(activity.getIntent());
            // The cold-launch report is handed to DelayReportManager rather than sent here. When
            // it runs, it sets mIsOpen so that later foreground returns count as warm launches.
            DelayReportManager.getInstance().addDelayReport(new DelayReport(new Runnable() {
                @Override
                public void run() {
                    StatConstants.EventType eventType = StatConstants.EventType.Media;
                    long ts = System.currentTimeMillis();
                    HashMap<String, String> value = new HashMap<>();
                    value.put("launchType", LAUNCH_TYPE_COLD);
                    mIsOpen = true;
                    StatHelper.reportEventData("YSDK_System_Launch", 0, APP_LAUNCH, value, ts, true, eventType, "");
                    YSDKInitProvider.reportStatList();
                }
            }));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mActivityCount++;
        // The intent of every started activity goes to launch-gift handling, not just the first
        // one.
        LaunchGiftInnerApi.handleIntent(activity.getIntent());

        if (mActivityCount > 0) {
            // The mIsForeground flag makes doForeground run once per switch from background to
            // foreground, not once for each started activity.
            if (!mIsForeground) {
                doForeground();
            }
            mIsForeground = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The configuration check runs on every resume. An empty main activity name prints setup
        // hints; otherwise the named class is checked for validity.
        if (TextUtils.isEmpty(YSDKSystem.getInstance().getMainActivityClzName())) {
            BaseModuleSelfCheck.printConfigErrorInfo("1、请检查AndroidManifest.xml文件中是否配置了MAIN_ACTIVITY属性");
            BaseModuleSelfCheck
                    .printConfigErrorInfo("2、如果AndroidManifest.xml配置无效，可手动在Application的onCreate()中调用YSDKApi.setMainActivity()接口设置游戏的MainActivity");
            Logger.e(TAG, "请检查AndroidManifest.xml文件中是否配置了MAIN_ACTIVITY属性,MAIN_ACTIVITY的值应为");
        }
        else if (!YSDKSystem.getInstance().checkIsMainActivityValid()) {
            BaseModuleSelfCheck.printConfigErrorInfo("请检查设置的MAIN_ACTIVITY:"
                    + YSDKSystem.getInstance().getMainActivityClzName() + " 是否是项目中的activity");
        }

        YSDKSystem.getInstance().onResume(activity);

        // The floating window is shown only after YSDKSystem is initialized, and only on
        // activities that allow it.
        if (YSDKSystem.getInstance().isInit()) {
            if (YSDKSystem.getInstance().checkCanShowFloatingViewInThisActivity(activity)) {
                Logger.d("FloatingWindowManager", "onActivityResumed " + activity.toString());
                YSDKSystem.getInstance().checkFreeLoginActivity();
                FloatingWindowManager.getInstance().onResume(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pause, like destroy below, is forwarded only for activities where the floating view may
        // appear.
        if (YSDKSystem.getInstance().checkCanShowFloatingViewInThisActivity(activity)) {
            YSDKSystem.getInstance().onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mActivityCount--;
        // The background transition fires only when the last started activity stops.
        if (mActivityCount == 0) {
            mIsForeground = false;
            doBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (YSDKSystem.getInstance().checkCanShowFloatingViewInThisActivity(activity)) {
            YSDKSystem.getInstance().onDestroy(activity);
        }
    }

    /**
     * 游戏回到前台
     */
    void doForeground() {
        // Before init this returns at once, while the caller still sets mIsForeground. A
        // foreground switch before init therefore makes no session and no report.
        if (!YSDKSystem.getInstance().isInit()) {
            return;
        }
        AntiAddictionApi.getInstance().resetGameStartFromBackground();
        long ts = System.currentTimeMillis();
        // Backgrounded at t and back at t+30s: 30000 < 60000, so no new session starts. Back at
        // t+90s: a new session starts. The duration task is added again in both cases.
        if (ts - mBackgroundTime >= TIME_INTERVAL) {
            StatConstants.EventType eventType = StatConstants.EventType.Media;
            HashMap<String, String> value = new HashMap<>();
            if (mIsOpen) {
                value.put("launchType", LAUNCH_TYPE_WARM);
                // The previous id is kept before a new one is made. The new id is a UUID with its
                // dashes removed. Both ids stay empty until the first warm launch, because the
                // cold launch does not set them. The warm launch is reported in the new session.
                mLastSessionId = mSessionId;
                mSessionId = UUID.randomUUID().toString().replace("-", "");
                mForegroundTime = ts;
                StatCommonParam.resetSequenceId();
                StatHelper.reportEventData("YSDK_System_Launch", 0, APP_LAUNCH, value, ts, true,
                        eventType, "");
            } else {
                // This branch runs only when neither the cold-launch report nor an earlier
                // qualifying return has set mIsOpen. It reports nothing and arms warm reporting
                // for the next qualifying return.
                mIsOpen = true;
            }
        }
        // Added on every foreground switch once init is done. doBackground removes a task by the
        // name "YSDKDuration".
        TaskManager.getInstance().addTask(new UserDurationTask());
        Logger.debug(TAG, "应用回到前台");
    }

    /**
     * 游戏进入后台
     */
    void doBackground() {
        if (!YSDKSystem.getInstance().isInit()) {
            return;
        }
        // This time is what doForeground compares against TIME_INTERVAL.
        mBackgroundTime = System.currentTimeMillis();
        AntiAddictionApi.getInstance().setGameBackground();
        TaskManager.getInstance().removeTask("YSDKDuration");
        Logger.debug(TAG, "应用进入后台");

    }

    /**
     * Returns null when the activity is null.
     */
    String getActivityName(Activity activity) {
        if (activity != null) {
            return activity.getClass().getName();
        }

        return null;
    }

    public static String getLastSessionId() {
        return mLastSessionId;
    }

    public static String getSessionId() {
        return mSessionId;
    }

    public static String getSessionStartTime() {
        // Start time in milliseconds as a decimal string, which is "0" until the first warm launch
        // sets it.
        return String.valueOf(mForegroundTime);
    }

    public static boolean isForeground() {
        return mIsForeground;
    }
}
