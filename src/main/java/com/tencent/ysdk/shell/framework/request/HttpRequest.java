/*
 * Base of a request: a subclass supplies the JSON body and a fresh response object. YSDKServer
 * then calls onResponse with the parsed result, which goes to the handler given at construction.
 */
package com.tencent.ysdk.shell.framework.request;

import org.json.JSONObject;

/**
 * A POST of a JSON body to a path of the SDK's domain.
 */
public abstract class HttpRequest<T extends HttpResponse> {
    private final String mPath;
    private final HttpResponseHandler<T> mHandler;

    protected HttpRequest(String path, HttpResponseHandler<T> handler) {
        mPath = path;
        mHandler = handler;
    }

    public String getPath() {
        return mPath;
    }

    public abstract JSONObject getBody();

    /**
     * The response that the answer is parsed into.
     */
    public abstract T newResponse();

    /**
     * A null handler is allowed; the response is then dropped.
     */
    void onResponse(T response) {
        if (mHandler != null) {
            mHandler.onResponse(response);
        }
    }
}
