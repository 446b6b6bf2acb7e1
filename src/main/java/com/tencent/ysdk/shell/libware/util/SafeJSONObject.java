/*
 * A JSONObject built from text; the constructor throws JSONException on malformed input.
 */
package com.tencent.ysdk.shell.libware.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeJSONObject extends JSONObject {
    public SafeJSONObject(String json) throws JSONException {
        super(json);
    }
}
