/*
 * Describes a UI action that waits for a suitable activity. It records a name, whether it may
 * start only when no other task is running, a priority, and the activity classes it may run on.
 * When invoked with a BaseActivity, it first reports its start to the listener and then runs the
 * subclass's typed call. finish reports the end, can ask for the next task, and then detaches the
 * activity and listener.
 */
package com.smart.app.jijia.weather.actmsg;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.activity.BaseActivity;

import base.ResultCallback;

/**
 * 待执行的UI 任务
 */
public abstract class PendingTask<T extends Activity> extends ResultCallback<BaseActivity> {
    private final String taskName;
    // 是否独占执行，即当前没有正在执行的UI 任务时才执行
    private boolean alone;
    // 制定该任务可在哪些Activity执行，为null表示任意Activity均可
    private Class<?>[] activityClasses;

    /**
     * The manager sorts its queue by this value, and lower values are tried first.
     */
    private int priority = 0;

    private TaskListener listener;

    public PendingTask(String taskName, boolean alone, int priority, Class<?>[] activityClasses) {
        this.taskName = taskName;
        this.alone = alone;
        this.priority = priority;
        this.activityClasses = activityClasses;
    }

    protected abstract void call(@NonNull T activity);

    public Class<?>[] getActivityClasses() {
        return activityClasses;
    }

    public int getPriority() {
        return priority;
    }

    @NonNull
    public String getTaskName() {
        return taskName;
    }

    public boolean isAlone() {
        return alone;
    }

    /**
     * Ends the task at once, with doNext true, so the listener moves on to the next queued task.
     */
    public void execute() {
        finish(true);
    }

    /**
     * The end is reported with the still-bound activity, so the listener knows which activity
     * class's running set to update. Unbinding and dropping the listener afterwards makes later
     * finish or notifyStart calls report nothing.
     */
    public void finish(boolean doNext) {
        if (listener != null) {
            listener.onTaskEnd((BaseActivity) value, taskName, doNext);
        }
        bind(null);
        setListener(null);
    }

    public void notifyStart() {
        if (listener != null) {
            listener.onTaskStart((BaseActivity) value, taskName);
        }
    }

    public PendingTask<T> setListener(TaskListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public String toString() {
        return "PendingTask{" +
                "taskName='" + taskName + '\'' +
                ", alone=" + alone +
                ", activityClsArr=" + activityClasses +
                '}';
    }

    @Override
    public void call(BaseActivity activity) {
        notifyStart();
        call((T) activity);
    }
}
