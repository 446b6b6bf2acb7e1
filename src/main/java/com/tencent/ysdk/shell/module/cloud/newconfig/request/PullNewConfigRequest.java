/*
 * Builds the request for the backend's /config/pull path. The body carries the app id and the SDK
 * version. newResponse names PullNewConfigResponse as the type that the answer is parsed into. The
 * handler is handed to HttpRequest along with the path.
 */
package com.tencent.ysdk.shell.module.cloud.newconfig.request;

import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.framework.request.HttpRequest;
import com.tencent.ysdk.shell.framework.request.HttpResponseHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class PullNewConfigRequest extends HttpRequest<PullNewConfigResponse> {
    private static final String PATH = "/config/pull";

    public PullNewConfigRequest(HttpResponseHandler<PullNewConfigResponse> handler) {
        super(PATH, handler);
    }

    @Override
    public JSONObject getBody() {
        HashMap<String, String> body = new HashMap<>();
        body.put("appid", YSDKSystem.getInstance().getQQAppId());
        body.put("version", YSDKSystem.getInstance().getVersion());
        return new JSONObject(body);
    }

    @Override
    public PullNewConfigResponse newResponse() {
        // A fresh response object per call, so no parsed state carries over from one request to
        // the next.
        return new PullNewConfigResponse();
    }
}
