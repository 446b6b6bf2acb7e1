/*
 * Gives the rest of the SDK one static entry point for reading settings, and holds the key names
 * and fixed values those settings use. Every method here forwards to ConfigManager.getInstance()
 * and keeps no state of its own. Callers pass one of the KEY_/YSDK_ constants below, together with
 * a fallback value. Only isSwitchEnabled guards the forwarded call: it turns any exception into a
 * log line and the fallback. The other methods let failures reach the caller.
 */
package com.tencent.ysdk.shell.framework.config;

import com.tencent.ysdk.shell.libware.file.Logger;

public class Config {

    /**
     * Switch values are written as the text "true" and "false", not as Java booleans.
     */
    public static final String VALUE_SWITCH_OFF = "false";
    public static final String VALUE_SWITCH_ON = "true";

    //配置项名称 定义在这里
    public static final String KEY_USER_AUTO_LOGIN_INTERVAL = "YSDK_LOGIN_INTERVAL";
    public static final String KEY_USER_NEXT_AUTO_LOGIN_INTERVAL = "YSDK_NEXT_LOGIN_INTERVAL";

    public static final String KEY_QQ_APPID = "QQ_APP_ID";
    public static final String KEY_WX_APPID = "WX_APP_ID";
    public static final String KEY_PAY_LIST = "YSDK_PAY_LIST";
    public static final String KEY_OFFER_ID = "OFFER_ID";

    public static final String KEY_REPORT_FREQUENCY_SUCCESS = "YSDK_REPORT_FREQUENCY_SUCCESS";     //成功时上报频率
    public static final String KEY_REPORT_CACHE_MAX = "YSDK_REPORT_CACHE_MAX";
    public static final String KEY_STAT_REPORT_FREQUENCE = "YSDK_STAT_REPORT_FREQUENCE";
    public static final String KEY_ICON_MAX_NUM = "YSDK_ICON_MAX_NUM";
    public static final String KEY_ICON_VERSION = "YSDK_ICON_VERSION";


    public static final String KEY_ICON_SWITCH = "YSDK_ICON_SWITCH";//开启icon 开关
    public static final String KEY_FRAMEWORK_REQUEST_TIME_OUT = "YSDK_TIME_OUT";
    public static final String KEY_HTTP_REQ_DOMAIN = "YSDK_URL";//请求域名

    public static final String KEY_STAT_BEACON_SWITCH = "YSDK_BEACON_SWITCH";//Beacon模块上报开关
    public static final String KEY_STAT_BUGLY_SWITCH = "YSDK_BUGLY_SWITCH";//Bugly模块上报开关

    public static final String KEY_ICON_WEBVIEW_DEBUG_ENABLD = "YSDK_ICON_WEBVIEW_DEBUG";   //icon webview debug开关

    public static final String KEY_ICON_POP_SHOW_ONCE = "YSDK_ICON_POP_SHOW_ONCE";  //自动弹出的icon只有在活动时间段内只弹出一次，登出重新登录后 会重新弹出

    public static final String YSDK_DEBUG = "YSDK_DEBUG";           //log.toast开关

    public static final String KEY_LOG_LEVEL = "YSDK_LOG_LEVEL";   //log等级
    public static final String KEY_HTTP_REQ_AUTO_LOGIN_SWITCH = "YSDK_AUTO_LOGIN_SWITCH";   //http 请求自动登录开关


    //框架开关
    public static final String YSDK_ANTIADDICTION_SWITCH = "YSDK_ANTIADDICTION_SWITCH";  //防沉迷开关
    public static final String YSDK_MSG_BOX_SWITCH = "YSDK_MSG_BOX_SWITCH";         //消息盒子开关
    public static final String YSDK_H5GAME_SWITCH = "YSDK_H5GAME_SWITCH";           //微信小游戏加载开关
    public static final String KEY_REAL_NAME_SWITCH = "YSDK_REAL_NAME_SWITCH";     //实名认证开关
    public static final String YSDK_FREE_LOGIN_PAY_SWITCH = "YSDK_FREE_LOGIN_SWITCH";   //免登拉起应用宝支付开关
    public static final String YSDK_FREE_LOGIN_NO_PAY_MSG = "YSDK_FREE_LOGIN_NO_PAY_MSG"; //免登拉起应用宝无法支付时文案
    /**
     * Unlike its neighbours this is not a key but the message text itself. It fits as the
     * defaultValue argument of readConfig(String, String) for YSDK_FREE_LOGIN_NO_PAY_MSG.
     */
    public static final String YSDK_FREE_LOGIN_NO_PAY_DEFAULT_NSG = "暂不支持云游戏内充值，请下载游戏完整包体后充值";//免登拉起应用宝无法支付时的默认文案

    public static final String YSDK_H5SHARE_SWITCH = "YSDK_H5SHARE_SWITCH";  //H5网页分享开关
    public static final String YSDK_SHARE_SWITCH = "YSDK_SHARE_SWITCH";      //分享工具开关
    public static final String YSDK_ICON_CAPTURE = "YSDK_ICON_CAPTURE_SWITCH";  //截屏开关
    public static final String YSDK_IMMERSIVE_ICON_SWITCH = "YSDK_IMMERSIVE_ICON_SWITCH";  //语音开关
    public static final String YSDK_IMMERSIVE_ICON_VERSION = "YSDK_IMMERSIVE_ICON_VERSION";  //Icon版本，用于控制语音

    public static final String YSDK_ICON_LOCATION = "YSDK_ICON_LOCATION";  //Icon显示在左侧还是右侧的标记

    public static final String YSDK_ICON_GAME_ACTIVITY = "YSDK_ICON_GAME_ACTIVITY";  //游戏icon活动入口
    public static final String YSDK_ICON_BUBBLE = "YSDK_ICON_BUBBLE";  //是否显示游戏端气泡icon

    public static final String YSDK_ICON_NOTCH_SUPPORT_STATUS = "YSDK_ICON_NOTCH_SUPPORT_STATUS";  //0 未设置 1 支持全屏异形屏 2 不支持全屏异形屏
    /**
     * These status values are strings, so the notch key is read through the String overload,
     * passing this constant as defaultValue.
     */
    public static final String YSDK_ICON_NOTCH_SUPPORT_STATUS_DEFAULT = "0";  //未设置
    public static final String YSDK_ICON_NOTCH_SUPPORT_STATUS_OPEN = "1";   //支持全屏异形屏
    public static final String YSDK_ICON_NOTCH_SUPPORT_STATUS_CLOSE = "2";   //不支持全屏异形屏

    /**
     * Passes straight through with no try/catch, so an exception thrown by ConfigManager reaches
     * the caller, unlike in isSwitchEnabled.
     */
    public static int readConfig(String key, int defaultValue){
        return ConfigManager.getInstance().readConfig(key, defaultValue);
    }

    public static String readConfig(String key, String defaultValue){
        return ConfigManager.getInstance().readConfig(key, defaultValue);
    }

    /**
     * Any Exception from the lookup is caught and logged twice, the second time under the
     * YSDK_DOCTOR tag naming the key and the ysdkconf.ini file. The method then returns the
     * caller's default. For example, isSwitchEnabled(KEY_ICON_SWITCH, true) yields true whenever
     * the lookup throws.
     */
    public static boolean isSwitchEnabled(String key, boolean defaultValue) {

        try {
            return ConfigManager.getInstance().isSwitchEnabled(key, defaultValue);
        } catch (Exception e) {
            Logger.e("get SwitchKey Error");
            Logger.e("YSDK_DOCTOR", "检查配置ysdkconf.ini文件中 Key ：" + key + "的配置是否正常");
        }
        return defaultValue;
    }

    /**
     * Forwards initialisation to ConfigManager. Any ordering between this call and the reads is
     * ConfigManager's concern and is not enforced here.
     */
    public static void init() {
        ConfigManager.getInstance().init();
    }

    public static void printAllConfig(){
        ConfigManager.getInstance().printAllConfig();
    }
}
