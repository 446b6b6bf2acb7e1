/*
 * Sends the request and response events of the cloud-config pull through one helper. The helper
 * stamps each event with the current time and gives both the same type and flags.
 */
package com.tencent.ysdk.shell.framework.dynamic;

import com.tencent.ysdk.shell.module.stat.StatConstants;
import com.tencent.ysdk.shell.module.stat.StatHelper;

import java.util.HashMap;

/**
 * Stat events of the cloud-config pull.
 */
public class PluginStatHelper {
    private PluginStatHelper() {
    }

    public static void reportConfigRequestEvent() {
        // The request event carries no parameters, so it passes an empty map rather than null.
        report("YSDK_Config_Request", new HashMap<String, String>());
    }

    public static void reportConfigResponse(HashMap<String, String> params) {
        report("YSDK_Config_Response", params);
    }

    private static void report(String eventName, HashMap<String, String> params) {
        StatHelper.reportEventData(eventName, 0, "", params, System.currentTimeMillis(), true,
                StatConstants.EventType.Media, "");
    }
}
