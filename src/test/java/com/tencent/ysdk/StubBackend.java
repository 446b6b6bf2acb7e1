/*
 * Test helper that starts the stub server once per JVM. It writes the cloud config into a temp
 * file that each start call rewrites, and records every line printed through println(String).
 * Tests then poll with await, which also drains the Robolectric main looper, until a recorded line
 * matches.
 */
package com.tencent.ysdk;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.SdkServer;

/**
 * Runs stubs/SdkServer on the port that the example's ysdkconf.ini names, once a JVM, and keeps
 * the lines it prints for each request.
 */
public final class StubBackend {
    /**
     * A copy-on-write list, so lines can be added while awaitRequest iterates over it.
     */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    public static Path conf;

    private StubBackend() {
    }

    /**
     * Starts the server, which hands out sdkConf as the cloud config.
     */
    public static synchronized void start(String sdkConf) throws Exception {
        if (conf == null) {
            conf = Files.createTempFile("sdk_conf", ".json");
            // Only println(String) is captured; print and the other println overloads pass through
            // without being recorded.
            System.setOut(new PrintStream(System.out, true) {
                @Override
                public void println(String line) {
                    requests.add(line);
                    super.println(line);
                }
            });
            // Runs only on the first call; later calls just rewrite the file, and the server hands
            // out the new sdkConf.
            SdkServer.main(new String[]{"18765", conf.toString()});
        }
        Files.writeString(conf, sdkConf);
    }

    /**
     * Runs the main looper until the condition holds, giving background requests real time.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 400 tries with a 25 ms sleep each give about 10 seconds of wall time before the test
        // fails.
        for (int i = 0; i < 400; i++) {
            // Idles first, so posted tasks run before each check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /**
     * Waits for a request that holds all the texts, and returns it.
     */
    public static String awaitRequest(String... texts) throws InterruptedException {
        // A one-element array, because the lambda can only capture effectively final locals.
        String[] found = new String[1];
        await(() -> {
            for (String request : requests) {
                // Returns the first recorded line, in arrival order, that contains every text;
                // with no texts, any line matches.
                if (Arrays.stream(texts).allMatch(request::contains)) {
                    found[0] = request;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
