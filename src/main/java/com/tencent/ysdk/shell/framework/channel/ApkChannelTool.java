/*
 * Reads the channel string from the zip comment of an APK file.
 */
package com.tencent.ysdk.shell.framework.channel;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * The channel is written into the APK's zip comment when the package is made for a channel.
 */
public class ApkChannelTool {
    private ApkChannelTool() {
    }

    /**
     * Null when the APK has no comment.
     */
    public static String readChannel(String apkPath) throws IOException {
        // try-with-resources closes the zip even when reading fails. An unreadable path throws
        // IOException to the caller.
        try (ZipFile apk = new ZipFile(apkPath)) {
            return apk.getComment();
        }
    }
}
