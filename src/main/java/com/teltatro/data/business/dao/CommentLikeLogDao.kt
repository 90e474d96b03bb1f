/*
 * Room queries on comments_like_log, where a row is picked out by the pair of type and id.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.entity.CommentLikeLog

@Dao
interface CommentLikeLogDao : BaseDao<CommentLikeLog> {
    @Query("select * from comments_like_log where type = :type and id = :id")
    fun find(type: String, id: String): CommentLikeLog?

    @Query("select id from comments_like_log where type = :type")
    fun getIdsByType(type: String): List<String>

    /**
     * Removes only the row matching both type and id; other ids of the same type stay.
     */
    @Query("delete from comments_like_log where type = :type and id = :id")
    fun deleteByTypeAndId(type: String, id: String)
}
