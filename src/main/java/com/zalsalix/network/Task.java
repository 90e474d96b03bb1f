/*
 * Integer result codes: common error is 101 and completion is 102. TASK_NO_NETWORK shares the
 * value 102 with TASK_COMPLETE.
 */
package com.zalsalix.network;

import app.annotations2.NonNull3;

public final class Task {
    public static final int TASK_COMMON_ERROR = 101;
    public static final int TASK_COMPLETE = 102;
    public static final int TASK_NO_NETWORK = TASK_COMPLETE;
    @NonNull3
    public static final Task INSTANCE = new Task();

    private Task() {
    }
}
