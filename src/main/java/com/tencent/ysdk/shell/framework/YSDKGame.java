/*
 * Holds game facts collected once by init: the channel id read from the installed APK file, the
 * version name and code from package info, and the screen orientation of the activity passed in,
 * looked up from its manifest entry. Until init runs, the getters return the field defaults
 * ("00000000", "", 0 and SENSOR). The lifecycle hooks have empty bodies, so calling them has no
 * effect.
 */
package com.tencent.ysdk.shell.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.ysdk.shell.framework.channel.ApkChannelTool;
import com.tencent.ysdk.shell.framework.common.EnumScreenDir;
import com.tencent.ysdk.shell.framework.wrapper.ContextProxy;
import com.tencent.ysdk.shell.libware.apk.PackageUtils;
import com.tencent.ysdk.shell.libware.file.Logger;

import java.io.IOException;

public class YSDKGame {
    public static final String TAG = "YSDKGame";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile YSDKGame instance = null;

    // 渠道号
    private String mChannelId = "00000000";
    // 游戏的版本号
    private String mGameVersionName = "";
    private int mGameVersionCode = 0;
    // 游戏横竖屏方向
    private EnumScreenDir mGameScreenDir = EnumScreenDir.SENSOR;

    private YSDKGame() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static YSDKGame getInstance() {
        if (instance == null) {
            synchronized (YSDKGame.class) {
                if (instance == null) {
                    instance = new YSDKGame();
                }
            }
        }
        return instance;
    }

    protected void onPause(Activity activity) {
    }

    protected void onResume(Activity activity) {
    }

    protected void onNewIntent(Intent intent) {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onStop(Activity activity) {}

    protected void onDestroy(Activity activity) {
    }

    protected void onRestart(Activity activity) {
    }

    /**
     * 初始化，收集渠道ID、游戏版本号、游戏横竖屏方向信息
     */

    public void init(Activity activity) {
        // 保存渠道id
        mChannelId = getChannelId(activity);

        // Both version values are read for the activity's own package name.
        mGameVersionName = parseGameVersionName(activity);
        mGameVersionCode = parseGameVersionCode(activity);

        // The package name comes from the application context held by YSDKSystem, and the
        // activity's class name is looked up inside that package.
        String packageName = ContextProxy.getPackageName(YSDKSystem.getInstance()
                .getApplicationContext());

        try {
            mGameScreenDir = EnumScreenDir.getEnum(ContextProxy.getActivityInfo(activity, packageName,
                    activity.getClass().getName()));
        } catch (PackageManager.NameNotFoundException e) {
            // When the activity is not found in that package, the error is only logged and
            // mGameScreenDir keeps its current value, which is SENSOR on the first call.
            Logger.e(TAG, e);
        }
    }

    private String getChannelId(Activity activity) {
        // getPackageCodePath gives the path of the installed APK, and the channel is read from
        // that file.
        final String apkFile = activity.getPackageCodePath();
        try {
            String channel = ApkChannelTool.readChannel(apkFile);
            Logger.d("Comment: " + channel);
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        } catch (IOException e) {
            Logger.e("Read apk file for channelId Error");
        }
        // A null or empty channel, or an IOException while reading, falls back to "00000000", the
        // same value isDefaultChannel treats as default.
        return "00000000";
    }

    /**
     * 获取游戏软件版本号
     */
    protected String getGameVersionName() {
        return mGameVersionName;
    }

    protected int getGameVersionCode() {
        return mGameVersionCode;
    }

    private String parseGameVersionName(Activity activity) {
        return PackageUtils
                .getAppVersionName(activity, ContextProxy.getPackageName(activity));
    }

    private int parseGameVersionCode(Activity activity) {
        return PackageUtils
                .getAppVersionCode(activity, ContextProxy.getPackageName(activity));
    }

    /**
     * 判断某一渠道是否为默认渠道
     */
    protected boolean isDefaultChannel(String channelId) {
        /**
         * 当channelId不为空，且不为"00000000"的时候，均判定为非默认渠道
         */
        if (!TextUtils.isEmpty(channelId) && !channelId.equals("00000000")) {
            Logger.d(TAG, "reg channel is not default");
            return false;
        }
        // null, "" and "00000000" all return true; a channel read as "1001" returns false.
        return true;
    }

    /**
     * 获取渠道号
     */
    protected String getChannelId() {
        return mChannelId;
    }

    protected EnumScreenDir getGameScreenDir() {
        return mGameScreenDir;
    }
}
