/*
 * Holds the data behind a knowledge-point word list grouped by topic, and tracks which points the
 * user has picked for a review session. On creation, initListData maps each topic to the point
 * uids of its lessons that have progress entries, sorting them into unlocked and locked sets. It
 * then loads word details and mastery values for both sets on background coroutines and posts them
 * to LiveData. Selection calls (select all, topic toggles, clear) edit the two need-review sets
 * and then call updateButtonState, which rebuilds the review button's state and label on the
 * calling thread.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.list.callback.KpTopicAdapter
import app.review2.WordEntry
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.AppSettings
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.log
import com.zalsalix.ext.toast
import com.zalsalix.utils.SRS2Utils
import cynevio.KnowledgePointFilter
import itemstate.ItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import ui2.VisibilityState

class KpWordListViewModel : ViewModel() {
    val lang = LanguageUtils.getAppCurrentLanguage()
    val courseId = CourseUtils.getCurrentCourseId()
    val kpCat = CourseConfig.getCourseInfoById(courseId).courseTypePrefix

    val reviewKpDb = KnowledgePointStore(MainApplication.getContext())
    val kpRepository = KpResourceManager(MainApplication.getContext())
    val processDb = LessonProgressStore(MainApplication.getContext())

    val onResumeFlag = MutableLiveData<Boolean>()

    /**
     * Uids and topic ids currently chosen for review; only the selection methods below change
     * them, and each change is followed by updateButtonState.
     */
    val needReviewKpids: MutableSet<String> = mutableSetOf()
    val needReviewTopicids: MutableSet<String> = mutableSetOf()
    var orderedLessonedUids: MutableSet<String> =  mutableSetOf()
    /**
     * Uids from topics that hold at least one lesson of type 0 that the user may not enter at the
     * current membership level.
     */
    var orderedLessonLockedUids: MutableSet<String> =  mutableSetOf()
    /**
     * Mastery values by uid, posted from IO threads by initListData and updateSRSModels.
     */
    var uidsToSRSModelMap:MutableLiveData<Map<String, Float> > = MutableLiveData()

    var topicToUids: Map<Topic, List<String>> = mapOf()
    var topics: List<Topic> = listOf()
    val uidsToIResourceWords = MutableLiveData<Map<String, WordEntry>>()
    fun clearNeedReview(context: Context) {
        needReviewKpids.clear()
        needReviewTopicids.clear()
        updateButtonState(context)
    }
    var buttonState:MutableLiveData<ItemState> = MutableLiveData(
        ItemState(
            state = ItemState.STATE_DISABLE,
            op = VisibilityState.VisibleState(),
            text = ""
        )
    )

    var isPremium = AuthHelper.isPaidMember(MainApplication.getContext())

    /**
     * Uses kpMappingManager and isPremium, so it depends on both being initialised before init
     * runs.
     */
    fun initListData() {
        // 后续需要考虑一下第一次没加载出来的情况
        orderedLessonLockedUids.clear()
        val  progress = processDb.getCourseProgress(courseId).keys
        topics = KtTopicUtils.getAllTopics2(courseId)
        // For example, a topic with lessons A and B where only A has a progress entry passes [A]
        // to trimKeys.
        topicToUids = topics.associateWith { topic ->
            val lessonIds = topic.lessons
                .filter { progress.contains(it.id) }
                .map { it.id }
            // If the reflective mapper failed to load, uids is null and the topic is dropped from
            // the map.
            val uids = kpMappingManager?.trimKeys(lessonIds, LanguageUtils.getAppCurrentLanguage(), courseId)
            val containsPremium = topic.lessons.any { it.type == 0 && !it.checkEnterPermission(isPremium) }
            if (uids?.isNotEmpty() == true) {
                if (!containsPremium){
                    orderedLessonedUids.addAll(uids)
                } else {
                    orderedLessonLockedUids.addAll(uids)
                }
                // A topic with locked lessons stays in the map but with an empty list, so it
                // contributes no selectable uids; a topic with no uids maps to null.
                if(!containsPremium) uids else mutableListOf()
            } else {
                null
            }
        }.filterValues { it != null } as Map<Topic, List<String>>
        // The two child coroutines run concurrently, and each posts its own LiveData as soon as it
        // finishes.
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                val details = kpRepository.loadSentenceDetails(kpCat, LanguageUtils.getAppCurrentLanguage(), (orderedLessonedUids + orderedLessonLockedUids).toList())
                var num = 0
                var error = 0
                details.forEach {
                    val txt = it.Txt
                    val pinyin = it.Pinyin
                    val d = PinyinUtils2.joinPinyinSyllables(pinyin)
                        .lowercase(Locale.ROOT)
                    val pinyinToAlphabet = AppSettings.PinyinParser.parse(d)
                    // Compares the source pinyin with the pinyin rebuilt by the parser and only
                    // counts and logs mismatches; the posted map does not depend on this check.
                    if (pinyin.lowercase(Locale.ROOT) != pinyinToAlphabet.second.joinToString(" ")){
                        val sss = "这个词不一样！" + txt + " " + pinyin + "   " + pinyinToAlphabet
                        log(sss)
                        ++error
                    } else{
                        ++num
                    }
                }
                log("词测试222了：" + (num + error) + "   " + num + "  " + error)

                // Keyed by Uid; if two details share a Uid, the later one wins.
                val map = details
                    .associateBy { it.Uid }
                uidsToIResourceWords.postValue(map)
            }
            launch {
                uidsToSRSModelMap.postValue(SRS2Utils.getMasteryMps(courseId, (orderedLessonedUids + orderedLessonLockedUids).toList()))
            }
        }
    }

    /**
     * Waits 500 ms off the main thread, then scrolls on the main thread; exceptions from the
     * scroll are printed, not rethrown.
     */
    fun scrollToBottom(rv: androidx.recyclerview.widget.RecyclerView, adapterSize: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            delay(500L)
            launch(Dispatchers.Main) {
                try {
                    rv.smoothScrollToPosition(adapterSize)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Creates the course-specific filter by reflection from its class name, using a Context
     * constructor; any failure leaves it null.
     */
    var kpMappingManager = try {
        val cls =
            Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName)
        val constructor = cls.getConstructor(Context::class.java)
        constructor.newInstance(MainApplication.getContext()) as KnowledgePointFilter
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Kotlin runs initialisers in declaration order, so this block sees kpMappingManager and every
     * field above it already set.
     */
    init {
        initListData()
    }

    fun selectAllNeedReview(context: Context) {
        needReviewKpids.clear()
        needReviewTopicids.clear()
        needReviewTopicids.addAll(topicToUids.keys.map { it.id })
        // Only unlocked uids are added, so locked points are never selected this way.
        needReviewKpids.addAll(orderedLessonedUids)
        updateButtonState(context)

    }
    
    fun updateButtonState(context: Context) {
        var text = ""
        val size = needReviewKpids.size
        val state = if (size != 0) {
            ItemState.STATE_ENABLE
        } else {
            ItemState.STATE_DISABLE
        }
        // With three selected uids, the text is the review label followed by an opening bracket, 3
        // and a closing bracket.
        text = if (size == 0) {
            context.getString(R.string.create_review_text)
        } else {
            context.getString(R.string.create_review_text) + PunctuationHelper.getBracket(true) + size + PunctuationHelper.getBracket(false)
        }
        // Assigns value directly, so this must run on the main thread; the new state is built
        // without an op argument.
        buttonState.value = ItemState(
            state = state,
            text = text
        )
    }

    /**
     * Flips the difficult-point flag stored for this uid in the current course and shows a toast
     * for the new state.
     */
    fun toggleKpReview(context: Context,uid: String) {
        if (reviewKpDb.isDifficultPoint(courseId, uid)) {
            reviewKpDb.removeDifficultPoint(courseId, uid)
            context.toast(R.string.remove_difficult_point, true)
        } else {
            reviewKpDb.addDifficultPoint(courseId, uid, false)
            context.toast(R.string.add_difficult_point, true)
        }
    }

    /** 选中或者取消选中某个专题后需要对应更该已选ID集合 **/
    fun onTopicToggled(context: Context, topicItem: KpTopicAdapter.TopicItem): Boolean {
        // Children without a word are skipped.
        val uids = topicItem.children.mapNotNull { it.word?.Uid }
        if (topicItem.isSelect) {
            needReviewTopicids.add(topicItem.topic.id)
            needReviewKpids.addAll(uids)
        } else {
            needReviewTopicids.remove(topicItem.topic.id)
            needReviewKpids.removeAll(uids)
        }
        updateButtonState(context)
        // True when the selected count equals the count of unlocked uids, which the caller can
        // treat as everything selected; only the sizes are compared.
        return needReviewKpids.size == orderedLessonedUids.size
    }

    /**
     * Reloads mastery values for both uid sets, for example after the screen resumes.
     */
    fun updateSRSModels(){
        viewModelScope.launch(Dispatchers.IO) {
            uidsToSRSModelMap.postValue(SRS2Utils.getMasteryMps(courseId, (orderedLessonedUids + orderedLessonLockedUids).toList()))
        }
    }
}
