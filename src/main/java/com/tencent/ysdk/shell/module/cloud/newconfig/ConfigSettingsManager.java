/*
 * Lazily created singleton that starts a cloud config pull and hands the answer to a resolver.
 * pullCloudSettings builds a request around a new handler, records a request statistic and sends
 * it through YSDKServer. When the reply arrives, the handler first reports the raw reply. Only
 * when ret is 0 and an sdk_conf object was extracted does it pass that object to a new
 * ConfigSettingsResolver.
 */
package com.tencent.ysdk.shell.module.cloud.newconfig;

import com.tencent.ysdk.shell.framework.dynamic.PluginStatHelper;
import com.tencent.ysdk.shell.framework.request.HttpResponseHandler;
import com.tencent.ysdk.shell.framework.request.YSDKServer;
import com.tencent.ysdk.shell.module.cloud.newconfig.request.PullNewConfigRequest;
import com.tencent.ysdk.shell.module.cloud.newconfig.request.PullNewConfigResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfigSettingsManager {

    /**
     * volatile makes the double-checked locking in getInstance work, so another thread never sees
     * a partly built instance.
     */
    private static volatile ConfigSettingsManager instance;

    private ConfigSettingsManager() {

    }

    public static ConfigSettingsManager getInstance() {
        if (instance == null) {
            synchronized (ConfigSettingsManager.class) {
                if (instance == null) {
                    instance = new ConfigSettingsManager();
                }
            }
        }
        return instance;
    }

    public void pullCloudSettings(int syncType) {
        // Only sync types 0 and 1 start a pull; any other value does nothing, not even the request
        // statistic.
        if (syncType == 0
                || syncType == 1) {
            PullNewConfigHandler handler = new PullNewConfigHandler();
            PullNewConfigRequest request = new PullNewConfigRequest(handler);
            PluginStatHelper.reportConfigRequestEvent();
            YSDKServer.getInstance().doRequest(request);
        }
    }

    private static class PullNewConfigHandler implements HttpResponseHandler<PullNewConfigResponse> {
        @Override
        public void onResponse(PullNewConfigResponse response) {
            HashMap<String, String> map = new HashMap<>();
            // An empty string is reported when the response holds no reply JSON.
            map.put("response", response.getResponseJson() != null ? response.getResponseJson().toString() : "");
            PluginStatHelper.reportConfigResponse(map);
            // The statistic above is sent before this check, so failed replies are counted as
            // well.
            if (response.ret != 0) {
                return;
            }
            JSONObject sdkConfJson = response.getSdkConfJson();
            if (sdkConfJson == null) {
                return;
            }
            new ConfigSettingsResolver().resolveConfig(sdkConfJson);
        }
    }
}
