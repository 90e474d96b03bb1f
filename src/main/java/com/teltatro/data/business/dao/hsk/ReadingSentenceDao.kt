/*
 * Room queries on the HSK reading sentence table, each filtered by the `key` column: all ids of a
 * key, the ids of one lesson, or a single sentence by id, null when none matches.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskReadingSentence
import com.teltatro.data.business.dao.BaseDao

@Dao
interface ReadingSentenceDao : BaseDao<HskReadingSentence> {
    @Query("select id from hsk_reading_sentence_table where `key` = :key")
    fun getAllIds(key: String): List<String>

    @Query("select * from hsk_reading_sentence_table where `key` = :key and id = :id limit 1")
    fun getByKeyAndId(key: String, id: String): HskReadingSentence?

    @Query("select id from hsk_reading_sentence_table where `key` = :key and lessonId = :lessonId")
    fun getIdsByKeyAndLesson(key: String, lessonId: String): List<String>
}
