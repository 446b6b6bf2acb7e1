/*
 * Stores objects with Java serialization, one file per key, in a private directory of the app.
 * Both methods are synchronized on the class, so within one process a read never overlaps a save.
 * Failures are logged rather than thrown.
 */
package com.tencent.ysdk.shell.module.msgbox.impl;

import android.content.Context;

import com.tencent.ysdk.shell.framework.YSDKSystem;
import com.tencent.ysdk.shell.libware.file.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable values in the app's private files, one file a key.
 */
public class ObjectStorageHelper {
    private static final String TAG = "ObjectStorageHelper";
    private static final String DIR_NAME = "ysdk_objects";

    private ObjectStorageHelper() {
    }

    private static File getFile(String key) {
        // The key is used as the file name just as given.
        return new File(YSDKSystem.getInstance().getApplicationContext()
                .getDir(DIR_NAME, Context.MODE_PRIVATE), key);
    }

    public static synchronized void save(String key, Object value) {
        // FileOutputStream truncates an existing file, so a save replaces the stored value. A
        // value that isn't Serializable raises NotSerializableException, an IOException, which is
        // logged.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Null when nothing readable is kept under the key.
     */
    public static synchronized Object read(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logger.e(TAG, e);
            return null;
        }
    }
}
