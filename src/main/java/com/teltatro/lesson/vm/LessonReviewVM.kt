/*
 * Splits knowledge-point uids into word and grammar uids, loads their details on an IO coroutine,
 * and appends the built review items to two lists on the main thread. buildReviewResult then
 * records daily quest progress, sorts each list by mastery, marks the word/grammar boundary and
 * packs both lists into a LessonSummary. It reads the lists as they stand, so calling it before
 * the loads finish yields fewer items.
 */
package com.teltatro.lesson.vm

import app.list.callback.ReviewFinishAdapter.ReviewItem2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonReviewVM : ViewModel() {
    val courseId: String = CourseUtils.getCurrentCourseId()
    val lang = LanguageUtils.getAppCurrentLanguage()
    val kpType = CourseConfig.getCourseInfoById(courseId).courseTypePrefix
    val dataWord = mutableListOf<ReviewItem2>()
    val dataGrammar = mutableListOf<ReviewItem2>()
    val kpResourceManager = KpResourceManager(MainApplication.getContext())

    /**
     * A null list returns with no loading. Items are appended, never replaced, so a second call
     * adds its items after those already held.
     */
    fun initFinishItems(KpList: List<String>?) {
        if (KpList == null) return

        // 使用协程处理异步操作
        viewModelScope.launch(Dispatchers.IO) {
            val wordUids = KpList.filter { LessonUidHelper.isWordUid(it) }
            val grammarUids = KpList.filter { LessonUidHelper.isGrammarUid(it) }

            // The two child coroutines load words and grammar concurrently. Each switches to Main
            // before addAll, so the lists are filled on the main thread.
            launch {
                val items = kpResourceManager.loadSentenceDetails(kpType, lang, wordUids).map { sentence ->
                    KtReviewUtils.createWordItem(sentence, 2)
                }
                withContext(Dispatchers.Main) { dataWord.addAll(items) }
            }
            launch {
                val items = kpResourceManager.loadCharDetails(kpType, lang, grammarUids).map { charEntry ->
                    KtReviewUtils.createGrammarItem(charEntry, 2)
                }
                withContext(Dispatchers.Main) { dataGrammar.addAll(items) }
            }
        }
    }

    /**
     * 构建复习完成结果
     * @return 结果数据包
     */
    fun buildReviewResult(
        lessonId: String, lessonType: Int,
        unitNum: Int, lessonNum: Int,
        totalCount: Int, correctCount: Int, foundCount: Int
    ): LessonSummary {
        // 记录每日任务进度
        if (lessonType == 1) {
            val tracker: DailyQuestProgressTracker = DailyQuestProgressTracker
            // The counts are the list sizes at call time.
            tracker.recordWordReview(lessonId, dataWord.size)
            tracker.recordGrammarReview(lessonId, dataGrammar.size)
        }

        // Ascending by mastery puts the least-mastered items first.
        if (dataGrammar.size > 1) {
            dataGrammar.sortWith(compareBy { it.mastery })
        }
        if (dataWord.size > 1) {
            dataWord.sortWith(compareBy { it.mastery })
        }

        // Grammar items follow words in the combined list, so this flags the boundary; with 3
        // words and 2 grammar items, combined index 3 carries the divider.
        if (!dataWord.isEmpty() && !dataGrammar.isEmpty()) {
            dataGrammar.get(0).divider = true
        }

        // 合并词和语法的ReviewItem2列表
        val combinedList = mutableListOf<ReviewItem2>()
        combinedList.addAll(dataWord)
        combinedList.addAll(dataGrammar)
        return LessonSummary(
            unitNum, lessonNum,
            totalCount, correctCount,
            foundCount, payload = combinedList
        )
    }
}
