/*
 * Copies every top-level entry of a cloud JSON object into ConfigManager as a string setting, with
 * one setConfig call per key.
 */
package com.tencent.ysdk.shell.module.cloud.newconfig;

import com.tencent.ysdk.shell.framework.config.ConfigManager;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Lays the cloud's sdk_conf over ysdkconf.ini, so that Config reads the cloud values.
 */
public class ConfigSettingsResolver {
    public void resolveConfig(JSONObject sdkConfJson) {
        Iterator<String> keys = sdkConfJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString hands numbers and booleans over as text, and a nested object arrives as
            // its JSON text rather than being walked.
            ConfigManager.getInstance().setConfig(key, sdkConfJson.optString(key));
        }
    }
}
