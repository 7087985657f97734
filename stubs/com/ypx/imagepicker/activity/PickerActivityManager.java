// Stand-in for YImagePicker's PickerActivityManager: the activities showing the picker, so that clear()
// can close them all.
package com.ypx.imagepicker.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PickerActivityManager {
    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    private PickerActivityManager() {
    }

    public static void addActivity(Activity activity) {
        sActivities.add(new WeakReference<>(activity));
    }

    public static void removeActivity(Activity activity) {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity a = sActivities.get(i).get();
            if (a == null || a == activity) {
                sActivities.remove(i);
            }
        }
    }

    /** Finishes every picker activity. */
    public static void clear() {
        List<WeakReference<Activity>> copy = new ArrayList<>(sActivities);
        sActivities.clear();
        for (WeakReference<Activity> ref : copy) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
