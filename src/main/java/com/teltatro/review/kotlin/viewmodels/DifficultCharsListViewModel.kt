/*
 * Builds the list of difficult character knowledge points for the current course, each paired with
 * a mastery value, and drives a reset button's label and enabled state. The init block resolves
 * the course id, category prefix, language and stores, and builds a filter by reflection from the
 * course's data class name. updateList does its work on the IO dispatcher. For users who are not
 * paid members, it gathers knowledge points of finished lessons in topics that still hold a locked
 * lesson. It then loads the difficult character uids, posts the button, empty and list LiveData,
 * and finally replaces orderedLessonLockedUids on the main thread.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppSettings
import app.review2.CharacterEntry
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.utils.SRS2Utils
import cynevio.KnowledgePointFilter
import itemstate.ItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui2.VisibilityState

class DifficultCharsListViewModel : ViewModel() {
    val courseId: String
    val kpCat: String
    val lang: String
    /**
     * Stays null if the reflective construction fails, in which case updateList finds no knowledge
     * points to add for any topic.
     */
    var kpMappingManager: KnowledgePointFilter? = null
    val reviewKpDb: KnowledgePointStore
    val kpRepository: KpResourceManager
    val processDb: LessonProgressStore
    /**
     * Replaced as a whole at the end of each updateList run, on the main thread, and stays empty
     * for paid members.
     */
    var orderedLessonLockedUids: MutableSet<String> = mutableSetOf()
    private val chineseDisplay: Boolean

    fun unlockUid(context: Context, uid: String) {
        // The removal runs on the calling thread, but the refresh is launched asynchronously, so
        // observers see the new list only later.
        reviewKpDb.removeDifficultPoint(courseId,uid)
        updateList(context)
    }

    init {
        courseId = CourseUtils.getCurrentCourseId()
        val currentCourseInfo2 = CourseConfig.getCourseInfoById(courseId)
        kpCat = currentCourseInfo2.courseTypePrefix
        lang = LanguageUtils.getAppCurrentLanguage()
        reviewKpDb = KnowledgePointStore(MainApplication.getContext())
        kpRepository = KpResourceManager(MainApplication.getContext())
        processDb = LessonProgressStore(MainApplication.getContext())

        try {
            val filterClass =
                Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName)?.getConstructor(Context::class.java)
            kpMappingManager = filterClass?.newInstance(MainApplication.getContext()) as KnowledgePointFilter
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val chineseDisplay = AppSettings.getInstance2(MainApplication.getContext()).chineseDisplay
        // Only the stored value 1 counts as Chinese display, which makes updateList use filterKeys
        // instead of sortItems.
        this.chineseDisplay = chineseDisplay==1
    }

    var listData: MutableLiveData<List<Pair<CharacterEntry, Float>>> = MutableLiveData()
    var buttonState: MutableLiveData<ItemState> =
        MutableLiveData(
            ItemState(ItemState.STATE_DISABLE, VisibilityState.GoneState(), text = "")
        )

    /**
     * setVoid can swap this object, and updateList posts to whichever one is current when it runs.
     */
    private var emptyState: MutableLiveData<Boolean> = MutableLiveData()

    fun updateList(context: Context) {
        viewModelScope.launch(Dispatchers.IO)
        {
            val allLessonsUids = mutableSetOf<String>()
            val isPaid = AuthHelper.isPaidMember(MainApplication.getContext())
            if (!isPaid) {
                // For free users, collect the kps of finished lessons in topics that still contain a locked lesson
                val lessonProgress=  processDb.getCourseProgress(courseId)
                val finishedLessonIds = lessonProgress.keys
                // Each element is one topic's lesson list; topics whose lessons are null are
                // dropped.
                val allLessons = KtTopicUtils.getAllTopics2(courseId).mapNotNull { it.lessons }
                for (lesson in allLessons) {
                    // The first type 0 lesson this user may not enter; a topic without one
                    // contributes nothing.
                    val paidLesson = lesson.find { it.type == 0 && !it.checkEnterPermission(isPaid) }
                    val finishedLesson = lesson.filter { finishedLessonIds.contains(it.id) }

                    val finishedLessonUids = finishedLesson.map { it.id }
                    val kpToRemove = if (isChineseDisplay()) {
                        kpMappingManager?.filterKeys(
                            finishedLessonUids,
                            lang,
                            courseId
                        )
                    } else {
                        kpMappingManager?.sortItems(finishedLessonUids, lang, courseId)
                    }
                    val hasPaidLesson = paidLesson != null
                    // For example, a topic with two finished lessons and one locked type 0 lesson
                    // adds the finished lessons' knowledge points, while a fully open topic adds
                    // none.
                    if (!kpToRemove.isNullOrEmpty() && hasPaidLesson) {
                        allLessonsUids.addAll(kpToRemove)
                    }
                }
            }
            val difficultUids =
                reviewKpDb.getDifficultPoints(courseId).filter { LessonUidHelper.isCharacterUid(it) }
            val diffFileteredDetails = kpRepository.loadWordDetails(kpCat, lang, difficultUids)

            val kpMaps = SRS2Utils.getMasteryMps(courseId, difficultUids)
            // Uids come from the loaded details, so a difficult uid with no details is left out of
            // both the count and the list.
            val uids = diffFileteredDetails.map { it.Uid }

            val mapState =
                if (uids.plus(allLessonsUids).isEmpty()) ItemState.STATE_DISABLE else ItemState.STATE_ENABLE

            var header = ""
            if(uids.plus(allLessonsUids).isEmpty()){
                header = context.getString(R.string.global_resetall)
            }else{
                // The count joins two lists and counts each uid once, e.g. 3 difficult uids and
                // 2 other locked uids give the reset label followed by 5 in brackets.
                header = context.getString(R.string.global_resetall) + PunctuationHelper.getBracket(true) + uids.union(allLessonsUids).size + PunctuationHelper.getBracket(false)
            }

            buttonState.postValue(
                ItemState(
                    mapState,
                    VisibilityState.VisibleState(),
                    text = header
                )
            )
            getEmptyState().postValue(
                diffFileteredDetails.isEmpty()
            )
            listData.postValue(
                diffFileteredDetails.map { Pair(it, kpMaps[it.Uid] ?: 0f) }
            )
            // This child coroutine mutates the set on the main thread, and its order relative to
            // the LiveData posts above is not fixed.
            launch(Dispatchers.Main){
                orderedLessonLockedUids.clear()
                orderedLessonLockedUids.addAll(allLessonsUids)
            }
        }
    }

    fun getEmptyState(): MutableLiveData<Boolean> {
        return emptyState
    }

    fun setVoid(b: MutableLiveData<Boolean>) {
        // Observers still attached to the previous LiveData receive no later empty-state posts.
        emptyState = b
    }
    fun isChineseDisplay(): Boolean {
        return chineseDisplay
    }
}
