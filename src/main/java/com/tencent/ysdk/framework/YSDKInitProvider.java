/*
 * Hooks the SDK into process start through a ContentProvider whose onCreate registers lifecycle
 * callbacks on the application and queues a timestamped creation event. The queue is a static list
 * shared with reportStatList, which drains it later through StatHelper. Both sides lock the list,
 * so an add and a drain never interleave. The data methods store nothing and answer nothing.
 */
package com.tencent.ysdk.framework;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.ysdk.shell.framework.YSDKLifeCycle;
import com.tencent.ysdk.shell.module.stat.StatConstants;
import com.tencent.ysdk.shell.module.stat.StatHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Created by the host at process start, before any activity: registers the SDK's lifecycle
 * callbacks and keeps the stats made before the SDK can report them.
 */
public class YSDKInitProvider extends ContentProvider {
    private static final String EVENT_PROVIDER_CREATE = "YSDK_InitProvider_Create";
    private static final List<PendingStat> sStatList = new ArrayList<>();

    private static class PendingStat {
        final String eventName;
        final long time;

        PendingStat(String eventName, long time) {
            this.eventName = eventName;
            this.time = time;
        }
    }

    @Override
    public boolean onCreate() {
        YSDKLifeCycle.register((Application) getContext().getApplicationContext());
        synchronized (sStatList) {
            // The time is taken at creation, so the event carries when the provider ran rather
            // than when it is finally reported.
            sStatList.add(new PendingStat(EVENT_PROVIDER_CREATE, System.currentTimeMillis()));
        }
        // Returning true tells Android that the provider loaded.
        return true;
    }

    /**
     * Reports the stats kept so far and empties the list.
     */
    public static void reportStatList() {
        List<PendingStat> stats;
        synchronized (sStatList) {
            // The list is copied and cleared under the lock, so the reporting runs outside it, and
            // events added meanwhile wait for the next drain.
            stats = new ArrayList<>(sStatList);
            sStatList.clear();
        }
        for (PendingStat stat : stats) {
            StatHelper.reportEventData(stat.eventName, 0, "", new HashMap<String, String>(), stat.time,
                    true, StatConstants.EventType.Media, "");
        }
    }

    /**
     * Nothing is stored, so query, getType, insert, delete and update all return null or 0.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
