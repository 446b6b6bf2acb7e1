/*
 * Treats both null and a zero-length string as empty, while whitespace counts as text.
 */
package com.tencent.ysdk.shell.libware.util;

public class YSDKTextUtils {
    private YSDKTextUtils() {
    }

    public static boolean ckIsEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
