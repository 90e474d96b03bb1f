/*
 * Reads and writes daily quest rows in daily_quest_item through Room queries, adding to the
 * operations inherited from BaseDao. Each row is located by a date string plus a questId. Callers
 * list a day or a set of days, update progress in place, count rows for one day or over a date
 * range, and clear a day. DefaultImpls forwards argument sets with unset values to
 * ProgressUpdateDefaults.
 */
package com.teltatro.data.business.dao;

import app.db.entity.DailyQuestItem2;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DailyQuestDao extends BaseDao<DailyQuestItem2> {
    /**
     * Rows come back newest date first, then by level and questId within a date, so repeated calls
     * give the same order.
     */
    @org.jetbrains.annotations.NotNull
    @Query("select * from daily_quest_item where date in (:dates) order by date desc, level asc, questId asc")
    List<DailyQuestItem2> getByDates(@org.jetbrains.annotations.NotNull List<String> dates);

    /**
     * Rewrites current, state and updatedAtSec of one quest and leaves target as stored; a date
     * and questId pair with no row changes nothing.
     */
    @Query("update daily_quest_item set current = :current, "
            + "state = :state, "
            + "updatedAtSec = :updatedAtSec "
            + "where date = :date and questId = :questId")
    void updateProgress(@org.jetbrains.annotations.NotNull String date,
                        @org.jetbrains.annotations.NotNull String questId,
                        int current,
                        int state,
                        long updatedAtSec);

    /**
     * Same match as updateProgress but also rewrites target, for when a quest's goal changes along
     * with its progress.
     */
    @Query("update daily_quest_item set current = :current, target = :target, "
            + "state = :state, updatedAtSec = :updatedAtSec "
            + "where date = :date and questId = :questId")
    void updateQuestProgress(@org.jetbrains.annotations.NotNull String date,
                             @org.jetbrains.annotations.NotNull String questId,
                             int current,
                             int target,
                             int state,
                             long updatedAtSec);

    /**
     * Both bounds are inclusive and dates are compared as stored values, so startDate equal to
     * endDate counts that single day; only rows whose state equals finishedState are counted.
     */
    @Query("select count(*) from daily_quest_item where date >= :startDate and date <= :endDate and state = :finishedState")
    int countFinishedInRange(@org.jetbrains.annotations.NotNull String startDate, @org.jetbrains.annotations.NotNull String endDate, int finishedState);

    @Query("select count(*) from daily_quest_item where date = :date")
    int countByDate(@org.jetbrains.annotations.NotNull String date);

    @org.jetbrains.annotations.NotNull
    @Query("select * from daily_quest_item where date = :date order by level asc, questId asc")
    List<DailyQuestItem2> getByDate(@org.jetbrains.annotations.NotNull String date);

    @Query("select count(*) from daily_quest_item where date >= :startDate and date <= :endDate")
    int countInRange(@org.jetbrains.annotations.NotNull String startDate, @org.jetbrains.annotations.NotNull String endDate);

    /**
     * Removes every quest of that day; a later countByDate for the same date then returns 0.
     */
    @Query("delete from daily_quest_item where date = :date")
    void deleteByDate(@org.jetbrains.annotations.NotNull String date);

    // Static bridges for calls that rely on default argument values.
    final class DefaultImpls {
        /**
         * Passes every argument through unchanged, mask and marker included.
         */
        public static void updateProgressWithDefaults(DailyQuestDao dao, String date, String questId, int current, int state, long updatedAtSec, int mask, Object marker) {
            ProgressUpdateDefaults.updateProgressWithDefaults(dao, date, questId, current, state, updatedAtSec, mask, marker);
        }

        public static void updateProgressAndTargetWithDefaults(DailyQuestDao dao, String date, String questId, int current, int target, int state, long updatedAtSec, int mask, Object marker) {
            ProgressUpdateDefaults.updateProgressAndTargetWithDefaults(dao, date, questId, current, target, state, updatedAtSec, mask, marker);
        }
    }
}
