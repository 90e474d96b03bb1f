/*
 * Stores sentence knowledge points per course and language for syncing. One helper finds the
 * incoming uids not yet stored, another finds stored rows that are older than incoming timestamps,
 * and replaceSentences writes a batch in one transaction.
 */
package com.teltatro.data.business.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.db.entity.HC3KpSentence

@Dao
interface SentenceKpDao : BaseDao<HC3KpSentence> {

    @Query("select uid from hc3_kp_sentence where courseId = :cid  and lang = :lang and uid in (:uids)")
    fun getUidsByCourseLangAndUids(cid: String, lang: String, uids: List<String>): List<String>

    // Returns the given uids that are not stored yet, querying in chunks of 300.
    @Transaction
    fun getExistingUids(cid: String, lang: String, uids: List<String>): List<String> {
        val existingUids = ArrayList<String>()

        // Batches of 300 keep each IN list below SQLite's bound-parameter limit. An empty uids
        // list makes no queries.
        uids.chunked(300).forEach {
            existingUids.addAll(getUidsByCourseLangAndUids(cid, lang, it))
        }

        // Order and duplicates from uids are kept. For example, uids [a, b, c] with b stored gives
        // [a, c].
        return uids.minus(existingUids.asIterable())
    }

    @Query("select * from hc3_kp_sentence where courseId = :cid  and lang = :lang and uid in (:uids)")
    fun getByUids(cid: String, lang: String, uids: List<String>): List<HC3KpSentence>

    // Uids whose timestamp in tsMap is newer than the stored one; missing entries count as -1.
    @Transaction
    fun getOutdatedUids(cid: String, lang: String, tsMap: HashMap<String, Long>): List<String> {
        return getByCourseAndLang(cid, lang).filter {
            // Example: stored a at 3 with tsMap a=5 is returned. Stored b at 0 and absent from
            // tsMap compares -1 > 0, so it is not returned.
            val ts = tsMap[it.uid] ?: -1L
            ts > it.timestamp
        }.map {
            it.uid
        }
    }

    @Query("select * from hc3_kp_sentence where courseId= :cid  and lang = :lang")
    fun getByCourseAndLang(cid: String, lang: String): List<HC3KpSentence>

    @Transaction
    fun replaceSentences(words: List<HC3KpSentence>) {
        words.forEach {
            insertReplace(it)
        }
    }
}
