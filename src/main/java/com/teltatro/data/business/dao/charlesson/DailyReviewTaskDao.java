/*
 * Declares the bookid lookup, full and per-bookid deletes, and full listing for daily_review_task
 * rows, with the insert and entity-delete methods coming from BaseDao.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.MaybeNull;
import annotations.NeverNull;
import app.db.entity2.DailyReviewTaskEntity;

import com.teltatro.data.business.dao.BaseDao;

import java.util.List;

@Dao
public interface DailyReviewTaskDao extends BaseDao<DailyReviewTaskEntity> {
    /**
     * Returns null when no row has this bookid.
     */
    @MaybeNull
    @Query(value = "select * from daily_review_task where bookid = :bookid")
    DailyReviewTaskEntity findByBookId(@NeverNull String bookid);

    @Query("delete from daily_review_task")
    void deleteAll();

    @Query("DELETE FROM daily_review_task WHERE bookid = :bookId")
    void deleteByBookId(@NeverNull String bookId);

    /**
     * Yields an empty list, not null, when the table has no rows.
     */
    @NeverNull
    @Query("select * from daily_review_task")
    List<DailyReviewTaskEntity> getAllDailyReviewTasks();
}
