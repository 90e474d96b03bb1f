/*
 * Callback that receives a task key, possibly null, and whether the task succeeded.
 */
package com.zalsalix.utils;

import app.annotations2.Nullable2;

public interface DailyTaskListener {
    void onTaskFinished(@Nullable2 String taskKey, boolean success);
}
