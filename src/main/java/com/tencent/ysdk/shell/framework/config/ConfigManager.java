/*
 * Loads key-value pairs from the ini asset into a concurrent map when init runs, then serves typed
 * reads with defaults. setConfig overwrites entries later, so a cloud value wins over the file's
 * for the same key. init needs the application context already set in YSDKSystem. Reads before
 * init, or after a failed read, see only the defaults and any values set.
 */
package com.tencent.ysdk.shell.framework.config;

import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.libware.file.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the KEY=VALUE entries of the game's assets/ysdkconf.ini, with cloud values laid over them.
 */
public class ConfigManager {
    private static final String TAG = "YSDK_CONFIG";
    private static final String CONFIG_FILE = "ysdkconf.ini";

    private static volatile ConfigManager instance;
    /**
     * ConcurrentHashMap lets reads and cloud writes come from different threads. It rejects null
     * keys and values, so setConfig with a null throws.
     */
    private final Map<String, String> mConfig = new ConcurrentHashMap<>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(YSDKSystem.getInstance()
                .getApplicationContext().getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Splits at the first '=', so a value may contain more '=' signs. Lines without
                // '=', or starting with it, are skipped. Example: " A = b=c " becomes key "A" and
                // value "b=c".
                int index = line.indexOf('=');
                if (index > 0) {
                    // A key that appears twice keeps the later line's value.
                    mConfig.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "read " + CONFIG_FILE + " error");
            Logger.e(TAG, e);
        }
    }

    public String readConfig(String key, String defaultValue) {
        String value = mConfig.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * @throws NumberFormatException when the value is no number
     */
    public int readConfig(String key, int defaultValue) {
        String value = mConfig.get(key);
        // Values from the file are already trimmed, so " 30 " parses as 30.
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    /**
     * @throws IllegalArgumentException when the value is neither "true" nor "false"
     */
    public boolean isSwitchEnabled(String key, boolean defaultValue) {
        String value = mConfig.get(key);
        if (value == null) {
            return defaultValue;
        }
        // Only exact matches of the on and off values count. Any other text, including a different
        // case, throws instead of falling back to the default.
        if (Config.VALUE_SWITCH_ON.equals(value) || Config.VALUE_SWITCH_OFF.equals(value)) {
            return Config.VALUE_SWITCH_ON.equals(value);
        }
        throw new IllegalArgumentException(key + " is no switch: " + value);
    }

    /**
     * Lays a cloud value over the file's.
     */
    public void setConfig(String key, String value) {
        mConfig.put(key, value);
    }

    public void printAllConfig() {
        for (Map.Entry<String, String> entry : mConfig.entrySet()) {
            Logger.d(TAG, entry.getKey() + "=" + entry.getValue());
        }
    }
}
