/*
 * Callback type through which a request's caller receives its response object.
 */
package com.tencent.ysdk.shell.framework.request;

public interface HttpResponseHandler<T extends HttpResponse> {
    /**
     * Called on the main thread, also when the request failed.
     */
    void onResponse(T response);
}
