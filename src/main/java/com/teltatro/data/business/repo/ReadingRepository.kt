/*
 * Reads and writes reading lessons, unlock mappings and per-lesson update times for one course and
 * language, through three DAOs taken from ReadingDB. Lessons are stored as whole JSON strings and
 * read back through entitys, and unlock lists are stored comma-joined and split back into lists.
 * importJson decrypts a payload and, inside one transaction, replaces the stored lesson set, the
 * unlock mapping, or both for that course and language.
 */
package com.teltatro.data.business.repo

import app.db.entity.ReadingArticle
import app.db.entity.ReadingBaseInfo
import app.db.entity.ReadingLessonUpdateTime
import app.db.entity.ReadingMapping
import com.teltatro.MainApplication
import com.teltatro.data.business.ReadingDB
import com.teltatro.data.business.dao.ReadingBaseInfoDao
import com.teltatro.data.business.dao.ReadingLessonUpdateTimeDao
import com.teltatro.data.business.dao.ReadingMappingDao
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.JsonUtils
import org.json.JSONObject

class ReadingRepository {
    private val unlockDao: ReadingMappingDao = ReadingDB.getInstance().questionDao
    private val lessonDao: ReadingBaseInfoDao = ReadingDB.getInstance().textDao
    private val progressDao: ReadingLessonUpdateTimeDao = ReadingDB.getInstance().paragraphDao

    fun getLessons(courseId: String, lang: String): List<ReadingArticle> {
        return lessonDao.getByCourseAndLang(courseId, lang).map { it.entitys }
    }

    fun getUnlockedIds(courseId: String, lang: String): List<String> {
        return unlockDao.getIdsByCourseAndLang(courseId, lang)
    }

    fun getLastUpdateTime(courseId: String, lang: String, id: String): Int? {
        return progressDao.getUpdateTime(courseId, lang, id)?.lastUpdateTime
    }

    fun getUnlockMap(courseId: String, lang: String): Map<String, List<String>> {
        // lessonIds holds the comma-joined list written by importJson, so "a,b" becomes ["a","b"];
        // an empty string becomes [""].
        return unlockDao.getMappingsByCourseAndLang(courseId, lang).associate { it.id to it.lessonIds.split(",") }
    }

    /**
     * Ids with no stored lesson are skipped, so the result follows the order of ids but may be
     * shorter; on an exception the lessons already added are still returned.
     */
    fun getLessonsByIds(courseId: String, lang: String, ids: List<String>): List<ReadingArticle> {
        val result = mutableListOf<ReadingArticle>()
        try {
            ReadingDB.getInstance().runInTransaction {
                for (lessonId in ids) {
                    lessonDao.getById(courseId, lang, lessonId)?.let { 
                        result.add(it.entitys) 
                    }
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
        return result
    }

    fun saveLessons(courseId: String, lang: String, lessons: List<ReadingArticle>) {
        // Unlike importJson, nothing is deleted first, so rows for other lesson ids of this course
        // and language stay.
        lessonDao.insertAllReplace(lessons.map { ReadingBaseInfo(courseId, lang, it.lid, JsonUtils.toJsonString(it)) })
    }

    fun saveProgress(courseId: String, lang: String, id: String, time: Int) {
        progressDao.insertReplace(ReadingLessonUpdateTime(courseId, lang, id, time))
    }

    fun importJson(courseId: String, lang: String, json: String) {
        try {
            ReadingDB.getInstance().runInTransaction {
                // A decrypt or parse failure throws before any delete runs, and it is caught and
                // printed below.
                val obj = JSONObject(CryptoFileUtils.decryptTextWithKey(json, 3, MainApplication.getContext()))
                
                // A missing or null section leaves its stored rows untouched; a present one
                // deletes all rows for this course and language before inserting.
                if (!obj.isNull("lessons")) {
                    val lessons = JsonUtils.fromJsonList(obj.getString("lessons"), ReadingArticle::class.java)
                        .map { ReadingBaseInfo(courseId, lang, it.lid, JsonUtils.toJsonString(it)) }
                    lessonDao.deleteByCourseAndLang(courseId, lang)
                    lessonDao.insertAllReplace(lessons)
                }

                if (!obj.isNull("unlockMap")) {
                    // Each list is joined with commas for storage, e.g. {"u1":["a","b"]} becomes
                    // row u1 holding "a,b".
                    val map = (JsonUtils.fromJsonMap(obj.getString("unlockMap"), List::class.java) as Map<String, List<String>>)
                        .map { (key, value) -> ReadingMapping(courseId, lang, key, value.joinToString(",")) }
                    unlockDao.deleteMappingsByCourseAndLang(courseId, lang)
                    unlockDao.insertAllReplace(map)
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }
}
