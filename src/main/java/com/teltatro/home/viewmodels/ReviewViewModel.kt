/*
 * Computes the current course's review progress for display and registers knowledge points with
 * the SRS store. The constructor builds a KnowledgePointFilter by reflection from the course's
 * configured class. Every later count and list is read through that filter, and falls back to zero
 * or an empty list when it is null. updateResource runs on a background dispatcher. It posts three
 * "learned/total" strings to LiveData, copies the word and grammar counts into fields, and then
 * sends the ids that getSrsKpIds did not return. getDifficultSize runs synchronously on the
 * caller's thread.
 */
package com.teltatro.home.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppSettings
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.Lesson
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.bussiness.TopicUtils
import com.teltatro.utils.bussiness.UserVersionUtils
import cynevio.KnowledgePointFilter
import app.review.srs.SrsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReviewViewModel : ViewModel() {
    /**
     * These values are fixed at construction, so the counts only follow a change of course or app
     * language in a new ViewModel instance.
     */
    val courseId: String = CourseUtils.getCurrentCourseId()

    val kpCat = CourseConfig.getCourseInfoById(courseId).courseTypePrefix

    val lang = LanguageSettings.getAppCurrentLanguage()

    val reviewKpDb: KnowledgePointStore = KnowledgePointStore(MainApplication.getContext())

    val kpRepository: KpResourceManager = KpResourceManager(MainApplication.getContext())

    /**
     * Each of the three LiveData fields receives a string such as "3/10", the learned count then
     * the total, posted by updateResource.
     */
    var wordSize: MutableLiveData<String> = MutableLiveData()

    var grammarSize: MutableLiveData<String> = MutableLiveData()

    var charSize: MutableLiveData<String> = MutableLiveData()

    var kpMappingManager: KnowledgePointFilter? = null

    /**
     * Set only at the end of updateResource's background work, so it stays 0 until the first run
     * has finished.
     */
    var learnedWords = 0

    var learnedGrammar = 0

    init {
        // If the class cannot be loaded or constructed, the exception is printed and
        // kpMappingManager stays null, which turns every total below into 0 and every list into an
        // empty one.
        try {
            // 按课程配置的类名反射创建知识点映射管理器
            kpMappingManager = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName)
                    .getConstructor(Context::class.java)
                    .newInstance(MainApplication.getContext()) as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun updateResource() {
        // Dispatchers.Default keeps the database and topic reads off the main thread; results
        // reach observers only through postValue.
        viewModelScope.launch(Dispatchers.Default) {
            val needDele = reviewKpDb.getSrsKpIds(courseId)

            val needUpdate = ArrayList<String>()

            val topics = KtTopicUtils.getAllTopics2(courseId)
            val visTopics = TopicUtils.filterVisibleTopics(topics)
            val lessonList = ArrayList<Lesson>()
            for (top in visTopics) {
                lessonList.addAll(top.lessons)
            }
            // Only lessons from visible topics with type 0 and lessonState 2 are kept, and their
            // ids are what excludeTags receives.
            val finished = lessonList.filter { x -> x.type == 0 && x.lessonState == 2 }
            val finishedKps = finished.map { x -> x.id }

            val allShouldLearn= kpMappingManager?.excludeTags(finishedKps,lang, courseId ) ?: listOf()
            // needUpdate keeps the excludeTags ids that getSrsKpIds did not return; e.g. [a, b, c]
            // against stored [b] gives [a, c].
            for (k in allShouldLearn) {
                if (!needDele.contains(k)) {
                    needUpdate.add(k)
                }
            }

            val wordAndGrammar = ArrayList<String>()
            wordAndGrammar.addAll(LessonUidHelper.filterWordOrGrammarUids(allShouldLearn))
            val chars = ArrayList<String>()
            chars.addAll(LessonUidHelper.filterCharacterUids(allShouldLearn))

            // These locals shadow the fields of the same name, which is why the assignments below
            // use the qualified this@ReviewViewModel form.
            val learnedWords = LessonUidHelper.filterWordUids(wordAndGrammar).size
            val learnedChars = chars.size
            val learnedGrammar = LessonUidHelper.filterGrammarUids(wordAndGrammar).size
            val totalWords =kpMappingManager?.lengthOf(lang, courseId) ?: 0
            val totalGrammar = kpMappingManager?.compareKeys(lang, courseId) ?: 0
            // The character total comes from indexOfKey when chineseDisplay is 0 and from
            // countMatches for any other value.
            val totalChars = if (AppSettings.getInstance2(MainApplication.getContext()).chineseDisplay == 0) {
                kpMappingManager?.indexOfKey(lang, courseId) ?: 0
            } else {
                kpMappingManager?.countMatches(lang, courseId) ?: 0
            }

            this@ReviewViewModel.learnedWords = learnedWords
            this@ReviewViewModel.learnedGrammar = learnedGrammar

            // postValue is required because this runs off the main thread; e.g. 3 word uids with
            // totalWords 10 posts "3/10".
            wordSize.postValue("$learnedWords/$totalWords")
            grammarSize.postValue("$learnedGrammar/$totalGrammar")
            charSize.postValue("$learnedChars/$totalChars")

            // Progress is posted before the SRS write, and a failure in that write is only
            // printed, so the displayed counts stay as posted.
            if (CollectionUtils.isNotEmptyCollection(needUpdate)) {
                try {
                    SrsUtils.updateSrsKps(MainApplication.getContext(), courseId, needUpdate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * intersect returns a set, so duplicates collapse: difficult [a, b, c] against [b, c, d] gives
     * {b, c}, and if c is a character uid and no language fallback is needed the result is 1.
     */
    fun getDifficultSize(): Int {
        val diffs = reviewKpDb.getDifficultPoints(courseId)
        val allKps = kpMappingManager?.splitKeys(lang, courseId) ?: listOf()
        val intersection = diffs.intersect(allKps)
        if (UserVersionUtils.needsLanguageFallback()) {
            return intersection.size
        }
        val filtered = intersection.filter { x -> !LessonUidHelper.isCharacterUid(x) }
        return filtered.size
    }
}
