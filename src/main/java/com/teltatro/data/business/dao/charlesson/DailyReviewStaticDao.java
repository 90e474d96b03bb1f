/*
 * Declares the bookid lookup, full and per-bookid deletes, and full listing for
 * daily_review_static rows, with the insert and entity-delete methods coming from BaseDao.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Query;

import annotations.MaybeNull;
import annotations.NeverNull;
import app.db.entity2.DailyReviewStaticEntity;

import com.teltatro.data.business.dao.BaseDao;

import java.util.List;

@Dao
public interface DailyReviewStaticDao extends BaseDao<DailyReviewStaticEntity> {
    /**
     * Returns null when no row has this bookid.
     */
    @MaybeNull
    @Query(value = "select * from daily_review_static where bookid = :bookid")
    DailyReviewStaticEntity findByBookId(@NeverNull String bookid);

    @Query("delete from daily_review_static")
    void deleteAll();

    @Query("DELETE FROM daily_review_static WHERE bookid = :bookId")
    void deleteByBookId(@NeverNull String bookId);

    /**
     * Yields an empty list, not null, when the table has no rows.
     */
    @NeverNull
    @Query("select * from daily_review_static")
    List<DailyReviewStaticEntity> getAllDailyReviewStatis();
}
