/*
 * Contract for a task run at most once a day, which reports to a DailyTaskListener. The
 * recheck-when-memory-finished flag defaults, through DailyTaskDefaults, to false.
 */
package com.zalsalix.utils;

import app.annotations2.NonNull3;
import app.annotations2.Nullable2;

import androidx.lifecycle.LifecycleOwner;

/**
 * 每日任务统一接口：
 * 1. hasExecutedToday 判断今天是否已执行；
 * 2. execute 执行任务。
 */
public interface DailyTask {

    /**
     * Returns false unless an implementation overrides it.
     */
    default boolean getRecheckWhenMemoryFinished() {
        return DailyTaskDefaults.getRecheckWhenMemoryFinished(this);
    }

    boolean hasExecutedToday();

    void execute(@NonNull3 LifecycleOwner lifecycleOwner,
                 @NonNull3 DailyTaskListener listener,
                 @Nullable2 String activeUserId);

    /**
     * 任务在内存缓存中使用的 key，可为空。
     */
    @Nullable2
    String getMemoryCacheKey();

    /**
     * Static form of the same default, which also returns DailyTaskDefaults' value for the given
     * task.
     */
    final class DefaultImpls {
        @Deprecated
        public static boolean getRecheckWhenMemoryFinished(@NonNull3 DailyTask task) {
            return DailyTaskDefaults.getRecheckWhenMemoryFinished(task);
        }
    }
}
