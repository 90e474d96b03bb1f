/*
 * Default for the DailyTask recheck flag. Both methods ignore the task and return false.
 */
package com.zalsalix.utils;

public final class DailyTaskDefaults {
    // Default value of DailyTask.getRecheckWhenMemoryFinished
    public static boolean recheckWhenMemoryFinished(DailyTask dailyTask) {
        return false;
    }

    public static boolean getRecheckWhenMemoryFinished(DailyTask dailyTask) {
        return recheckWhenMemoryFinished(dailyTask);
    }
}
