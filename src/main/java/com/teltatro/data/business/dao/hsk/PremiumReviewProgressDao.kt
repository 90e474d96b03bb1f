/*
 * Room DAO for premium_review_progress_info, where rows are found by key, premiumType and date,
 * optionally narrowed further by reviewType.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.PremiumReviewProgress
import com.teltatro.data.business.dao.BaseDao

@Dao
interface PremiumReviewProgressDao : BaseDao<PremiumReviewProgress> {
    /**
     * Matches on all four columns and returns null when no row does.
     */
    @Query("select * from premium_review_progress_info where `key` = :key and premiumType = :premiumType and reviewType = :reviewType and date = :date")
    fun find(key: String, premiumType: Int, reviewType: Int, date: String): PremiumReviewProgress?

    @Query("select * from premium_review_progress_info where `key` = :key and premiumType = :premiumType and date = :date")
    fun findByDate(key: String, premiumType: Int, date: String): List<PremiumReviewProgress>

    @Query("delete from premium_review_progress_info where `key` = :key")
    fun deleteByKey(key: String)

    /**
     * Takes premiumType before key, unlike the other methods here, so callers must pass the
     * arguments in that order.
     */
    @Query("delete from premium_review_progress_info where `key` = :key and premiumType = :premiumType")
    fun deleteProgress(premiumType: Int, key: String)
}
