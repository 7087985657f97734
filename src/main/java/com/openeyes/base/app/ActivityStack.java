package com.openeyes.base.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities now open, oldest first. BaseActivity adds each one in onCreate and removes it in
 * onDestroy.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * Forgets the activity without finishing it.
     */
    public synchronized void remove(Activity activity) {
        mActivities.remove(activity);
    }

    public synchronized Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public synchronized boolean hasActivity(Class<?> cls) {
        for (Activity activity : mActivities) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity of the class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            finishActivity(activity);
        }
        mActivities.clear();
    }

    /**
     * Finishes every open activity that is not of one of the classes.
     */
    public synchronized void finishAllExcept(Class<?>... classes) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!java.util.Arrays.asList(classes).contains(activity.getClass())) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes the activities above the newest one of the class, so that it is on top again.
     * Nothing is finished when none of the class is open.
     */
    public synchronized void popTo(Class<?> cls) {
        int index = -1;
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            if (mActivities.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        for (int i = mActivities.size() - 1; i > index; i--) {
            finishActivity(mActivities.get(i));
        }
    }
}
