/*
 * Queues UI tasks and starts them, one at a time, on the activity that is currently in front.
 * Activities report resume and pause. 800 ms after a resume the manager tries the next queued
 * task, and a pause clears the current activity so nothing starts on it. Tasks report start and
 * end through the TaskListener callbacks, which keep a set of running task names per activity
 * class. That set holds back tasks marked alone, and an end reported with doNext starts the next
 * eligible task.
 */
package com.smart.app.jijia.weather.actmsg;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.activity.BaseActivity;
import com.smart.app.jijia.weather.utils.TaskSetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

// 待办UI 任务管理器
public class UiTaskManager implements TaskListener {
    private static final String TAG = "MainActivityUIHelper";

    @Nullable
    private BaseActivity currentActivity;
    /**
     * Kept sorted by ascending priority after each insert, with at most one queued entry per task
     * name.
     */
    private ArrayList<PendingTask<? extends Activity>> pendingTasks = new ArrayList<>();

    /**
     * Keyed by activity class name, so two instances of the same activity class share one set of
     * running task names.
     */
    private HashMap<String, Set<String>> doingTasks = new HashMap<>();

    private Handler handler = new Handler(Looper.getMainLooper());

    public static UiTaskManager getInstance() {
        return instance;
    }

    private static UiTaskManager instance = new UiTaskManager();

    private UiTaskManager() {
    }

    @Nullable
    private Set<String> getDoingTasks(@NonNull BaseActivity activity) {
        return doingTasks.get(activity.getClass().getName());
    }


    /**
     * Null accepts any activity; otherwise the match is by exact class name, so a subclass of a
     * listed class is not accepted.
     */
    private boolean canRun(@NonNull PendingTask<? extends Activity> task, @NonNull BaseActivity cur) {
        Class<?>[] activityClses = task.getActivityClasses();
        if (activityClses == null) {
            return true;
        }
        for (Class<?> cls : activityClses) {
            if (cls.getName().equals(cur.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    private void removePendingTasks(String taskName) {
        // Walks backward so that removing an entry does not shift the entries still to be checked.
        for (int i = pendingTasks.size() - 1; i >= 0; i--) {
            PendingTask task = pendingTasks.get(i);
            if (task.getTaskName().equals(taskName)) {
                pendingTasks.remove(i);
            }
        }
    }

    @Override
    public void onTaskEnd(BaseActivity activity, String taskName, boolean doNext) {
        Set<String> doingTasks = getDoingTasks(activity);
        if (doingTasks != null) {
            doingTasks.remove(taskName);
        }
        DebugLogUtil.debug(TAG, "onTaskEnd taskName:" + taskName + ", doNextTask:" + doNext + ", mDoingTasks:" + this.doingTasks);
        if (doNext) {
            doNextTask();
        }
    }

    @Override
    public void onTaskStart(BaseActivity activity, String taskName) {
        // The set for an activity class is created the first time one of its tasks starts.
        Set<String> doingTasks = getDoingTasks(activity);
        if (doingTasks == null) {
            this.doingTasks.put(activity.getClass().getName(), doingTasks = new HashSet<>());
        }
        doingTasks.add(taskName);
        DebugLogUtil.debug(TAG, "onTaskStart taskName:" + taskName + ", mDoingTasks:" + this.doingTasks);
    }

    /**
     * 添加UI 任务
     */
    public void addTask(PendingTask<? extends Activity> task) {
        // Runs at once only if all of these hold: there is a current, unpaused activity; the task
        // may run on it; and the task is either not alone or nothing is running for this activity
        // class. Otherwise the task is queued.
        if (currentActivity != null) {
            DebugLogUtil.debug(TAG, "addUITask isActivityPaused:" + currentActivity.isPaused() + ", " + task + ", mDoingTasks:" + doingTasks);
            if (!currentActivity.isPaused()) {
                if (canRun(task, currentActivity)) {
                    if (!task.isAlone() || TaskSetUtils.isEmpty(getDoingTasks(currentActivity))) {
                        DebugLogUtil.debug(TAG, "addUITask 立即执行:" + task);
                        task.setListener(this);
                        task.bind(currentActivity).run();
                        return;
                    }
                }
            }
        }
        // 有相同类型的task，移除
        DebugLogUtil.debug(TAG, "addUITask 添加到等待列表里:" + task);
        // Any queued task with the same name is replaced, so only the newest request of that name
        // waits.
        removePendingTasks(task.getTaskName());
        pendingTasks.add(task);
        // Ascending by priority. Collections.sort is stable, so tasks with equal priority keep
        // their insertion order: priorities 5, 1a, 1b added in that order end up as 1a, 1b, 5.
        Collections.sort(pendingTasks, new Comparator<PendingTask<? extends Activity>>() {
            @Override
            public int compare(PendingTask<? extends Activity> o1, PendingTask<? extends Activity> o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    /**
     * 执行下一个UI 任务
     */
    public boolean doNextTask() {
        DebugLogUtil.debug(TAG, "doNextUITask mCurActivity:" + currentActivity + ", mTasks:" + pendingTasks + ", mDoingTasks:" + doingTasks);
        if (currentActivity != null && !pendingTasks.isEmpty() && !currentActivity.isPaused()) {
            PendingTask<? extends Activity> finalPendingTask = null;
            int i = 0;
            for (; i < pendingTasks.size(); i++) {
                PendingTask<? extends Activity> pendingTask = pendingTasks.get(i);
                if (canRun(pendingTask, currentActivity)) {
                    if (!pendingTask.isAlone() || TaskSetUtils.isEmpty(getDoingTasks(currentActivity))) {
                        finalPendingTask = pendingTask;
                        break;
                    }
                }
            }

            DebugLogUtil.debug(TAG, "doNextUITask finalPendingTask:" + finalPendingTask);
            if (finalPendingTask != null) {
                // i still points at the chosen task, because the loop broke on it.
                pendingTasks.remove(i);
                finalPendingTask.setListener(this);
                finalPendingTask.bind(currentActivity).run();
                return true;
            }
        }
        return false;
    }

    public void onActivityPause(@NonNull BaseActivity activity) {
        DebugLogUtil.debug(TAG, "handleActivityPause " + activity + ", mCurActivity:" + currentActivity);
        if (activity == currentActivity) {
            // Cancels a pending resume check, so no task starts on an activity that is no longer
            // in front.
            handler.removeCallbacks(resumeRunnable);
            currentActivity = null;
        }
    }

    public void onActivityResume(@NonNull BaseActivity activity) {
        Set<String> doingTasks = getDoingTasks(activity);
        DebugLogUtil.debug(TAG, "handleActivityResume " + activity + ", mCurActivity:" + currentActivity + ", doingTasks:" + doingTasks);
        currentActivity = activity;
        // Any earlier pending check is removed first, so several quick resumes lead to a single
        // doNextTask call, 800 ms after the last one.
        handler.removeCallbacks(resumeRunnable);
        handler.postDelayed(resumeRunnable, 800);
    }

    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            doNextTask();
        }
    };
}
