/*
 * Builds the difficult-grammar list for the current course and the state of the "再练一遍" button. The
 * init block resolves the course, its prefix, the app language and three stores, and builds a
 * KnowledgePointFilter by reflection from the course's configured class name. updateList works on
 * the IO dispatcher: for non-paid members it gathers locked grammar uids from the topics, then
 * loads the stored difficult grammar entries and their mastery values. It merges both uid sets for
 * the button count and publishes the results through LiveData, while clearLessonLock deletes one
 * difficult point and then calls updateList again.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.review2.LessonEntry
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

class DifficultGrammarListViewModel : ViewModel() {

    val courseId: String
    val kpCat : String
    val lang: String

    val reviewKpDb : KnowledgePointStore
    val kpRepository : KpResourceManager
    val processDb : LessonProgressStore

    /**
     * Stays null when reflective construction fails; every filterByTag call below then falls back
     * to an empty list, so no locked uids are gathered.
     */
    var kpMappingManager: KnowledgePointFilter? = null

    // 再练一遍 按钮状态
    var buttonState: MutableLiveData<ItemState> = MutableLiveData<ItemState>(ItemState(ItemState.STATE_DISABLE, VisibilityState.GoneState(), 0, ""))
    /**
     * Posts true when no difficult entries were loaded, even if locked uids still enable the
     * button.
     */
    var void = MutableLiveData<Boolean>()
    var listData = MutableLiveData<List<Pair<LessonEntry, Float>>>()
    /**
     * Holds only the locked uids from the last update, not the difficult entries, and is replaced
     * whole on the main dispatcher.
     */
    var orderedLessonLockedUids = mutableSetOf<String>();
    /**
     * When true, the button text gets the merged uid count appended in brackets.
     */
    var showPractiseNum = true;

    init {
        courseId = CourseUtils.getCurrentCourseId()
        kpCat = CourseConfig.getCourseInfoById(courseId).courseTypePrefix
        lang = LanguageUtils.getAppCurrentLanguage()
        reviewKpDb = KnowledgePointStore(MainApplication.getContext())
        kpRepository = KpResourceManager(MainApplication.getContext())
        processDb = LessonProgressStore(MainApplication.getContext())
        try {
            // The named class needs a public constructor taking a Context and must implement
            // KnowledgePointFilter; a lookup, constructor or cast failure is caught and printed.
            kpMappingManager = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName)
                .getConstructor(Context::class.java).newInstance(MainApplication.getContext()) as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The removal runs on the caller's thread before updateList launches, so the rebuilt list no
     * longer contains this uid.
     */
    fun clearLessonLock(context: Context, uid : String){
        reviewKpDb.removeDifficultPoint(courseId, uid)
        updateList(context);
    }

    fun updateList(context: Context){
        viewModelScope.launch (Dispatchers.IO){
            //本课程解锁规则
            val orderedLocked2 = mutableSetOf<String>();

            // 把未通过的语法关卡，拼进来
            val isPaid = AuthHelper.isPaidMember(MainApplication.getContext())
            // Paid members skip this whole block, so their button counts only difficult entries.
            if(!isPaid){
                val lessonProgress = processDb.getCourseProgress(courseId).keys
                val topics = KtTopicUtils.getAllTopics2(courseId)
                for(topic in topics){
                    // HC3 topics add grammar only from "s1" stages in unitType 0 topics that
                    // cannot be entered from outside; continue skips the done-lesson rule below.
                    if(topic.isHC3Topic){
                        val canEnterHC3TopicFromOutSide = topic.canEnterHC3Topic(isPaid)
                        if (topic.unitType == 0) {
                            val stages =  topic.stages
                            for(stage in stages){
                                if(stage.type == "s1"){
                                    val grammarLessons = kpMappingManager?.filterByTag(
                                        stage.lessons.map { it.id }, lang , courseId)
                                        ?: listOf() // kp大练 列表

                                    if(grammarLessons.isNotEmpty() && !canEnterHC3TopicFromOutSide){
                                        orderedLocked2.addAll(grammarLessons)
                                    }
                                }
                            }
                        }
                        continue
                    }
                    // A lesson counts as done only if its id is a key in the course progress map.
                    val doneLessons = topic.lessons.filter { lessonProgress.contains(it.id) }
                    val doneLessonGrammars = kpMappingManager?.filterByTag(
                        doneLessons.map { it.id }, lang , courseId) ?: listOf() // kp大练 列表

                    //获取第一个语法类，逐副剩余付费类判断
                    val grammarLesson = topic.lessons.firstOrNull { it.type == 0 && !it.checkEnterPermission(isPaid)}
                    // This is true when some type-0 lesson fails checkEnterPermission for the
                    // current paid status.
                    val canEnterGrammarMatch = grammarLesson != null

                    if(doneLessonGrammars.isNotEmpty() && canEnterGrammarMatch){
                        orderedLocked2.addAll(doneLessonGrammars)
                    }
                }
            }

            // Only uids that LessonUidHelper treats as grammar uids are listed, looked up for
            // mastery and counted.
            val kpPointUids = reviewKpDb.getDifficultPoints(courseId).filter {
                LessonUidHelper.isGrammarUid(it)
            }

            val lessonEntries = kpRepository.loadCharDetails(kpCat, lang, kpPointUids)

            val masteryMap = SRS2Utils.getMasteryMps(courseId, kpPointUids)

            val lessonUids = lessonEntries.map { e -> e.Uid }
            // Each uid counts once. For example, 3 entries plus 2 other locked uids gives 5.
            val mergeData = lessonUids.union(orderedLocked2) // 两份数据合并

            // This child coroutine changes the set on the main thread, and the IO work goes on
            // without waiting for it.
            launch(Dispatchers.Main){
                this@DifficultGrammarListViewModel.orderedLessonLockedUids.clear();
                this@DifficultGrammarListViewModel.orderedLessonLockedUids.addAll(orderedLocked2);
            }

            // The button is enabled when either source has at least one uid.
            val btnState=  if(mergeData.isEmpty()) ItemState.STATE_DISABLE else ItemState.STATE_ENABLE
            var btnTxt = context.getString(R.string.control_review_again_btn)// "再练一遍"
            if (showPractiseNum) {
                // With 4 merged uids the text is the base string, an opening bracket, "4" and a
                // closing bracket, and the bracket characters come from PunctuationHelper.
                btnTxt = if (mergeData.isEmpty()) context.getString(R.string.control_review_again_btn)
                else context.getString(R.string.control_review_again_btn) + PunctuationHelper.getBracket(true) + mergeData.size + PunctuationHelper.getBracket(false)
            }
            buttonState.postValue(ItemState(btnState, VisibilityState.VisibleState(), 0, btnTxt))

            void.postValue(lessonEntries.isEmpty())
            // Each entry is paired with its mastery value, and a uid missing from the map gets 0f.
            listData.postValue(lessonEntries.map { e -> Pair(e, masteryMap[e.Uid] ?: 0f)})
        }
    }
}
