/*
 * Persists per-user icon state through ObjectStorageHelper: the icon's x and y position, a close
 * count and a tip mode. Each value is stored under a fixed prefix followed by the openId. Readers
 * return a default when the stored object is absent or not an Integer: -1 for positions and tip
 * mode, and 0 for the close count.
 */
package com.tencent.ysdk.shell.module.icon.impl.floatingviews.iconview;

import com.tencent.ysdk.shell.module.msgbox.impl.ObjectStorageHelper;

public class IconViewStorageHelper {

    private static final String TAG = "IconViewStorageHelper";
    private static final String ICON_TAG = "YSDK_ICON_VIEW";
    /**
     * The openId is appended to each prefix to form the full key.
     */
    private static final String LOCATION_Y_TAG = ICON_TAG + "_Y";
    private static final String LOCATION_X_TAG = ICON_TAG + "_X";
    private static final String TAG_ICON_CLOSE_COUNT = "YSDK_ICON_CLOSE_COUNT";
    private static final String TAG_ICON_NO_MORE_TIPS = "YSDK_ICON_CLOSE_NO_MORE_TIPS";


    /**
     * X and Y are written as two separate saves.
     */
    public static void updateIconViewLocation(String openId, int X, int Y) {
        saveLocationInStorage(LOCATION_X_TAG + openId, X);
        saveLocationInStorage(LOCATION_Y_TAG + openId, Y);
    }

    private static int readLocationFromStorage(String tag) {
        Object location = ObjectStorageHelper.read(tag);
        // instanceof is false for null, so a missing entry and a wrong type both give -1, which is
        // indistinguishable from a saved -1.
        if (!(location instanceof Integer)) {
            return -1;
        }
        return (int) location;
    }

    public static int getIconCloseCount(String openId) {
        Object toBeRead = ObjectStorageHelper.read(TAG_ICON_CLOSE_COUNT + openId);
        // An absent count reads as 0.
        if (!(toBeRead instanceof Integer)) {
            return 0;
        }
        return (int) toBeRead;
    }

    public static int getIconCloseTipMode(String openId) {
        Object toBeRead = ObjectStorageHelper.read(TAG_ICON_NO_MORE_TIPS + openId);
        if (!(toBeRead instanceof Integer)) {
            return -1;
        }
        return (int) toBeRead;
    }

    private static void saveLocationInStorage(String tag, int value) {
        ObjectStorageHelper.save(tag, value);
    }

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private IconViewStorageHelper() {
    }

    public static int getLocationXFromStorage(String openId) {
        return readLocationFromStorage(LOCATION_X_TAG + openId);
    }

    public static int getLocationYFromStorage(String openId) {
        return readLocationFromStorage(LOCATION_Y_TAG + openId);
    }

    public static void saveIconCloseCount(String openId, int count) {
        ObjectStorageHelper.save(TAG_ICON_CLOSE_COUNT + openId, count);
    }

    public static void saveIconTipsMode(String openId, int mode) {
        ObjectStorageHelper.save(TAG_ICON_NO_MORE_TIPS + openId, mode);
    }

}
