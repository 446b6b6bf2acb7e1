/*
 * Packs one stat event, with session fields, a sequence number and device ids, into JSON and sends
 * it to the backend's /stat/report path. The request is built inline with a null handler, and its
 * response parses only the base fields.
 */
package com.tencent.ysdk.shell.module.stat;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.shell.framework.YSDKLifeCycle;
import com.tencent.ysdk.shell.framework.request.HttpRequest;
import com.tencent.ysdk.shell.framework.request.HttpResponse;
import com.tencent.ysdk.shell.framework.request.YSDKServer;
import com.tencent.ysdk.shell.libware.util.SafeJSONObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatHelper {
    private static final String STAT_PATH = "/stat/report";

    private StatHelper() {
    }

    /**
     * Sends one event to the backend, with the session and the device ids.
     */
    public static void reportEventData(String eventName, int ret, String msg, Map<String, String> params,
                                       long time, boolean isRealTime, StatConstants.EventType eventType,
                                       String extra) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("event", eventName);
        event.put("ret", ret);
        event.put("msg", msg);
        event.put("params", params);
        event.put("time", time);
        event.put("isRealTime", isRealTime);
        // eventType must not be null, because name() is called on it.
        event.put("eventType", eventType.name());
        event.put("extra", extra);
        event.put("sessionId", YSDKLifeCycle.getSessionId());
        event.put("lastSessionId", YSDKLifeCycle.getLastSessionId());
        event.put("sessionStartTime", YSDKLifeCycle.getSessionStartTime());
        // Taken while the event is built, so the numbers follow the order in which calls reach
        // this line, not the order in which requests finish.
        event.put("sequenceId", StatCommonParam.nextSequenceId());
        event.put("qimei", YSDKApi.getQImei());
        event.put("qimei36", YSDKApi.getQImei36());
        // Final so that the anonymous request below can return this same body.
        final JSONObject body = new JSONObject(event);
        // Null handler: the response is parsed, but nothing here is told the outcome.
        YSDKServer.getInstance().doRequest(new HttpRequest<HttpResponse>(STAT_PATH, null) {
            @Override
            public JSONObject getBody() {
                return body;
            }

            @Override
            public HttpResponse newResponse() {
                return new HttpResponse() {
                    @Override
                    public void parseJson(SafeJSONObject object) {
                        parseBaseJson(object);
                    }
                };
            }
        });
    }
}
