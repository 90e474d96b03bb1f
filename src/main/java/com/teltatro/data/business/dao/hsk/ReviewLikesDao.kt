/*
 * Room lookup of a review-likes row by id, null when absent; all other access is inherited from
 * BaseDao.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.SelectReviewsLikes
import com.teltatro.data.business.dao.BaseDao

@Dao
interface ReviewLikesDao : BaseDao<SelectReviewsLikes> {
    @Query("select * from select_reviews_likes where id = :id")
    fun findById(id: String): SelectReviewsLikes?
}
