/*
 * Builds, for one course section, the studied knowledge-point uids grouped by topic. It splits
 * them into unlocked and paywalled sets, then loads word, grammar and mastery data for them in the
 * background into LiveData. The review selection lives in needReviewKpids and needReviewTopicids,
 * and each method that changes it ends in updateButtonState, which republishes the button's state
 * and count. initListData must run before refreshReviewSelection or updateSRSModels, because they
 * read the topic map and uid sets it fills. toggleReviewKp works apart from the selection,
 * flipping a uid in the difficult-point store.
 */
package com.teltatro.review.hc3.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.list.callback.KpTopicAdapter
import app.review2.LessonEntry
import app.review2.WordEntry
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
import kotlinx.coroutines.launch
import ui2.VisibilityState

class HC3KpListViewModel : ViewModel() {

    companion object {
        /**
         * Limit on selected topics: updateTopicSelection returns true once the count reaches it,
         * so selecting a fifth topic gives 5 >= 5, which is true.
         */
        val maxSize = 5
    }
    var type = 0

    var buttonState: MutableLiveData<ItemState> = MutableLiveData(ItemState(ItemState.STATE_ENABLE, VisibilityState.VisibleState(), text = ""))

    var courseId: String = CourseUtils.getCurrentCourseId()

    val lang: String = LanguageUtils.getAppCurrentLanguage()

    /**
     * Evaluated once at construction from the initial courseId, so assigning courseId later does
     * not change the category used for loading.
     */
    val kpCat = CourseConfig.getCourseInfoById(courseId).courseTypePrefix

    val kpRepository = KpResourceManager(MainApplication.getContext())

    val processDb = LessonProgressStore(MainApplication.getContext())

    val onResumeFlag = MutableLiveData<Boolean>()

    val needReviewKpids = mutableSetOf<String>()
    val needReviewTopicids = mutableSetOf<String>()

    // 间隔复习：获取可挑选的点位UIDS（有序的）
    var orderedLessonedUids = mutableSetOf<String>()
    // 付费墙点位
    var orderedLessonLockedUids = mutableSetOf<String>()

    // 上面UIDS对应的熟练度信息
    var uidsToSRSModelMap = MutableLiveData<Map<String, Float>>()

    // Topic包含的所有kpid（已解锁）
    var topicToUids: Map<Topic, List<String>> = emptyMap()
    var topics: List<Topic> = emptyList()

    // 相关的所有的词，以及语法
    val uidsToIResourceWords = MutableLiveData<Map<String, WordEntry>>()
    val uidsToIResourceGrammar = MutableLiveData<Map<String, LessonEntry>>()

    // 会员状态
    var isPremium = AuthHelper.isPaidMember(MainApplication.getContext())

    //  自定义筛选点位的管理器
    var kpMappingManager: KnowledgePointFilter? = null

    /**
     * Creates the filter by reflection from the course's dataClassName through its Context
     * constructor. If that fails, kpMappingManager stays null and every trim or filter call yields
     * null. initListData then keeps no topics, and buildReviewUids returns an empty list.
     */
    init {
        // 初始化筛选管理器
        try {
            val course = CourseConfig.getCourseInfoById(courseId)
            val cls = Class.forName(course.dataClassName)
            val construct = cls.getConstructor(Context::class.java)
            kpMappingManager = construct.newInstance(MainApplication.getContext()) as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val reviewKpDb = KnowledgePointStore(MainApplication.getContext())

    fun resetReviewState(context: Context) {
        needReviewKpids.clear()
        needReviewTopicids.clear()
        updateButtonState(context)
    }

    /**
     * Returns a flat uid list without touching shared state. Unlike initListData, it always uses
     * trimKeys, keeps no locked set and does not drop empty topics. A pro topic contributes
     * nothing for a non-premium user.
     */
    fun buildReviewUids(sectionId: String = CourseUtils.getCurrentSectionId()): List<String> {
        // 上次学习过的Topic中的所有点位UID
        val processedLessons = processDb.getCourseProgress(courseId)
        // 对所有的kpIds进行筛选，获取对应唯一的kpId
        return KtTopicUtils.getSectionTopics(courseId, sectionId).mapNotNull { topic ->
            topic.stages.filter { stage ->
                stage.type == "s1"
            }.flatMap {
                // Only lessons from stages of type "s1" whose id has an entry in the course
                // progress map are kept.
                it.lessons
            }.filter { processedLessons.containsKey(it.id) }.map {
                it.id
            }.let {
                kpMappingManager?.trimKeys(it, lang, courseId)
            }?.let {
                if (topic.isPro && isPremium.not()) {
                    emptyList<String>()
                } else {
                    it
                }
            }
        }.flatten().toList()
    }

    /**
     * The type parameter shadows the type property, which is left unchanged.
     */
    fun initListData(sectionId: String = CourseUtils.getCurrentSectionId(), type: Int = 0) {
        // Both uid sets are cleared here before they are rebuilt.
        orderedLessonedUids.clear()
        orderedLessonLockedUids.clear()
        // 上次学习过的Topic中的所有点位UID
        val processedLessons = processDb.getCourseProgress(courseId)
        topics = KtTopicUtils.getSectionTopics(courseId, sectionId)
        // Topics whose filtered list is null or empty are left out. A pro topic seen by a
        // non-premium user stays in the map with an empty list, while its uids go into
        // orderedLessonLockedUids.
        topicToUids = topics.mapNotNull { topic ->
            topic.stages.filter { stage ->
                stage.type == "s1"
            }.flatMap {
                it.lessons
            }.filter { processedLessons.containsKey(it.id) }.map {
                it.id
            }.let {
                // Type 0 trims keys. Any other value filters by tag.
                if (type == 0) {
                    // 筛选
                    kpMappingManager?.trimKeys(it, LanguageUtils.getAppCurrentLanguage(), courseId)
                } else {
                    // 按照标签分类筛选
                    kpMappingManager?.filterByTag(it, LanguageUtils.getAppCurrentLanguage(), courseId)
                }
            }?.takeIf {
                it.isNotEmpty()
            }?.let {
                if (topic.isPro && isPremium.not()) {
                    orderedLessonLockedUids.addAll(it)
                    emptyList<String>()
                } else {
                    orderedLessonedUids.addAll(it)
                    it
                }
            }?.let {
                topic to it
            }
        }.associate { it.first to it.second }

        // 根据所有本次需要出现的kpids，加载KP对应的数据
        viewModelScope.launch(Dispatchers.IO) {
            // The three loads run as parallel children on the IO dispatcher. The uid sets were
            // filled synchronously above, so each load sees the complete union of unlocked and
            // locked uids. associateBy keeps the last entry when two results share a Uid.
            launch {
                uidsToIResourceWords.postValue(kpRepository.loadSentenceDetails(kpCat, LanguageUtils.getAppCurrentLanguage(), (orderedLessonedUids + orderedLessonLockedUids).toList()).associateBy {
                    it.Uid
                })
            }
            launch {
                uidsToIResourceGrammar.postValue(kpRepository.loadCharDetails(kpCat, LanguageUtils.getAppCurrentLanguage(), (orderedLessonedUids + orderedLessonLockedUids).toList()).associateBy {
                    it.Uid
                })
            }
            launch {
                uidsToSRSModelMap.postValue(
                    SRS2Utils.getMasteryMps(
                        courseId,
                        (orderedLessonedUids + orderedLessonLockedUids).toList()
                    ))
            }
        }

    }

    /**
     * Selects every topic in topicToUids, including locked ones with empty lists, but only the
     * unlocked uids. As a result, the button count excludes paywalled points.
     */
    fun refreshReviewSelection(context: Context) {
        needReviewKpids.clear()
        needReviewTopicids.clear()
        needReviewTopicids.addAll(topicToUids.keys.map {
            it.id
        })
        needReviewKpids.addAll(orderedLessonedUids)
        updateButtonState(context)
    }

    /**
     * With 3 selected uids, the text becomes the review label, then an opening bracket, then 3,
     * then a closing bracket. With 0 uids, the state is STATE_FAKE_DISABLE. Because value is set
     * directly, this must be called on the main thread.
     */
    fun updateButtonState(context: Context) {
        val size = needReviewKpids.size
        val state = if (size == 0) {
            ItemState.STATE_FAKE_DISABLE
        } else {
            ItemState.STATE_ENABLE
        }
        val content = context.getString(R.string.str_go_review) + PunctuationHelper.getBracket(true) + size + PunctuationHelper.getBracket(false)
        buttonState.value = ItemState(state, text = content)
    }


    /**
     * If the uid is already marked as difficult, it is removed. Otherwise it is added.
     * intervalMode only chooses which pair of toast messages is shown.
     */
    fun toggleReviewKp(context: Context, uid: String, intervalMode: Boolean = false) {
        if (reviewKpDb.isDifficultPoint(courseId, uid)) {
            reviewKpDb.removeDifficultPoint(courseId, uid)
            context.toast(if (intervalMode) {
                R.string.str_cancel
            } else {
                R.string.hc_review_remove
            }, true)
        } else {
            reviewKpDb.addDifficultPoint(courseId, uid, false)
            context.toast(if (intervalMode) {
                R.string.str_add
            } else {
                R.string.hc_review_added
            }, true)
        }
    }

    /**
     * Type 0 collects word uids and type 2 collects grammar uids. Any other type collects none,
     * but its topic id is still added or removed. The toggle follows item.isSelect, so the adapter
     * must set that flag before calling this.
     */
    fun updateTopicSelection(context: Context, item: KpTopicAdapter.TopicItem): Boolean {
        val kps = mutableListOf<String>()
        if (item.type == 0) {
            item.children.forEach {
                it.word?.Uid?.let { uid -> kps.add(uid) }
            }
        } else if (item.type == 2) {
            item.children.forEach {
                it.grammar?.Uid?.let { uid -> kps.add(uid) }
            }
        }
        if (item.isSelect) {
            needReviewTopicids.add(item.topic.id)
            needReviewKpids.addAll(kps)
        } else {
            needReviewTopicids.remove(item.topic.id)
            needReviewKpids.removeAll(kps)
        }
        updateButtonState(context)
        return needReviewTopicids.size >= maxSize
    }

    // 间隔复习：更新单词的状态
    fun updateSRSModels() {
        // Only recomputes mastery for the current uid sets. It does not reload words or grammar.
        viewModelScope.launch(Dispatchers.IO) {
            uidsToSRSModelMap.postValue(SRS2Utils.getMasteryMps(
                courseId,
                (orderedLessonedUids + orderedLessonLockedUids).toList()
            ))
        }
    }
}
