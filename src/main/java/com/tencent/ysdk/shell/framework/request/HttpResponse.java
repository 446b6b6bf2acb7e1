/*
 * Base of a parsed answer: parseBaseJson fills the shared ret and msg fields, and each subclass
 * reads its own fields in parseJson.
 */
package com.tencent.ysdk.shell.framework.request;

import com.tencent.ysdk.shell.libware.util.SafeJSONObject;

/**
 * A backend answer. ret stays failing until an answer has been parsed; 0 is success.
 */
public abstract class HttpResponse {
    private static final String PARAM_RET = "ret";
    private static final String PARAM_MSG = "msg";
    private static final int RET_NOT_PARSED = -1;

    public int ret = RET_NOT_PARSED;
    public String msg = "";

    public void parseBaseJson(SafeJSONObject object) {
        // A body without ret keeps -1, so a missing code still reads as failure.
        ret = object.optInt(PARAM_RET, RET_NOT_PARSED);
        msg = object.optString(PARAM_MSG);
    }

    public abstract void parseJson(SafeJSONObject object);
}
