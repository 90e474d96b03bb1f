/*
 * Builds the list of grammar knowledge points for one topic, each paired with a mastery value, and
 * publishes it through listData. At construction it reads the current course, its category and the
 * app language, opens the stores, and loads the course's filter class by reflection. updateList
 * works on the IO dispatcher. For HC3 topics it first calls initMissingSrs to register missing SRS
 * entries for core lessons. It then gathers the grammar points of finished s1 lessons, loads their
 * details and mastery, and posts the pairs.
 */
package com.teltatro.review.kotlin.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.review2.LessonEntry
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

class BagGrammarListViewModel : ViewModel() {
    var courseId: String
    val kpCat: String
    val lang: String
    var listData: MutableLiveData<List<Pair<LessonEntry, Float>>> = MutableLiveData<List<Pair<LessonEntry, Float>>> ()
    var orderedLessonLockedUids: Set<String> = mutableSetOf()
    val reviewKpDb: KnowledgePointStore
    val kpRepository: KpResourceManager
    val processDb: LessonProgressStore
    /**
     * Stays null if the reflective load in init fails; every later use falls back to an empty
     * list.
     */
    var kpMappingManager: KnowledgePointFilter? = null

    init {
        this.courseId = CourseUtils.getCurrentCourseId()
        this.kpCat = CourseConfig.getCourseInfoById(this.courseId).category
        this.lang = LanguageUtils.getAppCurrentLanguage()

        this.reviewKpDb = KnowledgePointStore(MainApplication.getContext())
        this.kpRepository = KpResourceManager(MainApplication.getContext())
        this.processDb = LessonProgressStore(MainApplication.getContext())

        try{
            // The class named in the course config must have a public constructor taking a
            // Context. A missing class, a wrong constructor or a failed cast is caught below and
            // leaves the filter null.
            val clazz = Class.forName(CourseConfig.getCourseInfoById(this.courseId).kpFilterClass)
            val constructor = clazz.getConstructor(Context::class.java)
            this.kpMappingManager = constructor.newInstance(MainApplication.getContext()) as KnowledgePointFilter?
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun initMissingSrs(){
        val userSRS =  SRS2Utils.getSRSIDs(this.courseId).toSet()
        val courseTopics = KtTopicUtils.getAllTopics2(this.courseId)
        val topicIds: List<String> = courseTopics.filter{ it.unitType == 0 && it.topicState != 0 }.map{ it.id }
        // Same topic filter as topicIds, narrowed to core stages and to lessons whose lessonState
        // is 1.
        val allCoreLessons = courseTopics.filter{ it.unitType == 0 && it.topicState != 0 }.flatMap{ it.stages }.filter{ it.isCoreLesson }.flatMap { it.lessons }.filter { it.lessonState == 1 }.map{ it.id }
        val lessonExcludeKps = mutableMapOf<String, List<String>>()
        val _kpToExclude = mutableListOf<String>()
        _kpToExclude.addAll(this.kpMappingManager?.excludeTags(allCoreLessons, lang, this.courseId) ?: listOf())
        // kps already in the user's SRS are skipped
        val kpToExclude = _kpToExclude - userSRS
        // Groups the points by the lesson id that joinKeys returns, dropping any with a null id;
        // for example, points a and b both mapping to L1 give {L1: [a, b]}.
        if (kpToExclude.isNotEmpty()) {
            kpToExclude.forEach {
                val lessonId = this.kpMappingManager?.joinKeys(it, lang, this.courseId)
                if (lessonId != null) {
                    if (lessonExcludeKps[lessonId] != null) {
                        lessonExcludeKps[lessonId] = (lessonExcludeKps[lessonId]!! + it).toList()
                    } else {
                        lessonExcludeKps[lessonId] = listOf(it)
                    }
                }
            }
        }

        // The global SRS initialisation is only called when at least one lesson has points to add,
        // and its failures are only logged.
        if (lessonExcludeKps.isNotEmpty()) {
            try {
                UserGlobalUtils.initMissingSRS(topicIds, lessonExcludeKps, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateList(topicId: String){
        viewModelScope.launch(Dispatchers.IO) {
            val topicInfo = CourseConfig.getCourseInfoById(courseId).topicLoader.loadTopic(
                MainApplication.getContext(),
                courseId,
                topicId
            )
            // A fresh store is opened here instead of reusing processDb; only the keys of this map
            // are used below.
            val lessonProgressMap: HashMap<String, Int> = LessonProgressStore(MainApplication.getContext()).getCourseProgress(
                courseId
            )
            // For non-HC3 topics nothing is posted, so listData keeps its previous value.
            if(topicInfo.isHC3Topic){
                this@BagGrammarListViewModel.initMissingSrs()
                val lessonIds =  topicInfo.stages.filter { it.type == "s1" }.flatMap { it.lessons.map{ it.id } }
                // A lesson counts as finished when it has any progress entry, whatever the stored
                // number is.
                val finishedLessonIds = lessonIds.filter { item -> lessonProgressMap.containsKey(item) }
                val kpToExclude: List<String> = this@BagGrammarListViewModel.kpMappingManager?.excludeTags(finishedLessonIds, lang, this@BagGrammarListViewModel.courseId) ?: listOf()
                // Only grammar uids go on to the detail and mastery lookups.
                val excludeKps = kpToExclude.filter { item -> LessonUidHelper.isGrammarUid(item) }
                val data = kpRepository.loadCharDetails(this@BagGrammarListViewModel.kpCat, lang, excludeKps)
                val masteryMap = SRS2Utils.getMasteryMps(this@BagGrammarListViewModel.courseId, excludeKps)
                this.launch(Dispatchers.Default) {
                    // A point with no mastery entry gets 0f; postValue is used because this runs
                    // off the main thread.
                    listData.postValue(data.map{ item -> Pair(item, masteryMap[item.Uid] ?: 0f )})
                }
            }
        }

    }

}
