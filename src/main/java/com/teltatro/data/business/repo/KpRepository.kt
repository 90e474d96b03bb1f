/*
 * Reads and writes the knowledge-point database for one course and language at a time: sentence
 * video info imported from JSON, sentence rows looked up by id or uid, per-lesson video id lists,
 * and a stored video mapping with a sync time. Lesson video lists are held in KpMappingCache under
 * linkKey(courseId, lang). loadCache and hasVideoMapping fill that cache from the table on a miss,
 * and importVideoMapping clears it before rewriting the table. Queries over long id lists are
 * split into chunks of CHUNK_SIZE. saveVideoMapping and isMappingExpired share one UserRepository
 * key, so expiry is measured from the last save.
 */
package com.teltatro.data.business.repo

import app.db.entity.HC3KpSentence
import app.db.entity.KpVideoMapping
import app.db.entity.SentenceVideoInfo
import app.db.entity.SentenceVideoMapping
import com.teltatro.cache.KpMappingCache
import com.teltatro.data.bean.proguard.KnowledgePoint
import com.teltatro.data.business.KpDB
import com.teltatro.data.business.dao.SentenceKpDao
import com.teltatro.data.business.dao.SentenceVideoInfoDao
import com.teltatro.data.business.dao.SentenceVideoMappingDao
import com.teltatro.data.business.dao.VideoMappingDao
import com.teltatro.utils.JsonUtils
import com.zalsalix.ext.isExpire
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import org.json.JSONException
import org.json.JSONObject

class KpRepository {
    private val videoMappingDao: SentenceVideoMappingDao = KpDB.getInstance().getCourseDao()
    private val sentenceDao: SentenceVideoInfoDao = KpDB.getInstance().getVideoMappingDao()
    private val timestampDao: SentenceKpDao = KpDB.getInstance().getTopicedGameDao()
    private val kpMappingDao: VideoMappingDao = KpDB.getInstance().getSentenceDao()


    /**
     * Stores one SentenceVideoInfo per top-level key of jsonObject, all inside a single
     * transaction. An entry is skipped when "info" is absent, or when "ts" is absent or negative,
     * because optInt falls back to -1. An entry that is not a JSON object throws; the error is
     * printed and the loop moves on to the next key.
     */
    fun importJson(
        courseId: String, lang: String,
        jsonObject: JSONObject
    ) {
        KpDB.getInstance().runInTransaction {
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val sentenceId = keys.next()
                try {
                    val sentenceJson = jsonObject.getJSONObject(sentenceId)
                    val ts = sentenceJson.optInt("ts", -1)
                    val info = sentenceJson.optString("info", null)
                    if (info != null && ts >= 0) {
                        sentenceDao.insertReplace(
                            SentenceVideoInfo(courseId, lang, sentenceId, ts, info)
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Parses jsonObject as a map of sentence id to number and returns the ids whose number is
     * greater than the version stored for that sentence. Ids with no stored row are never
     * returned. For example, {"a":5,"b":2} with stored versions a=3 and b=2 yields [a]. Any parse
     * or database error is printed, and the ids collected so far are returned.
     */
    fun getOutdatedIds(
        courseId: String,
        lang: String,
        jsonObject: String
    ): List<String> {
        val outdatedIds = mutableListOf<String>()
        try {
            val map = JsonUtils.fromJsonMap(jsonObject, Int::class.java)
            val sentences = getSentences(courseId, lang, map.keys.toList())
            val sentenceMap = sentences.associate { it.sentenceId to it.version }
            for ((sentenceId, serverTs) in sentenceMap) {
                val localTs = map[sentenceId]
                if (localTs != null && localTs > serverTs) {
                    outdatedIds.add(sentenceId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return outdatedIds
    }

    fun getQuestionMetas(meta: List<KnowledgePoint>): List<IQuestionMetaModel> {
        return emptyList()
    }


    /**
     * Returns the counts parsed from the stored KpVideoMapping for this language and course, or an
     * empty map when none is stored.
     */
    fun getVersionMap(cid: String, lang: String): Map<String, Int> {
        val mapping = kpMappingDao.findVideoMapping(lang, cid)
        return mapping?.parseCounts() ?: mapOf()

    }

    fun filterMetas(meta: List<KnowledgePoint>): List<KnowledgePoint> {
        return emptyList()
    }

    /**
     * Keeps only the ids that have a row for this course and language, querying in chunks so each
     * IN list holds at most CHUNK_SIZE values.
     */
    fun filterKpIds(cid: String, lang: String, ids: List<String>): List<String> {
        val kpIds = mutableListOf<String>()
        ids.chunked(CHUNK_SIZE).forEach {
            kpIds.addAll(timestampDao.getExistingUids(cid, lang, it))
        }
        return kpIds
    }

    /**
     * Returns requested ids with no stored row, deduplicated; for example, ids [a,b,b,c] with only
     * a stored give [b,c].
     */
    fun getMissingSentenceIds(courseId: String, lang: String, sentenceIds: List<String>): List<String> {
        val sentences = getSentences(courseId, lang, sentenceIds)
        return (sentenceIds - sentences.map { it.sentenceId }).distinct()
    }

    /**
     * Maps each row's uid to its timestamp; if a uid repeats, associate keeps the last row's
     * value.
     */
    fun getTimestamps(courseId: String, lang: String): Map<String, Long> {
        return timestampDao.getByCourseAndLang(courseId, lang).associate {
            it.uid to it.timestamp
        }
    }

    /**
     * Fills the cache from the mapping table on a miss, then returns this course and language's
     * lesson-to-video-ids map from the cache.
     */
    fun getVideoIdsMap(courseId: String, lang: String): Map<String, List<String>>? {
        loadCache(courseId, lang)
        return KpMappingCache.getInstance().videoListMaps[KpMappingCache.linkKey(courseId, lang)]
    }

    /**
     * Looks up each id one at a time inside one transaction; ids without a row are skipped, and
     * repeated ids give repeated entries.
     */
    fun getSentences(courseId: String, lang: String, ids: List<String>): List<SentenceVideoInfo> {
        val list = mutableListOf<SentenceVideoInfo>()
        KpDB.getInstance().runInTransaction {
            for (id in ids) {
                val sentence = sentenceDao.findBySentenceId(courseId, lang, id)
                if (sentence != null) {
                    list.add(sentence)
                }
            }
        }
        return list
    }

    /**
     * Returns sentences for the given uids converted with toSentence, queried CHUNK_SIZE uids at a
     * time. Without isAutoRevert, rows keep the order the query returns them in. With it, the uids
     * are reversed first, so [a,b,c] is fetched as [c,b,a], and uids with no row are dropped.
     */
    fun getSentencesByKp(
        courseId: String,
        lang: String,
        kpids: List<String>,
        isAutoRevert: Boolean = false,
    ): List<Sentence<CHWord>> {
        // when reversing, each chunk's results are put back in the order of its ids
        var newKpIds = kpids
        if (isAutoRevert) {
            newKpIds = kpids.reversed()
        }
        val list = mutableListOf<Sentence<CHWord>>()
        newKpIds.chunked(CHUNK_SIZE).forEach {
            var sens = timestampDao.getByUids(courseId, lang, it)
            if (isAutoRevert) {
                // If the query returns two rows with the same uid, only the last one is kept.
                val map = mutableMapOf<String, HC3KpSentence>()
                sens.forEach { t ->
                    map[t.uid] = t
                }
                val list = mutableListOf<HC3KpSentence>()
                it.forEach { uid ->
                    map[uid]?.let { t ->
                        list.add(t)
                    }
                }
                sens = list
            }
            list.addAll(sens.map { w -> w.toSentence() })
        }
        return list
    }

    /**
     * Replaces all lesson video lists of this course and language with those in jsonS, a JSON
     * object of lesson id to a list of video ids. Each list is stored comma-joined, which
     * loadCache and hasVideoMapping undo with split(","). The cache is cleared, and the rows are
     * deleted and reinserted, in one transaction, so readers load the new rows on their next cache
     * miss.
     */
    fun importVideoMapping(courseId: String, lang: String, jsonS: String) {
        val list = mutableListOf<SentenceVideoMapping>()
        val jsonMap = JsonUtils.fromJsonMap(jsonS, List::class.java) as Map<String, List<String>>
        jsonMap.forEach {
            list.add(
                SentenceVideoMapping(
                    courseId,
                    it.key,
                    lang,
                    it.value.joinToString(",")
                )
            )
        }
        KpDB.getInstance().runInTransaction {
            evictCache(courseId, lang)
            videoMappingDao.deleteByCourseAndLang(courseId, lang)
            videoMappingDao.insertAllIgnore(list)
        }
    }

    /**
     * Stores the mapping text, then records the current time in seconds under the key that
     * isMappingExpired reads, so expiry counts from this save.
     */
    fun saveVideoMapping(cid: String, lang: String, info: String) {
        kpMappingDao.insertReplace(KpVideoMapping(lang, cid, info))
        UserRepository().saveLastUpdate(
            "kp_video_mapping_${lang}_${cid}",
            System.currentTimeMillis() / 1000
        )
    }

    /**
     * Answers true from the cache when it has an entry for this key. Otherwise it reads the table:
     * no rows returns false without caching anything, while any rows are cached as split lists and
     * return true.
     */
    fun hasVideoMapping(courseId: String, lang: String): Boolean {
        val key = KpMappingCache.linkKey(courseId, lang)
        if (KpMappingCache.getInstance().videoListMaps[key] == null) {
            val list = videoMappingDao.findByCourseAndLang(courseId, lang)
            if (list.isEmpty()) {
                return false
            }
            KpMappingCache.getInstance().videoListMaps[key] =
                list.associate { it.lessonId to it.videoIds.split(",") }
            return true
        }
        return true
    }

    /**
     * Reads the time that saveVideoMapping recorded for this course and language and passes it to
     * isExpire.
     */
    fun isMappingExpired(cid: String, lang: String): Boolean {
        val lastTime =
            UserRepository().getSyncUpdateTime("kp_video_mapping_${lang}_${cid}")
        return lastTime.isExpire(432000L)
    }

    /**
     * Inserts or replaces each sentence in one transaction. If any insert throws, Room rolls the
     * transaction back so none of the batch is saved, and the exception is printed.
     */
    fun saveTimestamps(sen: List<HC3KpSentence>) {
        try {
            KpDB.getInstance().runInTransaction {
                for (kpSentence in sen) {
                    timestampDao.insertReplace(kpSentence)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun placeholder() {

    }

    companion object {
        /**
         * Upper bound on ids per IN query; 1000 ids run as chunks of 800 and 200, keeping each
         * query within SQLite's limit on bound parameters.
         */
        const val CHUNK_SIZE = 800
    }

    /**
     * Caches the lesson video lists for this course and language on a miss; an empty table result
     * is cached too, as an empty map.
     */
    private fun loadCache(courseId: String, lang: String) {
        val key = KpMappingCache.linkKey(courseId, lang)
        if (KpMappingCache.getInstance().videoListMaps[key] == null) {
            val mappings = videoMappingDao.findByCourseAndLang(courseId, lang)
            // 课程-视频map
            KpMappingCache.getInstance().videoListMaps[key] =
                mappings.associate { it.lessonId to it.videoIds.split(",") }
        }
    }


    /**
     * Clears every cached entry, not only this course and language, so every later lookup rereads
     * its table.
     */
    private fun evictCache(courseId: String, lang: String) {
        val key = KpMappingCache.linkKey(courseId, lang)
        KpMappingCache.getInstance().videoListMaps.evictAll()
    }

}
