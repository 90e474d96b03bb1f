/*
 * Builds the word review list for one topic of the current course, pairing each vocabulary entry
 * with its mastery value, and first creates SRS records that finished core lessons are still
 * missing. The init block creates the course's KnowledgePointFilter by reflection from the class
 * name in the course info. If that fails, the filter stays null, every excludeTags call yields an
 * empty list, and nothing is synced or listed. updateList works on the IO dispatcher, runs
 * syncMissingSRS to completion before reading mastery, and posts the result to listData.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.review2.WordEntry
import com.teltatro.MainApplication
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.zalsalix.global.UserGlobalUtils
import com.zalsalix.utils.SRS2Utils
import cynevio.KnowledgePointFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class BagWordListViewModel : ViewModel() {

    /**
     * Read once at construction, so kpCat and the filter keep this course even if the current
     * course changes later.
     */
    var courseId = CourseUtils.getCurrentCourseId()
    var listData = MutableLiveData<List<Pair<WordEntry, Float>>>()
    var orderedLessonLockedUids: MutableSet<String> = LinkedHashSet()
    val kpCat = CourseConfig.getCourseInfoById(courseId).cat
    val lang = LanguageUtils.getAppCurrentLanguage()
    val reviewKpDb = KnowledgePointStore(MainApplication.getContext())
    val kpRepository = KpResourceManager(MainApplication.getContext())
    val processDb = LessonProgressStore(MainApplication.getContext())
    /**
     * Stays null when the reflective construction in init fails.
     */
    var kpMappingManager: KnowledgePointFilter? = null


    init {
        val info = CourseConfig.getCourseInfoById(courseId)
        try {
            // The named class must have a public constructor taking a Context; otherwise
            // getConstructor throws and the exception is only printed.
            val lockedUidHelperClass: Class<KnowledgePointFilter> = Class.forName(info.kpMappingClass) as Class<KnowledgePointFilter>
            val constructor = lockedUidHelperClass.getConstructor(Context::class.java)
            kpMappingManager = constructor.newInstance(MainApplication.getContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun syncMissingSRS() {
        val srsIds = SRS2Utils.getSRSIDs(courseId).toSet()
        // Only topics with unitType 0 and a non-zero topicState count, and below only lessons in
        // core stages whose lessonState is 1.
        val topics = KtTopicUtils.getAllTopics2(courseId).filter { tp -> (tp.unitType == 0) && (tp.topicState != 0) }
        val topicIds = topics.map { it.id }
        val stages = topics.flatMap { it.stages }.filter { it.isCoreLesson }
        val lessons = stages.flatMap { it.lessons }.filter { (it.lessonState == 1) }
        val lessonIds = lessons.map { it.id }
        val targetMap = mutableMapOf<String, MutableList<String>>()
        val filterArr = mutableListOf<String>()
        // Turns lesson ids into kp uids; the same list also feeds the set difference below.
        val unfilterArr = kpMappingManager?.excludeTags(lessonIds, lang, courseId) ?: listOf()
        filterArr.addAll(unfilterArr)
        // kp uids of finished core lessons that have no SRS record yet
        val missingKps = unfilterArr.minus(srsIds)
        // Removes every uid already present in the SRS id set, so only uids without a record
        // remain.
        if(missingKps.isNotEmpty()) {
            missingKps.forEach {
                // Groups missing uids by their joined key, and uids whose key is null are dropped;
                // for example, uids a and b that both map to key T become T → [a, b].
                val kpTag = kpMappingManager?.joinKeys(it,lang,courseId)
                kpTag?.let { tag ->
                    if (targetMap.containsKey(tag)) {
                        val del = targetMap[tag]?.plus(it)?.toMutableList()
                        del?.let { tar ->
                            targetMap[tag] = tar
                        }
                    } else {
                        targetMap[tag] = arrayListOf(it)
                    }
                }
            }
        }
        if(targetMap.isNotEmpty()){
            try {
                // Any failure here is printed and not rethrown, so updateList still goes on to
                // build the list.
                UserGlobalUtils.initMissingSRS(topicIds,targetMap,1)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    fun updateList(topicId: String) {
        viewModelScope.launch(context = Dispatchers.IO) {
            val topic = CourseConfig.getCourseInfoById(courseId).topicLoader.loadTopic(MainApplication.getContext(), courseId, topicId)
            // Its keys are the lesson ids that have progress, and only those lessons are kept
            // below.
            val lessonInfo = LessonProgressStore(MainApplication.getContext()).getCourseProgress(courseId)
            // For other topics nothing is posted, so observers keep the previous list.
            if (topic.isHC3Topic) {
                syncMissingSRS()
                val filteredLessons = topic.stages.filter { it.type == "s1" }
                    .flatMap { it.lessons }
                val lessonsList = filteredLessons.map { it.id }.filter {
                    lessonInfo.containsKey(it)
                }
                val needReviewIds = (kpMappingManager?.excludeTags(lessonsList,lang, courseId) ?: listOf())
                //去掉非词汇
                val filteredNeedReviewIds = needReviewIds.filter { it -> LessonUidHelper.isWordUid(it) }
                val results = kpRepository.loadSentenceDetails(kpCat, lang, filteredNeedReviewIds)
                // Entries whose Uid has no mastery value get 0f in the pair below.
                val masterMap = SRS2Utils.getMasteryMps(courseId,filteredNeedReviewIds)
                // postValue delivers the list to observers on the main thread, even though it is
                // called from this background coroutine.
                launch(Dispatchers.Default) {
                    val addData = results.map { Pair(it, masterMap[it.Uid] ?: 0f) }
                    listData.postValue(addData)
                }
            }
        }
    }
}
