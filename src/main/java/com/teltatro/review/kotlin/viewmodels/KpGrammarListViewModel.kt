/*
 * Builds the state for a grammar review list. At construction it reads course progress, collects
 * the knowledge-point uids of completed lessons for each topic, and splits them into an unlocked
 * set and a locked set. It then loads grammar details and mastery values for those uids on a
 * background dispatcher and publishes them through LiveData. The selection methods edit the shared
 * needReviewKpids and needReviewTopicids sets, and each of them calls updateButtonState to
 * recompute the review button's label and enabled state.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.list.callback.KpTopicAdapter
import app.review2.LessonEntry
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.toast
import com.zalsalix.utils.SRS2Utils
import cynevio.KnowledgePointFilter
import itemstate.ItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui2.VisibilityState

class KpGrammarListViewModel : ViewModel() {

    val processDb = LessonProgressStore(MainApplication.getContext())
    val lang = LanguageUtils.getAppCurrentLanguage()
    val courseId = CourseUtils.getCurrentCourseId()
    val kpCat = CourseConfig.getCourseInfoById(courseId).courseTypePrefix
    val reviewKpDb = KnowledgePointStore(MainApplication.getContext())
    val kpRepository = KpResourceManager(MainApplication.getContext())
    val onResumeFlag = MutableLiveData<Boolean>()
    /**
     * Read once at construction. initListData uses it only while it runs, so a later setPremium
     * does not change which topics were already classed as locked.
     */
    private var premium = AuthHelper.isPaidMember(MainApplication.getContext())
    // The mapping manager class is configured per course and created reflectively
    var kpMappingManager: KnowledgePointFilter? = try {
        Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName)
            .getConstructor(Context::class.java).newInstance(MainApplication.getContext()) as KnowledgePointFilter
    } catch (e: Exception) {
        // If this fails the field stays null, every topic then gets an empty uid list, and no
        // topic is added to topicToUids.
        e.printStackTrace()
        null
    }

    /**
     * These hold the current review selection, and the size of needReviewKpids drives the button.
     */
    val needReviewKpids = mutableSetOf<String>()
    val needReviewTopicids = mutableSetOf<String>()
    /**
     * Holds the uids of topics that have no locked lessons, and only these can be picked by
     * selectAllNeedReview.
     */
    var orderedLessonedUids: MutableSet<String> = mutableSetOf()
    var orderedLessonLockedUids: MutableSet<String> = mutableSetOf()
    var uidsToSRSModelMap = MutableLiveData<Map<String, Float>>()
    /**
     * Holds only topics that have at least one mapped uid, and a locked topic maps to an empty
     * list.
     */
    var topicToUids: Map<Topic, List<String>> = mapOf()
    var topics: List<Topic> = listOf()
    val uidsToIResourceGrammars: MutableLiveData<Map<String, LessonEntry>> = MutableLiveData()
    /**
     * The button starts disabled with the plain label until updateButtonState runs.
     */
    var buttonState = MutableLiveData(
        ItemState(
            ItemState.STATE_DISABLE,
            VisibilityState.VisibleState(),
            R.string.common_start_review
        )
    )

    init {
        initListData()
    }

    fun resetNeedReview(context: Context) {
        needReviewKpids.clear()
        needReviewTopicids.clear()
        updateButtonState(context)
    }

    fun initListData() {
        orderedLessonLockedUids.clear()
        val courseProcess = processDb.getCourseProgress(courseId)

        // Every key in the progress map counts as a completed lesson id.
        val completeLessons = courseProcess.keys
        topics = KtTopicUtils.getAllTopics2(courseId)
        val topicToUids: MutableMap<Topic, List<String>> = mutableMapOf()
        topics.forEach { topic ->
            val completeLessonsInOneTopic = topic.lessons.filter {
                completeLessons.contains(it.id)
            }
            val ids = completeLessonsInOneTopic.map { it.id }
            // Only completed lesson ids are mapped: for lessons a, b and c with a and c done, this
            // passes [a, c].
            val uids = kpMappingManager?.filterByTag(ids, LanguageUtils.getAppCurrentLanguage(),courseId) ?: listOf()
            // A topic counts as locked when one of its normal lessons can't be entered
            val containsLocked = topic.lessons.any {
                it.type == 0 && !it.checkEnterPermission(premium)
            }
            // A topic with no uids is left out entirely, so selectAllNeedReview never adds its id.
            if(uids.isNotEmpty()){
                // For a locked topic, its uids still go into the locked set so their details and
                // mastery load, but its map entry stays empty.
                topicToUids[topic] = if(containsLocked) listOf() else uids
                if(containsLocked){
                    orderedLessonLockedUids.addAll(uids)
                }else{
                    orderedLessonedUids.addAll(uids)
                }
            }

        }
        this.topicToUids = topicToUids

        // The two child coroutines run at the same time over the same union of both uid sets, and
        // postValue is used because they run off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            launch {
                val grammars = kpRepository.loadCharDetails(
                    kpCat,
                    LanguageUtils.getAppCurrentLanguage(),
                    (orderedLessonedUids+orderedLessonLockedUids).toList()
                )
                uidsToIResourceGrammars.postValue(grammars.associateBy { it.Uid })
            }
            launch {
                uidsToSRSModelMap.postValue(SRS2Utils.getMasteryMps(
                    courseId,
                    (orderedLessonedUids+orderedLessonLockedUids).toList()
                ))
            }

        }
    }

    fun isPremium():Boolean{
        return premium
    }

    fun setPremium(premium: Boolean) {
        this.premium = premium
    }


    /**
     * Waits 500 ms, then scrolls on the main thread, and any exception from the scroll is only
     * printed.
     */
    fun scrollToBottom(recyclerView: RecyclerView, scrollTo: Int){
        viewModelScope.launch(Dispatchers.Default) {
            delay(500)
            launch(Dispatchers.Main) {
                try {
                    recyclerView.smoothScrollToPosition(scrollTo)
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
        }
    }

    fun selectAllNeedReview(context: Context) {
        needReviewKpids.clear()
        needReviewTopicids.clear()
        needReviewTopicids.addAll(topicToUids.keys.map { it.id })
        // Only unlocked uids are selected, but topic ids are taken from every key, which includes
        // locked topics.
        needReviewKpids.addAll(orderedLessonedUids)
        updateButtonState(context)
    }



    fun updateButtonState(context: Context) {
        val selectedCount = needReviewKpids.size
        // With 3 selected, the button is enabled and reads the start-review text followed by an
        // opening bracket, 3 and a closing bracket. With 0 selected it is disabled and shows the
        // plain text.
        val isEnable = if (selectedCount == 0) ItemState.STATE_DISABLE else ItemState.STATE_ENABLE
        var messageStr =
            context.getString(R.string.common_start_review)
        if (selectedCount != 0) {
            messageStr +=
                PunctuationHelper.getBracket(true) + selectedCount + PunctuationHelper.getBracket(
                    false)
        }
        // This assigns .value directly, so callers must be on the main thread.
        buttonState.value = ItemState(isEnable, text = messageStr)
    }

    fun toggleKp(context: Context,uid: String){
        // This flips the uid in or out of the store's difficult points and shows a matching toast.
        // It does not touch the review selection.
        if (reviewKpDb.isDifficultPoint(courseId, uid)) {
            reviewKpDb.removeDifficultPoint(courseId, uid)
            context.toast(
                R.string.remove_from_favorite,
                true
            )
        } else {
            reviewKpDb.addDifficultPoint(courseId, uid, false)
            context.toast(
                R.string.add_to_favorite,
                true
            )
        }
    }

    fun toggleTopic(context: Context, item: KpTopicAdapter.TopicItem): Boolean {
        // Only children that have a grammar contribute uids.
        val uids: List<String> = item.children.mapNotNull {
            it.grammar?.Uid
        }
        // isSelect is read as the topic's new state.
        if (item.isSelect) {
            needReviewKpids.addAll(uids)
            needReviewTopicids.add(item.topic.id)
        } else {
            needReviewKpids.removeAll(uids)
            needReviewTopicids.remove(item.topic.id)
        }
        updateButtonState(context)
        // This compares counts, not contents. It is true, for example, when all 5 unlocked uids
        // are selected.
        return needReviewKpids.size == orderedLessonedUids.size
    }

    /**
     * Reloads mastery for the same uid union as initListData, without rebuilding the topic data.
     */
    fun updateSRSModels(){
        viewModelScope.launch(Dispatchers.Default) {
            uidsToSRSModelMap.postValue(SRS2Utils.getMasteryMps(
                courseId,
                (orderedLessonedUids+orderedLessonLockedUids).toList()
            ))
        }
    }

}
