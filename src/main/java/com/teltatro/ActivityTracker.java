/*
 * Keeps a shared static list of open activities in the order they were added, so the last entry
 * serves as the top screen and groups of screens can be finished together. MainActivity adds each
 * instance in onCreate and takes it out in onDestroy.
 */
package com.teltatro;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityTracker {
    public static List<Activity> activities = new ArrayList();

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void finishAllExceptPreLoad() {
        for (Activity activity : activities) {
            // Compares the class name relative to the app package, so only the start screen is
            // spared, and screens that are already finishing are not finished again.
            if (!activity.isFinishing() && !activity.getLocalClassName().equals("ui.PreLoadActivity")) {
                activity.finish();
            }
        }
    }

    /** Before the start screen moves on, every other screen still open is closed. */
    public static void beforeNavigate() {
        finishAllExceptPreLoad();
    }

    /** Finishes every tracked activity, as after a login that starts the app anew. */
    public static void finishAll() {
        // Iterates over a copy so that changes to the shared list during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Returns the most recently added activity still in the list, or null when the list is empty.
     */
    public static Activity top() {
        if (activities.size() == 0) {
            return null;
        }
        List<Activity> list = activities;
        return list.get(list.size() - 1);
    }

    public static void remove(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            // Removes every entry equal to the activity, so an activity added twice is cleared
            // completely.
            if (it.next().equals(activity)) {
                it.remove();
            }
        }
    }
}
