/*
 * Checks that Config reads keys from the bundled ini file, with the given default used for keys
 * the file lacks. It shows how values set later through ConfigManager are read, including a bad
 * number that throws and a switch value other than true. It also checks that PermissionManager
 * allows or denies API names from its built-in table and from a JSON table given later.
 */
package com.tencent.ysdk.shell.framework.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tencent.ysdk.shell.framework.YSDKSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void configIsReadFromYsdkconfIni() {
        YSDKSystem.getInstance().setupApplicationContext(RuntimeEnvironment.getApplication());
        // Config.init needs the application context set just before, to find the ini file.
        Config.init();
        assertEquals(5000, Config.readConfig(Config.KEY_FRAMEWORK_REQUEST_TIME_OUT, 0));
        assertEquals("1000000001", Config.readConfig(Config.KEY_QQ_APPID, ""));
        assertTrue(Config.isSwitchEnabled(Config.KEY_ICON_SWITCH, false));
        assertEquals(3, Config.readConfig(Config.KEY_ICON_MAX_NUM, 3));
        assertEquals("none", Config.readConfig(Config.KEY_OFFER_ID, "none"));
        assertTrue(Config.isSwitchEnabled(Config.KEY_REAL_NAME_SWITCH, true));

        ConfigManager.getInstance().setConfig(Config.KEY_ICON_MAX_NUM, "five");
        // A value that is not a number makes readConfig throw NumberFormatException instead of
        // falling back to the default of 3.
        assertThrows(NumberFormatException.class, () -> Config.readConfig(Config.KEY_ICON_MAX_NUM, 3));
        ConfigManager.getInstance().setConfig(Config.KEY_REAL_NAME_SWITCH, "yes");
        // "yes" is read as off here, with a default of false.
        assertFalse(Config.isSwitchEnabled(Config.KEY_REAL_NAME_SWITCH, false));

        // printAllConfig logs each entry as KEY=value, which the next assert finds for the WeChat
        // app id.
        Config.printAllConfig();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("WX_APP_ID=wx0000000000000001")));
    }

    @Test
    public void apiPermissionsFollowTheTable() {
        PermissionManager permissions = PermissionManager.getInstance();
        permissions.init();
        assertTrue(permissions.hasApiPermission("WGLoginQQ"));
        assertFalse(permissions.hasApiPermission("WGPay"));

        // In a JSON table, 0 denies an API and 1 allows it; a name the table leaves out, such as
        // WGLoginWX, is denied.
        permissions.setApiPermission("{\"WGLoginQQ\": 0, \"WGPay\": 1}");
        assertFalse(permissions.hasApiPermission("WGLoginQQ"));
        assertTrue(permissions.hasApiPermission("WGPay"));
        assertFalse(permissions.hasApiPermission("WGLoginWX"));
    }

    @Test
    public void aTableThatDoesNotParseChangesNothing() {
        PermissionManager permissions = PermissionManager.getInstance();
        permissions.setApiPermission("{\"WGPay\": 1}");
        // The first table is kept through both malformed JSON (a missing closing brace) and null,
        // so WGPay stays allowed.
        permissions.setApiPermission("{\"WGPay\": 0");
        permissions.setApiPermission(null);
        assertTrue(permissions.hasApiPermission("WGPay"));
    }
}
