/*
 * Writes spaced-repetition review records and learning progress to local storage, and keeps small
 * global settings as int or long values. insertSRSs and replaceSRS turn each ReviewRecord into
 * JSON, store it in the user database and add a fresh cache token. initMissingSRS and unlockSRS
 * build cards with SRS2Algorithm from maps of topics to knowledge points, then pass them to
 * insertSRSs and addKpCount. Each of those two launches its own IO coroutine, so the record writes
 * and the count update run on their own, in no set order. The settings helpers run on the caller's
 * thread.
 */
package com.zalsalix.global

import android.content.Context
import android.util.Pair
import app.db.entity.GlobalStuff
import app.db.entity.SkillSub
import app.db.entity.SrsCache
import app.db.entity.UserSrs
import app.review2.ReviewRecord
import com.google.gson.Gson
import com.teltatro.MainApplication
import com.teltatro.data.business.GlobalDB
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.skillpie.SkillPieUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.ErrorLogUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.SRS2Algorithm
import com.zalsalix.ext.isExpireInMills
import com.zalsalix.ext.log
import cynevio.KnowledgePointFilter
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UserGlobalUtils {

    /**
     * Returns before the update runs, and nothing here catches a failure of updateCourseCounts.
     */
    fun addKpCount(cid: String, kps: List<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            UserRepository().updateCourseCounts(cid, kps)
        }
    }

    /**
     * Acts only when the lesson's last segment names an HC3 topic in topicState 4 and skillSub is
     * not null; then it stores 2 for the sub-skill and records its parent as a recent pie.
     */
    fun checkStageFinishedChallenge(lang: String, cid: String, lessonId: String, skillSub: SkillSub?) {
        val tpId = CourseUtils.getLastLessonSegment(lessonId)
        val infoTp = CourseConfig.getCourseInfoById(cid).dataSource.findItem(MainApplication.getContext(), cid, tpId)
        if (infoTp != null && infoTp.isHC3Topic) {
            // 闯关了
            if (infoTp.topicState == 4) {
                if (skillSub != null) {
                    UserRepository().saveLisCount(skillSub.selfId, 2)
                    SkillPieUtils.recordRecentPie(skillSub.parentId)
                }
            }
        }
    }

    /**
     * Runs on IO; the caller returns before any record is stored.
     */
    fun insertSRSs(cid: String, srss: List<ReviewRecord>) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                srss.forEach {
                    val json = Gson().toJson(it)
                    // A record whose JSON holds a NUL character is logged and skipped, and the
                    // loop goes on with the rest.
                    if (!json.contains("\u0000")) {
                        UserDB.getInstance().userSrsDao.insertReplace(
                            UserSrs(
                                cid, it.uid,
                                Gson().toJson(it)
                            )
                        )
                        // Each stored record gets a new random UUID in the cache table, so writing
                        // the same uid again gives it a different token.
                        UserDB.getInstance().srsCacheDao.insertReplace(SrsCache(cid, it.uid, UUID.randomUUID().toString()))
                    } else {
                        ErrorLogUtils.logError("insert", "20250001", Pair("json", json))
                    }
                }
                // Touched once, after the loop; an exception inside the loop skips this and any
                // records after the failing one.
                UserLearningDataStore(MainApplication.getContext()).touchUpdateTime("newhsk/srs", cid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same checks as insertSRSs for a single record, but with no try, so an exception goes to the
     * coroutine's default handling and the update time is not touched.
     */
    fun replaceSRS(cid: String, sss: ReviewRecord) {
        GlobalScope.launch(Dispatchers.IO) {
            val json = Gson().toJson(sss)
            if (!json.contains("\u0000")) {
                UserDB.getInstance().userSrsDao.insertReplace(UserSrs(cid, sss.uid, Gson().toJson(sss)))
                UserDB.getInstance().srsCacheDao.insertReplace(SrsCache(cid, sss.uid, UUID.randomUUID().toString()))
                UserLearningDataStore(MainApplication.getContext()).touchUpdateTime("newhsk/srs", cid)
            } else {
                ErrorLogUtils.logError("replace", "20250001", Pair("json", json))
            }
        }
    }

    fun initMissingSRS(allTopicIds: List<String>, topic2MissingKps: Map<String, List<String>>, bufferDays: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val cid = CourseUtils.getCurrentCourseId()
                LanguageUtils.getAppCurrentLanguage()
                val course = CourseConfig.getCourseInfoById(cid)
                val cls = Class.forName(course.dataClassName)
                val kpFilter = cls.getConstructor(Context::class.java).newInstance(MainApplication.getContext()) as KnowledgePointFilter

                val records = mutableListOf<ReviewRecord>()
                topic2MissingKps.forEach {
                    // The index is the topic's position in allTopicIds: with [a, b, c] and key b,
                    // createCards gets index 1 and size 3; a key that is not in the list gives -1.
                    val index = allTopicIds.indexOf(it.key)
                    records.addAll(SRS2Algorithm.createCards(it.value, index, allTopicIds.size, bufferDays))
                }

                // Both calls launch new coroutines, so errors inside them are not caught by this
                // try.
                insertSRSs(cid, records)
                addKpCount(cid, records.map { x -> x.uid })

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun unlockSRS(allTopicIds: List<String>, topic2HasKpLessons: Map<String, List<String>>, bufferDays: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val cid = CourseUtils.getCurrentCourseId()
                val lang = LanguageUtils.getAppCurrentLanguage()
                val course = CourseConfig.getCourseInfoById(cid)
                // kpManagerClass must name an KnowledgePointFilter with a Context constructor. If it
                // doesn't, the catch below swallows the error and no cards are created.
                val cls = Class.forName(course.dataClassName)
                val kpFilter = cls.getConstructor(Context::class.java).newInstance(MainApplication.getContext()) as KnowledgePointFilter

                val realKps = mutableMapOf<String, List<String>>()
                // Topics whose filtered list is empty get no entry, so no cards are made for them.
                topic2HasKpLessons.forEach { (tid, originKps) ->
                    val gotKps = kpFilter.excludeTags(originKps, lang, cid)
                    log("send:" + tid + "   kps:" + originKps.joinToString(",") + "   gotKp:" + gotKps.joinToString(","))
                    if (gotKps.isNotEmpty()) {
                        realKps[tid] = gotKps
                    }
                }

                val records = mutableListOf<ReviewRecord>()
                realKps.forEach { (tid, kps) ->
                    log("real: " + tid + "  kps: " + kps.joinToString(","))
                    // Same position rule as initMissingSRS: a topic missing from allTopicIds is
                    // passed as index -1.
                    val index = allTopicIds.indexOf(tid)
                    records.addAll(SRS2Algorithm.createCards(kps, index, allTopicIds.size, bufferDays))
                }

                insertSRSs(cid, records)
                addKpCount(cid, records.map { x -> x.uid })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * A key with no stored row counts as expired, so the first check returns true; otherwise the
     * stored long and expireTime go to isExpireInMills.
     */
    fun isGlobalTimeExpire(stuffKey: String, expireTime: Long): Boolean {
        val ss = GlobalDB.getInstance().settingsDao().findByCategory(stuffKey)
        return ss?.let {
            it.asLong().isExpireInMills(expireTime)
        } ?: true
    }

    /**
     * Stores the value through setInt on a row with an empty second field; a negative value makes
     * getGlobalStuffInt return its default.
     */
    fun updateGlobalStuffInt(stuffKey: String, value: Int) {
        GlobalDB.getInstance().settingsDao().apply {
            insertReplace(GlobalStuff(stuffKey, "").apply {
                setInt(value)
            })
        }
    }

    fun getGlobalStuffInt(stuffKey: String, defaultValue: Int = 0): Int {
        GlobalDB.getInstance().settingsDao().findByCategory(stuffKey)?.let {
            val value = it.asInt()
            // negative stored values count as unset
            if (value >= 0) return value
        }
        return defaultValue
    }

    /**
     * Writes the long that isGlobalTimeExpire reads back with asLong for the same key.
     */
    fun updateGlobalStuffTime(stuffKey: String, value: Long) {
        GlobalDB.getInstance().settingsDao().apply {
            insertReplace(GlobalStuff(stuffKey, "").apply {
                setLong(value)
            })
        }
    }


}
