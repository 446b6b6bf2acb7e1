/*
 * Runs each request's network call on one background thread, in submission order, and returns the
 * results through the main thread. doRequest builds the URL from the current domain and the
 * request path and serialises the body on the caller's thread. The worker then posts, parses and
 * hands the response object back. A failed call still delivers a response object, holding whatever
 * parseJson set before the failure, so the handler runs for every request.
 */
package com.tencent.ysdk.shell.framework.request;

import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.framework.config.Config;
import com.tencent.ysdk.shell.libware.file.Logger;
import com.tencent.ysdk.shell.libware.thread.YSDKThreadManager;
import com.tencent.ysdk.shell.libware.util.SafeJSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Sends requests one after another on a background thread and hands each response to its
 * request's handler on the main thread.
 */
public class YSDKServer {
    private static final String TAG = "YSDK_SERVER";
    private static final int DEFAULT_TIME_OUT = 15000;

    private static volatile YSDKServer instance;
    /**
     * A single thread keeps requests in order, so one slow request delays all later ones.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();

    private YSDKServer() {
    }

    public static YSDKServer getInstance() {
        if (instance == null) {
            synchronized (YSDKServer.class) {
                if (instance == null) {
                    instance = new YSDKServer();
                }
            }
        }
        return instance;
    }

    public <T extends HttpResponse> void doRequest(final HttpRequest<T> request) {
        // The domain is read here, not in the worker, which fixes the URL at submission; a later
        // domain change affects only later requests.
        final String url = YSDKSystem.getInstance().getDomain() + request.getPath();
        final String body = request.getBody().toString();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // newResponse runs before the call, so the handler gets an object even if the
                // network or the parsing throws.
                final T response = request.newResponse();
                try {
                    response.parseJson(new SafeJSONObject(post(url, body)));
                } catch (Exception e) {
                    Logger.e(TAG, "request " + url + " failed");
                    Logger.e(TAG, e);
                }
                // A delay of 0 queues the callback on the main looper instead of running it on the
                // worker.
                YSDKThreadManager.getInstance().postDelayOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        request.onResponse(response);
                    }
                }, 0);
            }
        });
    }

    private static String post(String url, String body) throws Exception {
        // The timeout, in milliseconds, applies to both connecting and reading; the default of
        // 15000 is 15 seconds.
        int timeOut = Config.readConfig(Config.KEY_FRAMEWORK_REQUEST_TIME_OUT, DEFAULT_TIME_OUT);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Copies the answer in 4096-byte chunks until read returns -1 at the end of the
                // stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return answer.toString(StandardCharsets.UTF_8.name());
        } finally {
            // Runs even when writing or reading throws.
            connection.disconnect();
        }
    }
}
