/*
 * Schedules each task on a main-thread Handler through a wrapper that runs the task and then posts
 * itself again. The wrapper is kept by name, so removeTask can cancel the pending post.
 */
package com.tencent.ysdk.shell.framework.timertask;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs tasks on the main thread, each first one period after it is added. A task added under a
 * name in use replaces the one before.
 */
public class TaskManager {
    private static volatile TaskManager instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> mTasks = new HashMap<>();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addTask(final BaseTimerTask task) {
        // Cancelling first means a name never has two wrappers posting at once.
        removeTask(task.getName());
        Runnable repeating = new Runnable() {
            @Override
            public void run() {
                task.run();
                // Rescheduling after the run makes the period the gap between runs. For example, a
                // run of 50 ms with a period of 1000 ms starts the next run 1050 ms after the
                // previous start.
                mHandler.postDelayed(this, task.getPeriodMillis());
            }
        };
        mTasks.put(task.getName(), repeating);
        mHandler.postDelayed(repeating, task.getPeriodMillis());
    }

    public synchronized void removeTask(String name) {
        Runnable repeating = mTasks.remove(name);
        if (repeating != null) {
            mHandler.removeCallbacks(repeating);
        }
    }
}
