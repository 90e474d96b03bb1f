/*
 * Backs a list of learned knowledge points grouped by topic, where the user picks topics to review
 * and can bookmark single items. On construction it builds a course-specific KnowledgePointFilter
 * by reflection. It then runs initListData, which splits each topic's learned uids into unlocked
 * and locked sets and loads character details and mastery values on IO coroutines. The review
 * selection lives in needReviewKpids and needReviewTopicids. Each method here that changes them
 * then calls updateButtonState, so the button state follows the selection.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import app.prefs.AppSettings
import app.list.callback.KpTopicAdapter
import app.review2.CharacterEntry
import itemstate.ItemState
import ui2.VisibilityState
import cynevio.KnowledgePointFilter
import com.zalsalix.ext.toast
import com.zalsalix.utils.SRS2Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KpCharListViewModel : ViewModel() {
    val lang = LanguageUtils.getAppCurrentLanguage()
    var buttonState: MutableLiveData<ItemState> =
        MutableLiveData(ItemState(ItemState.STATE_DISABLE, VisibilityState.VisibleState(), R.string.imitation_ai_reading_speaking_button_text))
    val courseId = CourseUtils.getCurrentCourseId()
    val kpCat = CourseConfig.getCourseInfoById(courseId).courseTypePrefix
    val reviewKpDb = KnowledgePointStore(MainApplication.getContext())
    val kpRepository = KpResourceManager(MainApplication.getContext())
    val processDb = LessonProgressStore(MainApplication.getContext())
    /**
     * True when the Chinese display setting equals 1. initListData then orders uids with
     * filterKeys instead of sortItems.
     */
    var trad = AppSettings.getInstance2(MainApplication.getContext()).getChineseDisplay() == 1
    val onResumeFlag = MutableLiveData<Boolean>()
    /**
     * Uids currently selected for review. Their count drives the button text and the all-selected
     * check in toggleTopic.
     */
    val needReviewKpids = mutableSetOf<String>()
    val needReviewTopicids = mutableSetOf<String>()
    /**
     * Uids from topics the user may enter. Only these count toward selection.
     */
    var orderedLessonedUids = mutableSetOf<String>()
    /**
     * Uids from topics with a blocked type-0 lesson. They still get details and mastery loaded.
     */
    var orderedLessonLockedUids = mutableSetOf<String>()
    var uidsToSRSModelMap = MutableLiveData< Map<String, Float>>()
    var topicToUids: Map<Topic, List<String>> = emptyMap()
    var topics: List<Topic> = emptyList()
    val uidsToIResourceChars = MutableLiveData<Map<String, CharacterEntry>>()
    var premium = AuthHelper.isPaidMember(MainApplication.getContext())
    var kpMappingManager: KnowledgePointFilter? = null

    init {
        // The mapping manager class depends on the course and is created by reflection
        try {
            // If the class cannot be loaded or built, the exception is printed and
            // kpMappingManager stays null. initListData then gets empty lists, so no topic is
            // added to topicToUids.
            kpMappingManager = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName)
                .getConstructor(Context::class.java).newInstance(MainApplication.getContext()) as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Must run after kpMappingManager is set, because it reads that field.
        initListData()
    }

    fun clearNeedReview(context: Context) {
        needReviewKpids.clear()
        needReviewTopicids.clear()
        updateButtonState(context)
    }

    fun initListData() {
        orderedLessonLockedUids.clear()
        val learnedLessons = processDb.getCourseProgress(courseId).keys
        topics = KtTopicUtils.getAllTopics2(courseId)
        val tempMap = mutableMapOf<Topic, List<String>>()
        topics.forEach { topic ->
            val lessonsInTopic = topic.lessons.filter { learnedLessons.contains(it.id) }.map { it.id }
            val orderedLessonsofTopic = if (trad) {
                kpMappingManager?.filterKeys(lessonsInTopic, LanguageUtils.getAppCurrentLanguage(), courseId) ?: emptyList()
            } else {
                kpMappingManager?.sortItems(lessonsInTopic, LanguageUtils.getAppCurrentLanguage(), courseId) ?: emptyList()
            }
            // A topic counts as locked when one of its type-0 lessons cannot be entered
            val locked = topic.lessons.any { it.type == 0 && !it.checkEnterPermission(premium) }
            // Topics with no learned items are left out of topicToUids entirely. Locked topics are
            // kept with an empty list.
            if (orderedLessonsofTopic.isNotEmpty()) {
                tempMap[topic] = if (locked) emptyList() else orderedLessonsofTopic
                orderedLessonsofTopic.let {
                    if (locked) {
                        orderedLessonLockedUids.addAll(it)
                    } else
                    orderedLessonedUids.addAll(it)
                }
            }
        }
        topicToUids = tempMap
        // The two child coroutines run at the same time off the main thread, so results are
        // delivered with postValue. Each one sends the union of unlocked and locked uids.
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                uidsToIResourceChars.postValue(kpRepository.loadWordDetails(kpCat,LanguageUtils.getAppCurrentLanguage(),(orderedLessonedUids + orderedLessonLockedUids).toList()).associateBy { it.Uid })
            }
            launch {
                uidsToSRSModelMap.postValue(SRS2Utils.getMasteryMps(courseId, (orderedLessonedUids + orderedLessonLockedUids).toList()))
            }
        }
    }

    fun selectAllNeedReview(context: Context) {
        needReviewKpids.clear()
        needReviewTopicids.clear()
        // Marks every topic key as selected, including locked topics. Only unlocked uids are
        // added.
        needReviewTopicids.addAll(topicToUids.keys.map { it.id })
        needReviewKpids.addAll(orderedLessonedUids)
        updateButtonState(context)
    }


    /**
     * Sets value directly, so it must be called on the main thread. Example: with 3 selected uids
     * the button is enabled and its text is the base string, then the opening bracket, then 3,
     * then the closing bracket. With 0 it is disabled and shows only the base string.
     */
    fun updateButtonState(context: Context) {
        val size = needReviewKpids.size
        buttonState.value = ItemState(
            state = if (size==0) ItemState.STATE_DISABLE else ItemState.STATE_ENABLE,
            text = context.getString(R.string.imitation_ai_reading_speaking_button_text) + if (size==0) "" else PunctuationHelper.getBracket(true)+size+PunctuationHelper.getBracket(false)
        )
    }

    /**
     * Flips the persisted difficult-point mark for this uid in the current course and shows a
     * toast for the result.
     */
    fun toggleUid(context: Context, uid: String) {
        if (reviewKpDb.isDifficultPoint(courseId, uid)) {
            reviewKpDb.removeDifficultPoint(courseId, uid)
            context.toast(R.string.review_list_remove_bookmark_successfully, true)
        } else {
            reviewKpDb.addDifficultPoint(courseId, uid, false)
            context.toast(R.string.review_list_set_bookmark_successfully, true)
        }
    }

    /**
     * item.isSelect is read as the state after the tap. Children without a char are skipped.
     * Returns true when the selection size equals the unlocked uid count. For example, with 5
     * unlocked uids and all 5 selected it returns true.
     */
    fun toggleTopic(context: Context, item: KpTopicAdapter.TopicItem):Boolean {
        val kpids = item.children.mapNotNull { it.char?.Uid }
        if (item.isSelect) {
            needReviewKpids.addAll(kpids)
            needReviewTopicids.add(item.topic.id)
        } else {
            needReviewKpids.removeAll(kpids)
            needReviewTopicids.remove(item.topic.id)
        }
        updateButtonState(context)
        return needReviewKpids.size == orderedLessonedUids.size
    }

    /**
     * Reloads mastery values for both uid sets without rebuilding the topic grouping.
     */
    fun updateSRSModels() {
        viewModelScope.launch(Dispatchers.IO) {
            uidsToSRSModelMap.postValue(SRS2Utils.getMasteryMps(courseId, (orderedLessonedUids + orderedLessonLockedUids).toList()))
        }
    }

    /**
     * Waits 500 ms off the main thread, then scrolls on Main. Any exception from the scroll is
     * printed rather than thrown.
     */
    fun scrollToBottom(rv: RecyclerView, i: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            launch(Dispatchers.Main) {
                try {
                    rv.smoothScrollToPosition(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
