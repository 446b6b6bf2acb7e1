/*
 * Parses the reply to the config pull. It keeps the whole reply for reporting and, only when ret
 * is 0, extracts the object at data.sdk_conf for the handler to read through the getters.
 */
package com.tencent.ysdk.shell.module.cloud.newconfig.request;

import com.tencent.ysdk.shell.framework.request.HttpResponse;
import com.tencent.ysdk.shell.libware.file.Logger;
import com.tencent.ysdk.shell.libware.util.SafeJSONObject;

import org.json.JSONObject;

public class PullNewConfigResponse extends HttpResponse {
    private static final String PARAM_DATA = "data";
    private static final String PARAM_SDK_CONF = "sdk_conf";
    /**
     * Stays null unless ret is 0 and both data and data.sdk_conf are JSON objects.
     */
    private JSONObject mSdkConfJson;
    private SafeJSONObject mResponseJson;

    @Override
    public void parseJson(SafeJSONObject responseJson) {
        // Stored before the ret check so that failed replies can still be reported by the caller.
        mResponseJson = responseJson;
        super.parseBaseJson(responseJson);
        if (ret == 0) {
            parsePullConfigResponseJson(responseJson);
        } else {
            Logger.w("YSDK_RSP", "PullNewConfigResponse failed: " + responseJson.toString());
        }
    }

    private void parsePullConfigResponseJson(SafeJSONObject object) {
        if (object == null) {
            return;
        }
        if (object.has(PARAM_DATA)) {
            // optJSONObject returns null when the value is not an object, for example "data": "x",
            // which leaves mSdkConfJson null.
            JSONObject dataJson = object.optJSONObject(PARAM_DATA);
            if (dataJson == null) {
                return;
            }
            if (!dataJson.has(PARAM_SDK_CONF)) {
                return;
            }

            mSdkConfJson = dataJson.optJSONObject(PARAM_SDK_CONF);
        }
    }

    public SafeJSONObject getResponseJson() {
        return mResponseJson;
    }

    public JSONObject getSdkConfJson() {
        return mSdkConfJson;
    }
}
