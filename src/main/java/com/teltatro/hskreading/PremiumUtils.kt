/*
 * Dispatches knowledge-point reads and daily review bookkeeping to a backend chosen by a source
 * code. SOURCE_LOCAL reaches ImmerseLocalStore or WordDataManager, and SOURCE_REMOTE reaches
 * UserRepository or HSKReadingRepository. Unknown codes make the lookups return empty lists, false
 * or null. Daily ReviewState records are loaded and saved per language, source, knowledge type and
 * date through a UserRepository created in each call, so the object itself holds no state.
 * reviewAndUpdate feeds an answer to ReviewScheduler and then to the day's state.
 * buildCompletedTaskJson writes the date and langs fields that syncCompletedTasks reads.
 */
package com.teltatro.hskreading

import app.review2.LessonEntry
import app.review2.ReviewModel
import app.review2.WordEntry
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.ReviewState
import com.teltatro.data.business.ImmerseLocalStore
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.kotlin.utils.ReviewScheduler
import com.teltatro.utils.DateUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.bussiness.WordDataManager
import org.json.JSONArray
import org.json.JSONObject

object PremiumUtils {
    const val SOURCE_LOCAL = 0
    const val SOURCE_REMOTE = 1

    /**
     * A plain holder of an optional word state and an optional grammar state, both assigned once
     * in the constructor.
     */
    class WordGrammarPair{
        val word: ReviewState?
        val grammar: ReviewState?


        constructor(wordEntity: ReviewState?, grammarEntity: ReviewState?) {
            this.word = wordEntity
            this.grammar = grammarEntity
        }
    }


    /**
     * 获取今日[knowledgeType]类型的复习记录
     * 如果剩余知识点已全部复习, 标记为完成并保存
     */
    fun getReviewEntity(langCode: String, source: Int, knowledgeType: Int, today: String): ReviewState? {
        val reviews = UserRepository().getReviewPair(langCode, source, today)
        val deprecatedIds = getDeprecatedIds(langCode, source)

        // knowledgeType 0 selects the word state and 2 the grammar state; any other value, or a
        // missing state, returns null without saving anything.
        when (knowledgeType) {
            0 -> {
                val wordEntity = reviews.word ?: return null

                // A finished entity is returned without checking again. Deprecated ids do not
                // count as remaining, so a queue left with only deprecated items is marked
                // finished and saved under the given date.
                if (!wordEntity.isFinished) {
                    val remainWords = wordEntity.reviewLeft(deprecatedIds)
                    if (remainWords.isEmpty()) {
                        wordEntity.isFinished = true
                        UserRepository().saveHskReviewEntity(langCode, source, knowledgeType, today, wordEntity)
                    }
                }

                return wordEntity
            }

            // Same rule as the word branch, applied to the grammar state and saved under
            // knowledgeType 2.
            2 -> {
                val grammarEntity = reviews.grammar ?: return null

                if (!grammarEntity.isFinished) {
                    val remainGrammar = grammarEntity.reviewLeft(deprecatedIds)
                    if (remainGrammar.isEmpty()) {
                        grammarEntity.isFinished = true
                        UserRepository().saveHskReviewEntity(langCode, source, knowledgeType, today, grammarEntity)
                    }
                }

                return grammarEntity
            }
        }

        return null
    }

    fun syncCompletedTasks(userId: Int, jo: JSONObject) {
        // A payload without "completedTask" is ignored, while one without "date" makes getString
        // throw JSONException to the caller.
        val completedTaskObj = jo.optJSONObject("completedTask") ?: return
        val date = completedTaskObj.getString("date")

        // Only a date equal to today's is applied, so a payload from an earlier day changes
        // nothing.
        if (date == DateUtils.getInstance().todayDate) {
            val completedLangs = JsonUtils.fromJsonList(completedTaskObj.optString("langs", ""), String::class.java)
            val userRepository = UserRepository()
            for (lang in completedLangs) {
                // Languages already finished for this user and date are skipped, so running the
                // same sync twice does not rewrite them.
                val hasWriting = userRepository.isWritingFinished(lang, userId, date)
                if (!hasWriting) {
                    val wrDao = UserDB.getInstance().premiumReviewProgressDao
                    // Progress is looked up under source SOURCE_LOCAL and under source 2, and
                    // whether either row exists decides which branch runs.
                    val localWriting = wrDao.find(lang, userId, SOURCE_LOCAL, date)
                    val remoteWriting = wrDao.find(lang, userId, 2, date)

                    if (localWriting == null && remoteWriting == null) {
                        // 没有进度, 直接保存为已完成
                        wrDao.deleteProgress(userId, lang)

                        val finishedWriting = ReviewState(lang, userId, listOf(), mutableSetOf())
                        finishedWriting.isFinished = true
                        userRepository.saveHskReviewEntity(lang, userId, SOURCE_LOCAL, date, finishedWriting)

                        // The second finished state, under source 2, is saved only when userId
                        // equals SOURCE_LOCAL, which is 0.
                        if (userId == SOURCE_LOCAL) {
                            val remoteFinished = ReviewState(lang, userId, listOf(), mutableSetOf())
                            remoteFinished.isFinished = true
                            userRepository.saveHskReviewEntity(lang, userId, 2, date, remoteFinished)
                        }
                    } else {
                        // Each existing state is saved back as read, with only isFinished changed,
                        // so its queue and reviewed ids are kept.
                        localWriting?.getInfoEntity()?.let { state ->
                            // 更新进度为完成
                            state.isFinished = true
                            userRepository.saveHskReviewEntity(lang, userId, SOURCE_LOCAL, date, state)
                        }

                        remoteWriting?.getInfoEntity()?.let { state ->
                            // 更新进度为完成
                            state.isFinished = true
                            userRepository.saveHskReviewEntity(lang, userId, 2, date, state)
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断[kpId]的知识点在[source]是否存在
     */
    fun hasKp(source: Int, langCode: String, kpId: String): Boolean {
        // Checks existence only: a deprecated local model still counts as present, which lets
        // getKpStatus tell inactive from missing.
        return when (source) {
            SOURCE_LOCAL -> {
                val lessons = ImmerseLocalStore(MainApplication.getContext()).getModel(langCode, kpId)
                lessons != null
            }

            SOURCE_REMOTE -> (UserRepository().hasSrs(langCode, kpId))

            else -> false
        }
    }

    /**
     * 返回[kpId]的知识点状态(激活/非激活)
     */
    fun isKpActive(source: Int, langCode: String, kpId: String): Boolean {
        // A local kp is active when its model exists and Deprecate is false; remote activity comes
        // straight from isSrsActive.
        return when (source) {
            SOURCE_LOCAL -> {
                val lesson = ImmerseLocalStore(MainApplication.getContext()).getModel(langCode, kpId)

                (lesson != null && !lesson.Deprecate)
            }

            SOURCE_REMOTE -> (UserRepository().isSrsActive(langCode, kpId))

            else -> false
        }
    }

    /**
     * 返回[kpId]的知识点状态(激活/非激活/不存在)
     */
    fun getKpStatus(source: Int, langCode: String, kpId: String): Boolean? {
        // Three outcomes: null when hasKp finds nothing, otherwise isKpActive's true or false; for
        // SOURCE_LOCAL the local store is read twice.
        if (hasKp(source, langCode, kpId)) {
            return isKpActive(source, langCode, kpId)
        }
        return null
    }

    fun getKpDetailsByIds(langCode: String, source: Int, uids: List<String>): List<ReviewModel> {
        // An unknown source gives an empty list rather than null.
        when (source) {
            SOURCE_LOCAL -> {
                val lessons = ImmerseLocalStore(MainApplication.getContext()).getModelsForIds(langCode, uids)

                return lessons
            }

            SOURCE_REMOTE -> {
                val srsKps = UserRepository().getSrsModels(langCode, uids)
                return srsKps
            }

            else -> return listOf()
        }
    }

    /**
     * 获取指定[uids]的所有知识点信息
     */
    fun getKpInfoByIds(langCode: String, source: Int, uids: List<String>): List<WordEntry> {
        // Any source other than the two constants falls through to the empty list below.
        when (source) {
            SOURCE_LOCAL -> {
                return WordDataManager(MainApplication.getContext()).queryWordItems(langCode, uids)
            }

            SOURCE_REMOTE -> {
                return HSKReadingRepository().getWordsByIds(langCode, uids)
            }

        }

        return listOf()
    }

    fun getKpListByIds(langCode: String, source: Int, uids: List<String>): List<LessonEntry> {
        // Only SOURCE_LOCAL has a query here; SOURCE_REMOTE and every other source return an empty
        // list.
        when (source) {
            SOURCE_LOCAL -> {
                return WordDataManager(MainApplication.getContext()).queryExamples(langCode, uids)
            }

        }

        return listOf()
    }

    /**
     * 获取指定语种[langCode]的所有已过期知识点id
     */
    fun getDeprecatedIds(langCode: String, source: Int): List<String> {
        // Both branches read every model for the language and keep the Uid of each one with
        // Deprecate set, in the order the store returns them.
        return when (source) {
            SOURCE_LOCAL -> {
                // 非激活的单词
                ImmerseLocalStore(MainApplication.getContext()).getModels(langCode).filter { it.Deprecate }.map { it.Uid }
            }

            SOURCE_REMOTE -> {
                // 非激活的知识点
                UserRepository().getSrsModelsByKey(langCode).filter { m -> m.Deprecate }.map { m -> m.Uid }
            }

            else -> listOf()
        }
    }

    /**
     * 获取指定语种[langCode]的所有知识点信息
     */
    fun getKpList(langCode: String, source: Int, excludeDeprecated: Boolean): List<ReviewModel> {
        val sourceList = mutableListOf<ReviewModel>()
        val srList = when (source) {
            SOURCE_LOCAL -> {
                ImmerseLocalStore(MainApplication.getContext()).getModels(langCode)

            }
            SOURCE_REMOTE -> UserRepository().getSrsModelsByKey(langCode)
            else -> listOf()
        }

        // With excludeDeprecated false every model is copied, and with true the deprecated ones
        // are dropped; e.g. three models with one deprecated give 3 or 2 items.
        for (item in srList) {
            if (!excludeDeprecated) {
                sourceList.add(item)
            }
            else {
                if (!item.Deprecate) {
                    sourceList.add(item)
                }
            }
        }

        return sourceList
    }

    /**
     * 标记今日分配的单词已复习
     */
    fun markKpReviewed(langCode: String, source: Int) {
        // Local time is saved in ImmerseLocalStore under "srs" and remote time through
        // HskReadingUtils with the "hsk_srs_" prefix; any other source records nothing.
        when (source) {
            SOURCE_LOCAL -> {
                ImmerseLocalStore(MainApplication.getContext()).saveUpdateTime(
                    DateUtils.now,
                    "srs",
                    langCode
                )
            }
            SOURCE_REMOTE -> HskReadingUtils.putLong(langCode, "hsk_srs_", DateUtils.now)
        }
    }


    /**
     * 更新日课练的复习状态
     * */
    private fun updateReviewState(review: ReviewState?, isRight: Boolean, lessonId: String, courseId: String,
                          source: Int, knowledgeType: Int) {
        // A null or already finished state is left untouched, so answers given after completion
        // change nothing stored.
        if (review != null) {
            if (review.isFinished) return

            // Only a right answer for an id in the queue is recorded. plus builds a new set, so a
            // repeated id leaves the size unchanged but is still saved under today's date.
            if (isRight && review.queue.contains(lessonId)) {
                review.rightReviewed = review.rightReviewed.plus(lessonId).toMutableSet()
                UserRepository().saveHskReviewEntity(courseId, source, knowledgeType, DateUtils().todayDate, review)
            }
        }
    }


    fun reviewAndUpdate(lang: String, source: Int, knowledgeType: Int, review: ReviewState?, uid: String, status: Boolean) {
        // The scheduler is updated first, by reviewPractice for source 0 and reviewHskWord for
        // source 1, and the day's ReviewState afterwards, keyed by lang.
        if (source == 0) {
            ReviewScheduler.reviewPractice(lang, uid, status)
        } else if (source == 1) {
            ReviewScheduler.reviewHskWord(lang, uid, status)
        }

        updateReviewState(review, status, uid, lang, source, knowledgeType)
    }

    fun buildCompletedTaskJson(courseId: String, type: Int): JSONObject? {
        val todayDate = DateUtils.getInstance().getTodayDate()
        val reviews = UserRepository().getHskReviews(courseId, type, DateUtils.getInstance().getTodayDate())
        val arr = JSONArray()

        // Each stored review whose state is finished adds its key to langs; e.g. two finished out
        // of three give a two-item array.
        for (r in reviews) {
            if (r.getInfoEntity().isFinished) {
                arr.put(r.key)
            }
        }

        // With no finished review the result is null, so a returned object always lists at least
        // one language.
        if (arr.length() == 0) {
            return null
        }

        val result = JSONObject()
        result.put("date", todayDate)
        result.put("langs", arr)
        return result
    }
}
