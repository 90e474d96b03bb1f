/*
 * Computes the counts for a practice page off the main thread and posts them to LiveData:
 * difficult points in `starNum`, word, grammar and total tags in `wordNum`, `grammarNum` and
 * `videoReviewAuth`, and `ttCollector`. The course, the language and a course-specific
 * `KnowledgePointFilter` are fixed when the ViewModel is constructed. If that filter cannot be
 * loaded, `starNum` and `videoReviewAuth` come out as 0. `updatePracticePageNum` also creates
 * missing SRS entries as a side effect. Each update method launches its own job, and calling them
 * in any order is fine.
 */
package com.teltatro.home.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltatro.MainApplication
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.dao.TtInfoDao
import com.teltatro.data.business.repo.KpRepository
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.bussiness.UserVersionUtils
import com.zalsalix.global.UserGlobalUtils
import com.zalsalix.utils.SRS2Utils
import cynevio.KnowledgePointFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HC3PracticeViewModel : ViewModel() {

    val starNum = MutableLiveData<Int>()
    val wordNum = MutableLiveData<Int>()
    val grammarNum = MutableLiveData<Int>()
    val videoReviewAuth = MutableLiveData<Int>()
    val ttCollector = MutableLiveData<Int>()

    val courseId = CourseUtils.getCurrentCourseId()
    val kpCat = CourseConfig.getCourseInfoById(courseId).courseTypePrefix

    val lang = LanguageUtils.getAppCurrentLanguage()
    val reviewKpDb = KnowledgePointStore(MainApplication.getContext())
    val kpRepository = KpResourceManager(MainApplication.getContext())
    val kpRepo = KpRepository()
    var kpMappingManager: KnowledgePointFilter? = null

    init {
        // The mapping manager class is configured per course and loaded by name
        try {
            // The configured class must have a public constructor taking a `Context` and must
            // implement `KnowledgePointFilter`. Otherwise the lookup, constructor or cast
            // exception is printed and `kpMappingManager` stays null.
            val clazz = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName)
            val constructor = clazz.getConstructor(Context::class.java)
            kpMappingManager = constructor.newInstance(MainApplication.getContext()) as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Property initialisers and `init` run in declaration order, so this DAO is created after the
     * filter load and is not available inside `init`.
     */
    var ttDao: TtInfoDao = CourseDB.getInstance().sectionDao()

    fun updatePracticePageNum() {
        viewModelScope.launch(Dispatchers.Default) {
            val newlyTags = kpMappingManager?.splitKeys(lang, courseId) ?: listOf()
            val difficultTags = reviewKpDb.getDifficultPoints(courseId)
            // Difficult points still in the course, as the list shows them: difficult {a, b} with course {b, c} gives 1.
            val s = difficultTags.intersect(newlyTags)
            starNum.postValue(s.size)

            // 视频复习权限(TT)，基本逻辑为基于已学知识点：
            val allInitiatedTags = SRS2Utils.getSRSIDs(courseId).toSet()
            // Keeps topics with `unitType` 0 and a non-zero `topicState`. From their core-lesson
            // stages, only lessons with `lessonState` 1 contribute their ids.
            val allConfirmedTopics = KtTopicUtils.getAllTopics2(courseId).filter { it.unitType == 0 && it.topicState != 0 }
            val allConfirmedLessonIds = allConfirmedTopics.map { it.id }
            val allConfirmedTags = allConfirmedTopics.flatMap { it.stages }.filter { it.isCoreLesson() }.flatMap { it.lessons }.filter { it.lessonState == 1 }.map { it.id }
            val uninitializedTagsByType = mutableMapOf<String, List<String>>() // type -> tags
            val allUninitializedTags = mutableListOf<String>()
            // This list keeps every tag `excludeTags` returns, including those that already have
            // SRS entries.
            allUninitializedTags.addAll(kpMappingManager?.excludeTags(allConfirmedTags, lang, courseId) ?: listOf())
            // Example: tags [a, b, c] with SRS ids {b} leave {a, c} to initialise.
            val uninitializedTags = allUninitializedTags.subtract(allInitiatedTags)
            if (uninitializedTags.isNotEmpty()) {
                uninitializedTags.forEach {
                    // A null type from `joinKeys` skips the tag. Example: a and c both mapping to
                    // "w" give {"w": [a, c]}.
                    kpMappingManager?.joinKeys(it, lang, courseId)?.apply {
                        val tags = uninitializedTagsByType[this]
                        if (tags != null) {
                            uninitializedTagsByType[this] = tags.plus(it).distinct()
                        } else {
                            uninitializedTagsByType[this] = listOf(it)
                        }
                    }
                }
            }
            // All three counts use the full list rather than only the uninitialised tags.
            val videoListSize = allUninitializedTags.size
            val wordKpIds = LessonUidHelper.filterWordUids(allUninitializedTags)
            val grammarKpIds = LessonUidHelper.filterGrammarUids(allUninitializedTags)
            // A failure here is printed, and the counts are still posted below.
            try {
                if (uninitializedTagsByType.isNotEmpty()) {
                    // Passes the confirmed topic ids, the tags grouped by type, and 1.
                    UserGlobalUtils.initMissingSRS(allConfirmedLessonIds, (uninitializedTagsByType), 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            wordNum.postValue(wordKpIds.size)
            grammarNum.postValue(grammarKpIds.size)
            videoReviewAuth.postValue(videoListSize)
        }
    }

    fun updateTTCollectNum() {
        viewModelScope.launch(Dispatchers.Default) {
            val ttInfoBean = ttDao.findByCourseAndLang(courseId, lang)
            val reviewedTTData = ttInfoBean?.parseInfo() ?: mapOf()
            // No stored row, or a row that parses to nothing, posts null rather than 0.
            if (reviewedTTData.isEmpty()) {
                ttCollector.postValue(null)
                return@launch
            }

            // Otherwise posts the number of lesson ids in the whole course, not the size of the
            // reviewed data.
            ttCollector.postValue(KtTopicUtils.getCourseLessonIds(courseId).size)
        }
    }


    /**
     * Runs on the caller's thread and uses the same intersection as `starNum`. Example: difficult
     * {a, b, c} with course keys {b, c}, where c is a character uid, gives 2 with language
     * fallback and 1 without.
     */
    fun getDifficultSize(): Int {
        val result: Collection<String> = reviewKpDb.getDifficultPoints(courseId)
            .intersect(kpMappingManager?.splitKeys(lang, courseId) ?: listOf())
        if(UserVersionUtils.needsLanguageFallback()) return result.size
        return result.filter { !LessonUidHelper.isCharacterUid(it) }.size
    }
}
