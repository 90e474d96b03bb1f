/*
 * Holds the topic-selection screen's state for one course and language, and its mapping downloads.
 * initListData builds, off the main thread, the topic rows for a section and caches each topic's
 * sentence and KP id lists; it also records which topics are unlocked. The toggle and update
 * methods edit one of two selection sets, chosen by forKp. updateButtonState turns the selected
 * topics into a count of distinct ids for the button text. Selection results follow the row list,
 * so initListData must have posted its rows first. The two download paths report progress to the
 * caller as integer codes.
 */
package com.teltatro.walkman

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.list.callback.TopicSelectAdapter
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.ext.isExpire
import com.zalsalix.network.tasks.GetWalkManMappingTask
import cynevio.KnowledgePointFilter
import itemstate.ItemState
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui2.VisibilityState

/**
 * Both id caches are ConcurrentHashMaps because initListData fills them on Dispatchers.Default
 * while the main thread reads them.
 */
class WalkManViewModel2: ViewModel() {
    /**
     * 是否正在下载
     */
    var isDownloading = false

    /**
     * 是否在前台正在下载（区分一下，防止模态下干扰）
     */
    var isForegroundDownloadingMapping = false

    /**
     * Set only while a download runs; the state callback clears it when the state is 4 through 7.
     */
    private var downloadTask: WalkManDownloader? = null

    var courseId: String = CourseUtils.getCurrentCourseId()

    val lang = LanguageUtils.getAppCurrentLanguage()

    val kpCat = CourseConfig.getCourseInfoById(courseId).courseTypePrefix

    var currentSectionId = ""

    /**
     * 每个sid都包含权限信息表
     * 主键：SID
     * Value：Topic列表
     * **/
    val currentSectionHasAuthTopicIds = ConcurrentHashMap<String,List<String>>()

    val topicIdToTopic = ConcurrentHashMap<String,Topic>()

    /**
     * 主键：Topic ID
     * Value：句子 ID 列表
     * **/
    private val topicIdToSentenceIds = ConcurrentHashMap<String,List<String>>()

    /**
     * 主键：Topic ID
     * Value：KP ID 列表
     * **/
    private val topicIdToKpIds = ConcurrentHashMap<String,List<String>>()

    private val courseDao = CourseDB.getInstance().posDao()

    /**
     * initListData reads membership afresh on each call rather than using this field.
     */
    var isPremium: Boolean = AuthHelper.isPaidMember(MainApplication.getContext())

    val processDb = LessonProgressStore(MainApplication.getContext())

    // 拉取所有 Topic
    var rvListSendor = MutableLiveData<List<TopicSelectAdapter.TopicData>>()

    /**
     * Topics selected in the KP view; currentSelectSentenceTopics is the separate set for the
     * sentence view, and selectionFor picks between them.
     */
    var currentSelectTopics = mutableSetOf<String>()

    var currentSelectSentenceTopics = mutableSetOf<String>()

    var buttonState = MutableLiveData<ItemState>(ItemState(ItemState.STATE_ENABLE, VisibilityState.VisibleState(), text = "") )

    var kpMappingManager: KnowledgePointFilter? = null

    /**
     * Counted once when the view model is built; this class does not update it.
     * updateOrDownloadMappingInfos treats zero as a first download.
     */
    var totalMappingCount = courseDao.findByCourseIdAndLang(lang, courseId).size

    init {
        try {
            // The filter class is loaded by name from the course config. If loading or
            // construction fails, kpMappingManager stays null, and initListData then gives every
            // topic an empty KP list.
            val cls = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName)
            kpMappingManager = cls.getConstructor(Context::class.java)
                .newInstance( MainApplication.getContext() ) as KnowledgePointFilter
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 选择器，根据是否在 KPUI 选择 KP，选择 KP/Sen 的分片
     * */
    private fun selectionFor(forKp: Boolean): MutableSet<String> {
        return if (forKp) {
            currentSelectTopics
        } else {
            currentSelectSentenceTopics
        }
    }

    /**
     * 取消下载
     * **/
    fun cancelDownload() {
        // The flag is cleared at once, even if the task's own state callback fires later.
        isDownloading = false
        downloadTask?.cancel()
    }

    /**
     * 下载 KP 或者 Sentence Mapping。
     * */
    fun downloadMappings(lifecycleOwner: LifecycleOwner, sentenceIds:List<String>, wids: List<String>, cb: (Int) -> Unit) {
        val scope = viewModelScope
        // The id lists are copied into new mutable lists, so later changes to the caller's lists
        // do not reach the downloader.
        val task = WalkManDownloader(scope, lang, courseId, sentenceIds.toMutableList(), wids.toMutableList()).apply {
            stateCb = { state ->
                // 清理下载状态，并回调UI层
                if (state in 4..7) {
                    isDownloading = false
                    downloadTask = null
                }
                cb(state)
            }
        }
        downloadTask = task
        // 执行下载
        isDownloading = true
        task.startDownload()
    }

    /**
     * 初始化数据
     * 1. 过滤 校验：没有任何词或句子的列表
     * 2. 过滤 校验：被锁住的价格
     * 3. 换算正确的上下文对应的 句子/KP个数
     * */
    fun initListData(sectionId:String) {
        currentSectionId = sectionId
        // The rows are built off the main thread and handed back with postValue, so
        // rvListSendor.value stays unchanged until this coroutine finishes.
        viewModelScope.launch(Dispatchers.Default) {
            val isPremium = AuthHelper.isPaidMember( MainApplication.getContext())
            val hasLearnedLessonIDList: Set<String> = processDb.getCourseProgress(courseId).keys // 已有学习进度的课程 ID
            val sectionList = KtTopicUtils.getSectionTopics(courseId, sectionId);
            val dataList = ArrayList<TopicSelectAdapter.TopicData>()
            val mapDatas = CourseDB.getInstance().posDao().findByCourseIdAndLang(lang, courseId)
                .map { it.lessonId to it.getSidList() }.toMap()
            val unlockTopicIdList = mutableListOf<String>()
            sectionList.forEachIndexed { index, topic ->
                val isReady = if (topicIdToTopic.contains(topic)) {
                    true
                } else {
                    // 检查 是否有句子
                    val sentenceIds = topic.stages
                        .filter { stage -> stage.type == "s1" }
                        .flatMap { sentenceStage -> sentenceStage.lessons }
                        .filter { lesson -> hasLearnedLessonIDList.contains(lesson.id) }
                        .map { filteredSentenceLesson -> filteredSentenceLesson.id }
                        .map { id -> CourseUtils.stripLessonVariant(id) }
                        .distinct()

                    val hasSentence = sentenceIds.isNotEmpty()
                    if (hasSentence) {
                        val filteredKeyPoints: List<String> = kpMappingManager?.trimKeys(
                            sentenceIds,
                            LanguageUtils.getAppCurrentLanguage(),
                            courseId
                        ) ?: listOf()

                        // Only lessons that have a row in the mapping table add sentence ids. A
                        // learned lesson with no row adds nothing.
                        val filteredLabel: List<String> = sentenceIds.filter { mapDatas.containsKey(it) }

                        val filteredLabelIds: List<String> = filteredLabel.flatMap {
                            mapDatas[it] ?: listOf()
                        }

                        topicIdToSentenceIds[topic.id] = filteredLabelIds
                        topicIdToKpIds[topic.id] = filteredKeyPoints
                        topicIdToTopic[topic.id] = topic
                    }
                    // Topics without a learned sentence lesson are left out of the list and out of
                    // the caches.
                    hasSentence
                }

                if (isReady) {
                    // A pro topic still appears for a non-member, but its row is marked locked and
                    // it is not added to the unlocked list.
                    val hasLocked = topic.isPro && !isPremium
                    if (!hasLocked) {
                        // 当前是有权限的Topic
                        unlockTopicIdList.add(topic.id)
                    }

                    val kpSize = topicIdToKpIds[topic.id] ?: listOf()
                    val senSize = topicIdToSentenceIds[topic.id] ?: listOf()

                    val topicData = TopicSelectAdapter.TopicData(topic.id,
                        topic.title,
                        mapOf(1 to kpSize.size.toString(), 0 to senSize.size.toString()),
                        !hasLocked,
                        topic.hc3BgVersion,
                        topic.color,
                        index)

                    dataList.add(topicData)
                }
            }

            // 更新权限数据（用于全选）
            currentSectionHasAuthTopicIds[sectionId] = unlockTopicIdList

            rvListSendor.postValue(dataList)
        }
    }

    /**
     * 根据当前Unit的选中情况，获取KP/Sentence Mapping的ids
     * */
    fun getUnitTopicIds(unitIds: List<String>, forKp: Boolean): List<String> {
        val getter = if (forKp) {
            topicIdToKpIds::get
        } else {
            topicIdToSentenceIds::get
        }
        // Ids shared between topics count once. For example, topic A with [k1, k2] and topic B
        // with [k2, k3] give three ids. Unknown topic ids add nothing.
        return unitIds.flatMap { getter(it)?: listOf() }.distinct()
    }

    /**
     * 获取当前存储选中的TopicIds
     * */
    fun getSelectedTopicIds(forKp: Boolean): List<String> {
        val selectedIds = selectionFor(forKp)
        // Selected ids missing from the current rows are dropped. The result is empty until
        // initListData has posted its rows.
        return rvListSendor.value
            ?.filter { selectedIds.contains(it.id) }
            ?.sortedWith(OrderComparator())
            ?.map { it.id } ?: emptyList()
    }

    /**
     * 切换 Topic 的选中状态。已选中则移除，未选中则添加。
     *
     * @param topicId 目标 Topic ID
     * @param forKp 是否针对 KP 类别（true: KP；false: Sentence）
     * @return 移除时返回 false；添加时返回当前 Section 有权限的 Topic 是否已全部选中
     */
    fun toggleTopic(topicId: String, forKp: Boolean): Boolean {
        val selectedSet = selectionFor(forKp)

        // remove 返回 false 说明原本没有，则执行 add
        return if (selectedSet.remove(topicId)) {
            false
        } else {
            selectedSet.add(topicId)
            // 判断是否触发“全选已解锁项”
            val authIds = currentSectionHasAuthTopicIds[currentSectionId] ?: emptyList()
            selectedSet.containsAll(authIds)
        }
    }

    /**
     * 更新 Topic 的选中状态。
     *
     * @param topicIds 目标 Topic ID 列表
     * @param forKp 指定视图层级，true 作用于 KP,false 作用于 Sentence
     * @param isChecked true 添加至选中集合，false 清空选中集合
     */
    fun updateSelection(topicIds: List<String>, forKp: Boolean, isChecked: Boolean) {
        val selectedSet = selectionFor(forKp)
        if (isChecked) {
            selectedSet.addAll(topicIds)
        } else {
            // Unchecking clears the whole set and ignores topicIds.
            selectedSet.clear()
        }
    }

    /**
     * 更新 UI 操作中心按钮 按钮状态（是否可用、是否显示数量、文本）
     * 该方法由业务类调用
     * */
    fun updateButtonState(context: Context, forKp: Boolean) {
        val selectedIds = getSelectedTopicIds(forKp) // 被选中的 topic IDs
        val selectedTopicCount = getUnitTopicIds(selectedIds, forKp) // 选中 topic 对应的 KP/Sentence ids
        val selectedTopicTags = selectedTopicCount.size
        // With no ids the state is STATE_FAKE_DISABLE, not a plain disable, so the button is still
        // shown.
        val buttonState = if (selectedTopicTags == 0) {
            ItemState.STATE_FAKE_DISABLE
        } else {
            ItemState.STATE_ENABLE
        }

        // The label is the start text followed by the distinct id count in brackets, for example 3
        // for the two topics in the getUnitTopicIds example.
        val text = context.getString(R.string.start_learning) + PunctuationHelper.getBracket(
            true, shouldAddSpaceBeforeOpenBracket = true
        ) + selectedTopicTags + PunctuationHelper.getBracket(false, shouldAddSpaceBeforeOpenBracket = true)

        // This uses setValue, so the method must run on the main thread.
        this.buttonState.value = ItemState(buttonState, VisibilityState.VisibleState(), text = text)
    }

    /**
     * 更新或下载 KP/Sentence/Audio/Sound
     * */
    fun updateOrDownloadMappingInfos(ctx: Context, cb: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO)  {
            // The expiry time is read from the stored sync time for this language and passed to
            // isExpire as 43200.
            val isInit = totalMappingCount == 0
            val currentTime = UserRepository().getSyncUpdateTime("SentenceMapping_$lang")
            // 更新或下载间隔：12 小时
            val isExpire = isExpire(
                currentTime,
                12 * 60 * 60L
            )

            if (isInit || isExpire) {
                // When a cache already exists, the caller gets 5 before any network work starts.
                // The foreground flag then stays false, so a later success does not send 5 again.
                if (!isInit) {
                    // Use Local Cache First
                    cb(5)
                }

                if (HttpRequest.isNetworkAvailable(ctx)) {
                    // Foreground Loading
                    isForegroundDownloadingMapping = isInit
                    cb(2)
                    // The task runs on viewModelScope, so it is cancelled when the view model is
                    // cleared. Its callbacks may run on a different thread from the caller.
                    GetWalkManMappingTask(viewModelScope, courseId, lang)
                        .start({ // 成功
                            if ( isForegroundDownloadingMapping ) {
                                cb(5)
                                isForegroundDownloadingMapping = false
                            }
                        },{ // 失败回调
                            cb(4)
                            isForegroundDownloadingMapping = false
                        }, { // 错误回调
                            cb(4)
                            isForegroundDownloadingMapping = false
                        })
                } else {
                    // Network Error
                    cb(4)
                    isForegroundDownloadingMapping = false
                }

            } else {
                // Use Local Cache View
                cb(5)
                isForegroundDownloadingMapping = false
            }
        }
    }

    /** 排序，选中完成后使用之前的排序方式 **/
    class OrderComparator: Comparator<TopicSelectAdapter.TopicData> {
        override fun compare(o1: TopicSelectAdapter.TopicData?, o2: TopicSelectAdapter.TopicData?):Int {
            // compareValues puts a null row or null order before any number, so those rows come
            // first.
            return compareValues(o1?.order, o2?.order)
        }
    }
}
