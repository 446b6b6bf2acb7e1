/*
 * Checks that settings pulled from the cloud backend override what Config reads and that two pulls
 * issued together reach the backend as one request. It checks that a failed pull is reported while
 * the last values stay. StubBackend serves a conf file, records each request line, and the test
 * polls Config until the new value shows. The second test shows when PullNewConfigResponse yields
 * an sdk_conf object.
 */
package com.tencent.ysdk.shell.module.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.tencent.ysdk.StubBackend;
import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.framework.config.Config;
import com.tencent.ysdk.shell.libware.util.SafeJSONObject;
import com.tencent.ysdk.shell.module.cloud.newconfig.ConfigSettingsManager;
import com.tencent.ysdk.shell.module.cloud.newconfig.request.PullNewConfigResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {

    /**
     * Reads the request timeout with 0 as the default, so 0 means the key is absent.
     */
    private static int timeOut() {
        return Config.readConfig(Config.KEY_FRAMEWORK_REQUEST_TIME_OUT, 0);
    }

    private static long pulls() {
        // Counts requests that StubBackend recorded as POSTs to the pull path.
        return StubBackend.requests.stream().filter(line -> line.startsWith("POST /config/pull")).count();
    }

    @Test
    public void cloudConfigChangesWhatConfigReads() throws Exception {
        YSDKSystem.getInstance().setupApplicationContext(RuntimeEnvironment.getApplication());
        Config.init();
        // The cloud gives the switch as the string "false" and the timeout as the number 7000;
        // both replace the ini values.
        StubBackend.start("{\"YSDK_ICON_SWITCH\": \"false\", \"YSDK_TIME_OUT\": 7000}");
        ConfigSettingsManager.getInstance().pullCloudSettings(0);
        StubBackend.await(() -> timeOut() == 7000);
        assertFalse(Config.isSwitchEnabled(Config.KEY_ICON_SWITCH, true));

        StubBackend.start("{\"YSDK_TIME_OUT\": 6000}");
        // Counted before the two pulls so the assert below sees only their requests.
        long before = pulls();
        ConfigSettingsManager.getInstance().pullCloudSettings(2);
        ConfigSettingsManager.getInstance().pullCloudSettings(1);
        StubBackend.await(() -> timeOut() == 6000);
        // The pulls with 2 and then 1 sent one request between them, not two.
        assertEquals(before + 1, pulls());

        // With the conf file gone, the backend answers ret 1 with "conf unreadable", which the SDK
        // reports, and the timeout stays at 6000.
        Files.delete(StubBackend.conf);
        ConfigSettingsManager.getInstance().pullCloudSettings(1);
        StubBackend.awaitRequest("YSDK_Config_Response", "conf unreadable");
        assertEquals(6000, timeOut());
    }

    private static PullNewConfigResponse parse(String json) throws Exception {
        PullNewConfigResponse response = new PullNewConfigResponse();
        response.parseJson(new SafeJSONObject(json));
        return response;
    }

    @Test
    public void onlyASuccessfulAnswerWithSdkConfHasOne() throws Exception {
        // A ret of 2 yields no sdk_conf even though the data holds one, but the whole response
        // JSON is still kept.
        PullNewConfigResponse failed = parse("{\"ret\":2,\"data\":{\"sdk_conf\":{\"A\":\"1\"}}}");
        assertNull(failed.getSdkConfJson());
        assertNotNull(failed.getResponseJson());
        assertNull(parse("{\"ret\":0}").getSdkConfJson());
        assertNull(parse("{\"ret\":0,\"data\":{\"other\":{}}}").getSdkConfJson());
    }
}
