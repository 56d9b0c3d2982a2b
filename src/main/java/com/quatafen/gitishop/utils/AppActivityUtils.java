/*
 * Keeps one process-wide Stack of activities behind a lazily made singleton. addActivity and
 * currentActivity prune entries whose isFinishing() is true, and removeActivity drops one entry
 * and finishes it. The finish-all methods walk a copy of the stack through removeActivity.
 */
package com.quatafen.gitishop.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open activities. BaseActivity adds every screen; removeActivity closes one.
 * Activities that were finished some other way are dropped when met.
 */
public class AppActivityUtils {

    private static AppActivityUtils instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppActivityUtils getInstance() {
        if (instance == null) {
            synchronized (AppActivityUtils.class) {
                if (instance == null) {
                    instance = new AppActivityUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the activity on top, dropping the ones finished meanwhile.
     */
    public void addActivity(Activity activity) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            // Pruning here keeps the stack from holding finished activities that were never passed
            // to removeActivity.
            if (iterator.next().isFinishing()) {
                iterator.remove();
            }
        }
        // There is no duplicate check, so adding the same activity again puts a second entry on
        // top.
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it. An untracked or already finished
     * activity is tolerated.
     */
    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        // The check avoids calling finish() again on an activity already closing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * The most recently added activity that is not finishing, or null.
     */
    public Activity currentActivity() {
        // Pops finished activities from the top only: with [A, B(finishing)] it pops B and returns
        // A.
        while (!activityStack.isEmpty() && activityStack.lastElement().isFinishing()) {
            activityStack.pop();
        }
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Simple class name of currentActivity(), e.g. "MainActivity", or "" when there is none.
     */
    public String getCurrentActivityName() {
        Activity activity = currentActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    /**
     * Finishes every tracked activity (leaving the app).
     */
    public void removeAllActivity() {
        finishAllExcept(null);
    }

    /**
     * Finishes every tracked activity; the caller then starts the login or main screen.
     */
    public void finishAllToLogin() {
        finishAllExcept(null);
    }

    /**
     * Finishes every tracked activity except MainActivity, which stays under the login screen
     * started just before.
     */
    public void finishToLoginWithOutMain() {
        finishAllExcept("MainActivity");
    }

    private void finishAllExcept(String keepName) {
        // A copy is walked because removeActivity changes activityStack; removing from the stack
        // while iterating it directly would throw ConcurrentModificationException.
        List<Activity> activities = new ArrayList<>(activityStack);
        for (Activity activity : activities) {
            // With keepName null, equals is never true, so every activity is finished. With
            // "MainActivity", any activity of that simple class name stays both in the stack and
            // open.
            if (!activity.getClass().getSimpleName().equals(keepName)) {
                removeActivity(activity);
            }
        }
    }
}
