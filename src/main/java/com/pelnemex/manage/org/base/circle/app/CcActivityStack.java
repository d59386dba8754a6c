package com.pelnemex.manage.org.base.circle.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first. Activities that have finished are dropped as new ones
 * are added.
 */
public class CcActivityStack {
    private static final CcActivityStack INSTANCE = new CcActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static CcActivityStack create() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (a == activity || a.isFinishing() || a.isDestroyed()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                activities.remove(i).finish();
            }
        }
    }

    public void finishAllActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.remove(i).finish();
        }
    }

    /**
     * Finishes every activity but the most recently added one.
     */
    public void finishAllOtherActivity() {
        for (int i = activities.size() - 2; i >= 0; i--) {
            activities.remove(i).finish();
        }
    }

    public void appExit() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
