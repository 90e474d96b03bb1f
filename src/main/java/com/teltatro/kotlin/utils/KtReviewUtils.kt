/*
 * Builds spaced-repetition review queues and practice lessons for a course, and keeps the daily
 * review-mission records in step with answers and with server data. The queue builders follow the
 * same path: take the lesson ids that have progress, pass them through a course-specific mapping
 * class loaded by reflection, load their SRS models, then order and cap them. The question
 * builders turn the chosen kpids into Question2 objects inside a Lesson2. The mission helpers
 * change a ReviewSession and then write its JSON back under a key made of course id and language.
 * Background helpers start refresh tasks for video data when enough time has passed.
 */
package com.teltatro.kotlin.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.db.entity.UserSvLearnInfo
import app.list.callback.ReviewFinishAdapter.ReviewItem2
import app.prefs.AppPreferences
import app.prefs.AppSettings
import app.prefs.FeatureFlags
import app.review2.LessonEntry
import app.review2.ResourceCharacter
import app.review2.ResourceWord
import app.review2.ReviewModel
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.ReviewSession
import com.teltatro.data.bean.unproguard.WrongStats
import com.teltatro.data.bean.unproguard.common.CharacterEntry
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.Lesson2
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.questionmodels.ModelQ105
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion3
import com.teltatro.data.business.CourseSyncManager
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.data.business.repo.KpRepository
import cynevio.KnowledgePointFilter as IKpMappingManager
import com.teltatro.hskreading.PremiumUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DataConverter
import com.teltatro.utils.DateUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.CharacterCache
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.LessonUidHelper
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.http.task.KnowledgePointMapTask
import com.teltatro.utils.http.task.KnowledgeTimestampsTask2
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.utils.SRS2Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.LinkedHashSet
import kotlin.math.min
import kotlin.math.pow

/**
 * Holds no fields, so all state lives in the stores, preferences and database it calls. The
 * mission key is courseId followed by the current app language code. It is built again in
 * applyCompletedTask, updateMissionCount, updateMissionAnswer, getCourseLessonCount and
 * getReviewMissionCount, so changing the format in one place would split stored progress.
 */
object KtReviewUtils {

    /**
     * type 0 selects word kpids, 1 character kpids in the script set by chineseDisplay (1 means
     * traditional), and 2 grammar kpids. Any other type, or any failure while loading the mapping
     * class, yields an empty list. Non-members also lose the kpids EvviLix lists for the
     * course. At most 10 uids are returned.
     */
    fun getReviewQueueByType(courseId: String, type: Int): List<String> {
        val isMember = AuthHelper.isPaidMember(MainApplication.getContext())
        // For paid members nothing is excluded, so the subtraction further down becomes a no-op.
        val list1 =
            if (isMember) emptyList() else EvviLix.getKpIds(courseId)
        val kpStore = KnowledgePointStore(MainApplication.getContext())
        val progressStore = LessonProgressStore(MainApplication.getContext())
        // The candidate ids are the keys of the course progress map, so a lesson with no recorded
        // progress can never reach the queue.
        val progressMap: Map<String, Int> = progressStore.getCourseProgress(courseId)
        val keys: Set<String> = progressMap.keys
        val list3: List<String> = ArrayList(keys)
        var list6: List<String> = emptyList()
        try {
            val courseInfo = CourseConfig.getCourseInfoById(courseId)
            // The class name comes from the course config and needs a public constructor taking a
            // Context. A missing class or constructor, a failed cast, or a null result hit by one
            // of the !! below all land in the catch. In each case list6 stays empty and the method
            // returns an empty list.
            val clazz = Class.forName(courseInfo.dataClassName)
            val constructor = clazz.getConstructor(Context::class.java)
            val instance =
                constructor.newInstance(MainApplication.getContext()) as IKpMappingManager
            val appSettings = AppSettings.getInstanceFromContext(MainApplication.getContext())
            val chineseDisplay = appSettings.chineseDisplay
            val appCurrentLanguage = LanguageUtils.getAppCurrentLanguage()
            val list5: List<String>
            when (type) {
                0 -> list5 = instance.trimKeys(list3, appCurrentLanguage, courseId)!!
                1 -> list5 = (if (chineseDisplay == 1) {
                    instance.filterKeys(list3, appCurrentLanguage, courseId)
                } else {
                    instance.sortItems(list3, appCurrentLanguage, courseId)
                })!!

                2 -> list5 = instance.filterByTag(list3, appCurrentLanguage, courseId)!!
                else -> list5 = emptyList()
            }
            list6 = list5
        } catch (a2: Exception) {
            a2.printStackTrace()
        }
        // List subtraction removes every occurrence of each excluded id, not only the first.
        val list7 = if (!isMember) list6 - list1 else list6
        // The !! sits outside the try, so a null result from getSrsModels throws to the caller
        // instead of giving an empty queue.
        val list8 = kpStore.getSrsModels(courseId, list7)!!
        // Sorts by priority, highest first. selectReviewItems then splits the list into due and
        // not-due items and orders each group again by its own rules.
        if (list8.size > 1) {
            list8.sortWith(compareByDescending<ReviewModel> { it.priority })
        }
        val list9: List<ReviewModel> = selectReviewItems(list8, 10)
        val list10: MutableList<String> = ArrayList<String>()
        for (knowledgePoint in list9) {
            list10.add(knowledgePoint.Uid)
        }
        return list10
    }

    // End of the review day: today's midnight plus 26 hours, in seconds.
    private fun getTodayTimestamp(): Long {
        val currentDateString = DateUtils.getInstance().todayDate + " 00:00:00"
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtils.UNIVERSAL_LOCALE)
        val date = sdf.parse(currentDateString)
        // SimpleDateFormat.parse(String) throws ParseException on text it cannot read, so the 0
        // branch only covers a null result. Adding 3600 * 26 gives 93600 seconds past midnight.
        return if (date != null) date.time / 1000 + (3600 * 26) else 0
    }

    private fun isWordKp(kpModel: ReviewModel): Boolean {
        return LessonUidHelper.isWordUid(kpModel.Uid)
    }

    private fun isGrammarKp(kpModel: ReviewModel): Boolean {
        return LessonUidHelper.isGrammarUid(kpModel.Uid)
    }

    /**
     * Maps each kpid to nearby word kpids from the last few topics before it; kpids with no such
     * neighbours are left out. Duplicate kpids in the input collapse into one map key.
     */
    fun mapKpidsToTopicKpids(
        courseId: String,
        kpids: List<String>
    ): Map<String, List<String>> {
        return kpids
            .associateWith { kpid -> getReviewKpidsForKp(courseId, kpid) }
            .filterValues { list -> !list.isEmpty() }
    }

    /**
     * Kpids in has are excluded for everyone; the EvviLix list is excluded only for
     * non-members. With isChar false, grammar kpids come before word kpids ahead of sorting. A
     * failure loading the mapping class leaves the queue empty.
     */
    fun getReviewQueue(
        courseId: String,
        isChar: Boolean,
        chineseDisplay: Int,
        has: List<String>,
        size: Int
    ): List<String> {
        // The caller's has list is added for everyone, so kpids already shown in a session are
        // never queued twice.
        val excludedKpids = (if (AuthHelper.isPaidMember(MainApplication.getContext())) {
            emptyList()
        } else {
            EvviLix.getKpIds(courseId)
        }) + has
        val kpStore = KnowledgePointStore(MainApplication.getContext())
        val progressStore = LessonProgressStore(MainApplication.getContext())
        val progressMap: Map<String, Int> =
            progressStore.getCourseProgress(courseId)
        // Copied into a list because the mapping methods take a List; the order follows the
        // progress map's key order.
        val list4: List<String> = ArrayList(progressMap.keys)
        var filteredKpids: List<String> = emptyList()
        try {
            val courseInfo = CourseConfig.getCourseInfoById(courseId)
            val clazz = Class.forName(courseInfo.dataClassName)
            val constructor = clazz.getConstructor(Context::class.java)
            val instance =
                constructor.newInstance(MainApplication.getContext()) as IKpMappingManager
            val list7: List<String>
            if (isChar) {
                list7 = (if (chineseDisplay == 1) {
                    instance.filterKeys(list4, LanguageUtils.getAppCurrentLanguage(), courseId)
                } else {
                    instance.sortItems(list4, LanguageUtils.getAppCurrentLanguage(), courseId)
                })!!
            } else {
                // Grammar kpids are placed first. The later priority sort is stable, so when
                // priorities are equal a grammar kpid stays ahead of a word kpid.
                val grammarKpids: List<String> =
                    instance.filterByTag(list4, LanguageUtils.getAppCurrentLanguage(), courseId)
                val wordKpids: List<String> =
                    instance.trimKeys(list4, LanguageUtils.getAppCurrentLanguage(), courseId)
                list7 = grammarKpids + wordKpids
            }
            filteredKpids = list7
        } catch (a2: Exception) {
            a2.printStackTrace()
        }
        // The !! is outside the try, so a null from getSrsModels throws even though a mapping
        // failure is absorbed above.
        val knowledgePoints = kpStore.getSrsModels(courseId, filteredKpids - excludedKpids)!!
        if (knowledgePoints.size > 1) {
            knowledgePoints.sortWith(compareByDescending<ReviewModel> { it.priority })
        }
        // size caps the result. A size of 0 gives an empty list, and a negative size makes take
        // throw IllegalArgumentException.
        val selectedItems = selectReviewItems(knowledgePoints, size)
        val result: MutableList<String> = ArrayList<String>()
        for (knowledgePoint in selectedItems) {
            result.add(knowledgePoint.Uid)
        }
        return result
    }

    /**
     * Collects word kpids from type-0 lessons in the at most maxCount topics ending with the topic
     * of selectedKp's lesson, stopping before that lesson, or including it when includeAfter is
     * true. selectedKp itself is removed. Any failure, including a reflection or data-source
     * error, returns an empty list, because result is filled only at the very end.
     */
    private fun getReviewKpidsForKp(
        courseId: String,
        selectedKp: String,
        maxCount: Int = 5,
        includeAfter: Boolean = true
    ): List<String> {
        val courseInfo = CourseConfig.getCourseInfoById(courseId)
        val appCurrentLanguage = LanguageUtils.getAppCurrentLanguage()
        val result: MutableList<String> = ArrayList<String>()
        try {
            val instance = Class.forName(courseInfo.dataClassName)
                .getConstructor(Context::class.java)
                .newInstance(MainApplication.getContext()) as IKpMappingManager
            // The lesson id produced here is matched against Lesson ids below. If it matches none,
            // found stays false.
            val lessonId = instance.joinKeys(selectedKp, appCurrentLanguage, courseId)
            val topics = courseInfo.dataSource.listItems(MainApplication.getContext(), courseId)
            // Topics up to and including the one that holds the kp's lesson
            var found = false
            // The lambda keeps returning true up to and including the first topic that holds
            // lessonId, then false. takeWhile stops at the first false. Example: with topics T1 to
            // T7 and the lesson in T6, this yields T1 to T6.
            val topicsUntilLesson = topics.takeWhile { topic ->
                if (!found) {
                    if (topic.lessons.map { it.id }.contains(lessonId)) {
                        found = true
                    }
                    true
                } else {
                    false
                }
            }
            // Continuing the example, takeLast(5) keeps T2 to T6, and only type-0 lessons from
            // those topics are kept.
            val lessons = topicsUntilLesson.takeLast(maxCount)
                .flatMap { it.lessons }
                .filter { lesson -> lesson.type == 0 }
                .map { lesson -> lesson.id }
            // Keeps lessons up to but not including lessonId. If lessonId is missing from the
            // list, every lesson is kept, which is why the not-found branch below clears the list.
            var beforeKp: List<String> = lessons.takeWhile { it != lessonId }
            if (found) {
                if (includeAfter) {
                    beforeKp = beforeKp + lessonId
                }
            } else {
                beforeKp = emptyList()
            }
            val wordKpids: List<String> =
                instance.trimKeys(beforeKp, appCurrentLanguage, courseId)
            // Subtraction removes every copy of selectedKp, so a kp is never its own neighbour.
            result.addAll(wordKpids - selectedKp)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return result
        }
    }

    /**
     * Returns the Ids in the same order as the entries, duplicates included.
     */
    fun getCharIds(target: List<CharacterEntry>): List<String> {
        val charIdList: MutableList<String> = ArrayList<String>()
        for (characterBean in target) {
            charIdList.add(characterBean.Id)
        }
        return charIdList
    }

    /**
     * Always reads the current course, not a course passed in by the caller.
     */
    fun getMasteryMap(kpids: List<String>): Map<String, Float> {
        return SRS2Utils.getMasteryMps(CourseUtils.getCurrentCourseId(), kpids)
    }

    fun getHskReadingKpids(
        key: String,
        lessonId: Int,
        mode: Int
    ): List<String> {
        // mode 0 keeps word kps, and any other mode value keeps grammar kps.
        val filter: (ReviewModel) -> Boolean = if (mode == 0)
            { kp -> isWordKp(kp) }
        else
            { kp -> isGrammarKp(kp) }
        val filteredReviewModels: List<ReviewModel> =
            PremiumUtils.getKpList(key, lessonId, true)
                .asSequence()
                .filter(filter)
                .toList()

        val selectedItems: List<ReviewModel> =
            selectReviewItems(filteredReviewModels, 10)
        val result: MutableList<String> = ArrayList<String>()
        for (knowledgePoint in selectedItems) {
            result.add(knowledgePoint.Uid)
        }
        return result
    }

    /**
     * Due items (needReview) come first, by priority from highest, cut to size. Any room left is
     * filled with not-due items, oldest LastTs first. Example: size 10 with 4 due items gives
     * those 4 plus the 6 not-due items reviewed longest ago. The input list is never modified.
     */
    fun selectReviewItems(
        list: List<ReviewModel>,
        size: Int
    ): List<ReviewModel> {
        val result: MutableList<ReviewModel> = ArrayList<ReviewModel>()
        val list2: MutableList<ReviewModel> = ArrayList<ReviewModel>()
        val list3: MutableList<ReviewModel> = ArrayList<ReviewModel>()
        for (reviewModel in list) {
            if (reviewModel.needReview()) {
                list2.add(reviewModel)
            } else {
                list3.add(reviewModel)
            }
        }
        if (list2.size > 1) {
            list2.sortWith(compareByDescending<ReviewModel> { it.priority })
        }
        result.addAll(list2.take(size))
        if (result.size < size) {
            if (list3.size > 1) {
                // Ascending LastTs puts the longest-unseen items first.
                list3.sortWith(compareBy<ReviewModel> { it.LastTs })
            }
            result.addAll(list3.take(size - result.size))
        }
        return result
    }

    /**
     * Returns a priority score for a model. A model with Interval 0 gets its Ef. Otherwise the
     * score slides linearly from a base k0 down or up to min(Round + 1, 7) * Ef, as
     * getPriority(timestamp) moves from 0.5 to 7 when Round <= 1, or from 0.5 to 5 for later
     * rounds. The whole k0 branch runs even when the early return below applies.
     */
    fun calculatePriority(model: ReviewModel, timestamp: Long): Float {
        var j0 = 100
        val k0: Float
        if (model.Round <= 1) {
            val ef = model.Ef
            val scaledEf = 3 + (ef - 1.3f) * 2.5f
            // Example: Ef 2.5 lies in [1.3, 2.6], so k0 = 20 * 2.5 + 30 = 80. With Ef 3.0,
            // scaledEf = 3 + 1.7 * 2.5 = 7.25, and k0 = 100 - 0.000295 * (7.25 - 250)^2, about
            // 82.6.
            k0 = if (1.3f <= ef && ef <= 2.6f) {
                j0 = 30
                20 * ef + j0
            } else {
                (scaledEf - 250).toDouble().pow(2.0).toFloat() * -0.000295f + j0
            }
        } else {
            // The Long Interval times the Float Ef is truncated to whole seconds and then turned
            // into days. Example: Interval 864000 and Ef 2.5 give 25 days, so k0 = 100 - 0.000295
            // * 225^2, about 85.1. Up to 3 days gives 82, and 250 days or more gives 100.
            val diffDays = (model.Interval * model.Ef).toLong() / 86400.0f
            k0 = if (diffDays <= 3f) 82f else if (diffDays > 3f && diffDays < 250f) {
                (diffDays - 250).toDouble().pow(2.0).toFloat() * -0.000295f + j0
            } else 100f
        }

        if (model.Interval == 0L) return model.Ef

        val priority = model.getPriority(timestamp)
        // Example: Round 1 and Ef 2.5 give nextPriority = 2 * 2.5 = 5. Round 9 is clamped to 7,
        // giving 17.5.
        val nextPriority = min(model.Round + 1, 7) * model.Ef
        return if (model.Round <= 1) {
            if (priority <= 0.5f) {
                1f * k0
            } else if (priority >= 7f) {
                1f * nextPriority
            } else {
                // Example: k0 80, nextPriority 5 and priority 3.75 give 80 - 75 * (3.25 / 6.5) =
                // 42.5.
                k0 - (k0 - nextPriority) * (priority - 0.5f) / 6.5f
            }
        } else {
            if (priority <= 0.5f) {
                1f * k0
            } else if (priority >= 5f) {
                1f * nextPriority
            } else {
                // Same interpolation over the shorter range 0.5 to 5. Priority 2.75 lands halfway
                // between k0 and nextPriority.
                k0 - (k0 - nextPriority) * (priority - 0.5f) / 4.5f
            }
        }
    }


    /**
     * With no session, target is returned unchanged. Otherwise only entries whose Id is in
     * rightQueue and not in rightReviewed are kept, in target order.
     */
    fun filterAnsweredTargets(
        courseId: String,
        target: List<CharacterEntry>,
        session: ReviewSession?
    ): List<CharacterEntry> {
        if (session != null) {
            val answered: List<String> = session.rightQueue - session.rightReviewed
            val result: MutableList<CharacterEntry> =
                ArrayList<CharacterEntry>()
            for (characterBean in target) {
                if (answered.contains(characterBean.Id)) {
                    result.add(characterBean)
                }
            }
            return result
        }
        return target
    }

    /**
     * Saves the models, then registers their Uids in the SRS cache. The map keys are ignored; the
     * Uids come from the models themselves.
     */
    fun saveSrsItems(courseId: String, srs: Map<String, ReviewModel>) {
        val values: List<ReviewModel> = srs.values.toMutableList()
        val kpStore = KnowledgePointStore(MainApplication.getContext())
        kpStore.saveSrsModels(courseId, values)
        val kpids: MutableList<String> = ArrayList<String>()
        for (reviewModel in values) {
            kpids.add(reviewModel.Uid)
        }
        kpStore.addSrsCacheEntries(courseId, kpids)
    }

    /**
     * Loads word details for the current course and language, converts them to CharacterEntry, and
     * puts a fresh list into the shared CharacterCache.
     */
    fun loadCharacters(kpids: List<String>) {
        val kpManager = KpResourceManager(MainApplication.getContext())

        val courseInfo = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId())
        val courseType = courseInfo.courseTypePrefix
        val characterCache = CharacterCache.getInstance()

        val result: MutableList<CharacterEntry> = ArrayList()
        val chars = kpManager.loadWordDetails(courseType, LanguageUtils.getAppCurrentLanguage(), kpids)
        for (character in chars) {
            result.add(DataConverter.convertResourceCharacterToCharacter(character))
        }
        characterCache.setChars(ArrayList<CharacterEntry>(result))
    }

    /**
     * Picks a sentence at random from the first non-empty pool. First come sentences whose lesson
     * progress has bit 8 or 16 set (mask 24). Next come those that also allow bit 4 (mask 28).
     * Last comes the full list. Sentences with no lesson id or no progress entry fall into the
     * last pool only.
     */
    fun pickSentenceForProgress(
        sentences: List<Sentence2>,
        progressMap: Map<String, Int>
    ): Sentence2 {
        val noFinishedSent: MutableList<Sentence2> = ArrayList()
        for (sentence in sentences) {
            val lessonId = sentence.ParentLesson.Id
            if (lessonId != null) {
                val progressValue = progressMap[lessonId]
                if (progressValue != null && (progressValue and 24) > 0) {
                    noFinishedSent.add(sentence)
                }
            }
        }
        if (!noFinishedSent.isEmpty()) {
            return noFinishedSent.random()
        } else {
            val unfinishedSent: MutableList<Sentence2> = ArrayList()
            for (sentence in sentences) {
                val lessonId = sentence.ParentLesson.Id
                if (lessonId != null) {
                    val progressValue =
                        progressMap[lessonId]
                    if (progressValue != null && (progressValue and 28) > 0) {
                        unfinishedSent.add(sentence)
                    }
                }
            }
            return if (!unfinishedSent.isEmpty()) {
                unfinishedSent.random()
            } else {
                // Kotlin's random() throws NoSuchElementException on an empty list, so sentences
                // must not be empty.
                sentences.random()
            }
        }
    }

    /**
     * Limits the sync to the "srs" data set and passes null for all three fetchAndSync arguments.
     */
    fun syncSrs(context: Context, courseId: String) {
        val courseSyncManager = CourseSyncManager(context, courseId, listOf("srs"))
        courseSyncManager.fetchAndSync(null, null, null)
    }

    /**
     * Returns a new list sorted by mastery, lowest first; the sort is stable, so equal items keep
     * their input order.
     */
    fun sortByMastery(items: List<ReviewItem2>): List<ReviewItem2> {
        return items.sortedWith(compareBy<ReviewItem2> { it.mastery })
    }

    /**
     * Runs on Dispatchers.IO in GlobalScope, so the work is not tied to any screen's lifecycle. It
     * only applies to paid members, and only when the stored update time for course plus language
     * is more than 3 days old or lies in the future.
     */
    fun startUpdateSentenceVideoInfos(courseId: String) {
        try {
            GlobalScope.launch(Dispatchers.IO) {
                // The outer catch only covers launching the coroutine. Failures on the IO thread
                // need this inner try.
                try {
                    val isMember = AuthHelper.isPaidMember(MainApplication.getContext())
                    if (isMember) {
                        val currentLang = LanguageUtils.getAppCurrentLanguage()
                        val mapKey = courseId + currentLang
                        val currentTime = System.currentTimeMillis() / 1000
                        val spTime = AppPreferences.getInstanceWithContext(MainApplication.getContext())
                            .getSvsInfoUpdateTime(mapKey)
                        val diff = currentTime - spTime
                        // 86400 * 3 = 259200 seconds. A negative diff means the stored time is
                        // ahead of the clock, and that also triggers a refresh.
                        if (diff > (86400 * 3) || diff < 0) {
                            val repo = KpRepository()
                            // No task starts unless the repository reports video mapping for this
                            // course and language.
                            val hasKpVideos = repo.hasVideoMapping(courseId, currentLang!!)
                            if (hasKpVideos) {
                                val courseInfo = CourseConfig.getCourseInfoById(courseId)
                                val courseType = courseInfo.courseTypePrefix
                                val task =
                                    KnowledgeTimestampsTask2(courseId, currentLang, courseType!!)
                                task.startTask()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Starts the mapping task for paid members when the stored mapping update time is over 30 days
     * old (2592000 seconds) or lies ahead of the clock.
     */
    fun startUpdateSentenceVideoMappingInfo(courseId: String) {
        try {
            GlobalScope.launch(Dispatchers.IO) {
                val isMember = AuthHelper.isPaidMember(
                    MainApplication.getContext()
                )
                if (isMember) {
                    val currentLang = LanguageUtils.getAppCurrentLanguage()
                    val map_key = courseId + currentLang
                    val currentTime = System.currentTimeMillis() / 1000
                    val spTime = AppPreferences.getInstanceWithContext(MainApplication.getContext()).getSvsUpdateTime(map_key)
                    if (currentTime - spTime > 2592000L || currentTime - spTime < 0) {
                        val task = KnowledgePointMapTask(courseId, currentLang!!)
                        task.startTask()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(JSONException::class)
    fun applyCompletedTask(courseId: String, jo: JSONObject) {
        val completedTask = jo.optJSONObject("completedTask")
        if (completedTask != null) {
            val date = completedTask.getString("date")
            if (date == DateUtils.getInstance().todayDate) {
                // optString turns the "langs" JSONArray back into its JSON text, which
                // fromJsonList then parses as a list of strings.
                val langs = JsonUtils.fromJsonList(completedTask.optString("langs", ""), String::class.java)
                val repo = UserRepository()
                for (lang in langs) {
                    if (!repo.isDailyFinished(lang, courseId, date)) {
                        val missionKey = courseId + lang
                        val missionDao = UserDB.getInstance().reviewMissionDao
                        val progressDao = UserDB.getInstance().aiReviewDao
                        val mission0 = progressDao.findProgress(missionKey, 0, date)
                        val mission2 = progressDao.findProgress(missionKey, 2, date)
                        val mission1 = progressDao.findProgress(missionKey, 1, date)
                        if (mission0 == null && mission2 == null && mission1 == null) {
                            // No local missions for today: store all three as finished
                            progressDao.deleteByCourse(missionKey)
                            missionDao.deleteByCourse(missionKey)
                            val session0 = ReviewSession(courseId, emptyList(), LinkedHashSet())
                            session0.isFinished = true
                            repo.saveProgress(missionKey, 0, session0.toJson())
                            val session2 = ReviewSession(courseId, emptyList(), LinkedHashSet())
                            session2.isFinished = true
                            repo.saveProgress(missionKey, 2, session2.toJson())
                            val session1 = ReviewSession(courseId, emptyList(), LinkedHashSet())
                            session1.isFinished = true
                            repo.saveProgress(missionKey, 1, session1.toJson())
                            continue
                        }
                        // Missions that exist are updated in place. A missing type, or a record
                        // whose info entity is null, is left alone.
                        if (mission0 != null) {
                            val infoEntity = mission0.getInfoEntity()
                            if (infoEntity != null) {
                                infoEntity.isFinished = true
                                repo.saveProgress(missionKey, 0, infoEntity.toJson())
                            }
                        }
                        if (mission2 != null) {
                            val infoEntity = mission2.getInfoEntity()
                            if (infoEntity != null) {
                                infoEntity.isFinished = true
                                repo.saveProgress(missionKey, 2, infoEntity.toJson())
                            }
                        }
                        if (mission1 != null) {
                            val infoEntity = mission1.getInfoEntity()
                            if (infoEntity != null) {
                                infoEntity.isFinished = true
                                repo.saveProgress(missionKey, 1, infoEntity.toJson())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes the words in place and returns the same Sentence2. A type-0 word whose Pinyin equals
     * its Txt gets isForeign = 1. A null sentence returns null.
     */
    fun markForeignWords(curSent: Sentence2?): Sentence2? {
        if (curSent != null) {
            for (word in curSent.Words) {
                if (word.Type == 0) {
                    if (word.Pinyin != null && word.Pinyin == word.Txt) {
                        word.isForeign = 1
                    }
                }
            }
            return curSent
        }
        return null
    }

    /**
     * Adds 1 to totalCount, and to correntCount as well when the answer is right. The session is
     * then saved at once under the mission key, with reviewId as the type. A null session does
     * nothing.
     */
    fun updateMissionCount(
        reviewId: Int,
        aiReviewMissionRepository: UserRepository,
        session: ReviewSession?,
        courseId: String,
        isRight: Boolean
    ) {
        if (session != null) {
            if (isRight) {
                session.correntCount = session.correntCount + 1
            }
            session.totalCount = session.totalCount + 1
            val langCode = LanguageUtils.getAppCurrentLanguage()
            val missionKey = courseId + langCode
            aiReviewMissionRepository.saveProgress(missionKey, reviewId, session.toJson())
        }
    }

    fun updateMissionAnswer(
        reviewId: Int,
        aiReviewMissionRepository: UserRepository,
        session: ReviewSession?,
        courseId: String,
        kpid: String,
        isRight: Boolean
    ) {
        if (session != null) {
            // The scheduler sees only an answer that comes while the kpid has no entry in
            // answerStateMap. Since a wrong answer creates that entry, later answers for the same
            // kpid are not reported again.
            if (session.answerStateMap[kpid] == null) {
                ReviewScheduler.reviewCourse(courseId, kpid, isRight)
            }
            if (isRight) {
                session.updateReviwed(kpid)
            } else {
                // The first wrong answer creates the stats with the count going to 1, and each
                // later one adds 1.
                var wrongStats = session.answerStateMap[kpid]
                if (wrongStats == null) {
                    wrongStats = WrongStats()
                }
                wrongStats.setWrongTimes(wrongStats.getWrongTimes() + 1)
                session.answerStateMap[kpid] = wrongStats
            }
            val langCode = LanguageUtils.getAppCurrentLanguage()
            val missionKey = courseId + langCode
            aiReviewMissionRepository.saveProgress(missionKey, reviewId, session.toJson())
        }
    }

    /**
     * Reports each result with a kpid to the scheduler, except items marked done whose state is
     * false. The condition is the same as !done || state.
     */
    fun recordAnswerResults(courseId: String, result: List<KnowledgePointState>) {
        for (item in result) {
            val kpid = item.kpid
            if (kpid != null && (!item.done || (item.done && item.state))) {
                ReviewScheduler.reviewCourse(courseId, kpid, item.state)
            }
        }
    }

    /**
     * Joins formmer and last with one space. formmer is drawn 18dp, bold (StyleSpan style 1) and
     * in the default text colour. last is drawn 16dp, normal style (0) and in the light text
     * colour.
     */
    fun buildTitleSpan(
        context: Context,
        formmer: String,
        last: String
    ): SpannableStringBuilder {
        val spanBuilder = SpannableStringBuilder(formmer)
        spanBuilder.append(" ")
        spanBuilder.append(last)
        spanBuilder.setSpan(
            AbsoluteSizeSpan(18, true),
            0,
            formmer.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanBuilder.setSpan(StyleSpan(1), 0, formmer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.setSpan(
            ForegroundColorSpan(context.requireAttrColor(R.attr.textColorDefault)), 0,
            formmer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The + 1 skips the joining space, so the space gets none of the spans.
        spanBuilder.setSpan(
            AbsoluteSizeSpan(16, true),
            formmer.length + 1,
            spanBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanBuilder.setSpan(
            StyleSpan(0),
            formmer.length + 1,
            spanBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanBuilder.setSpan(
            ForegroundColorSpan(context.requireAttrColor(R.attr.textColorLight)),
            formmer.length + 1,
            spanBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanBuilder
    }

    /**
     * Grammar items use view holder type 2, characters 3 and words 1; the second constructor
     * argument is always empty.
     */
    fun createGrammarItem(g: LessonEntry, combo: Int): ReviewItem2 {
        val item = ReviewItem2(g.Uid, "", itemViewHolderType = 2, reviewType = combo)
        item.grammar = g
        return item
    }

    fun createCharItems(
        chars: List<CharacterEntry>,
        combo: Int
    ): List<ReviewItem2> {
        val items: MutableList<ReviewItem2> = ArrayList<ReviewItem2>()
        for (c in chars) {
            // Each CharacterEntry is converted first, so createCharItem can be used for both input
            // forms.
            val entry = DataConverter.convertCharacterToResourceCharacter(c)
            items.add(createCharItem(entry, combo))
        }
        return items
    }

    fun createCharItem(c: ResourceCharacter, combo: Int): ReviewItem2 {
        val item = ReviewItem2(c.Uid, "", itemViewHolderType = 3, reviewType = combo)
        item.char = c
        return item
    }

    fun createWordItem(w: ResourceWord, combo: Int): ReviewItem2 {
        val item = ReviewItem2(w.Uid, "", itemViewHolderType = 1, reviewType = combo)
        item.word = w
        return item
    }

    /**
     * Returns today's date and the languages with a finished AI review session for this course, or
     * null when there are none. A language appears once for each finished session type, so it can
     * repeat.
     */
    @Throws(JSONException::class)
    fun buildCompletedTaskJson(courseId: String): JSONObject? {
        val date = DateUtils.getInstance().todayDate
        val completedLangs = JSONArray()
        // Queries mission types 0, 1 and 2 separately and merges them.
        val entities = (0..2).flatMap { UserDB.getInstance().aiReviewDao.listByCourseLikeAndDate(courseId, it, date) }
        for (entity in entities) {
            if (entity.getInfoEntity().isFinished) {
                // Removes the course id while ignoring case. Example: key "hsk1en" with course
                // "hsk1" gives "en".
                val lang = entity.courseId_lang.replace(courseId, "", true)
                completedLangs.put(lang)
            }
        }
        if (completedLangs.length() == 0) {
            return null
        }
        val jsonObject = JSONObject()
        jsonObject.put("date", date)
        jsonObject.put("langs", completedLangs)
        return jsonObject
    }

    /**
     * Each info becomes a nested JSONArray, so the result is an array of arrays.
     */
    fun toJsonArray(list: List<UserSvLearnInfo>): JSONArray {
        val array = JSONArray()
        for (info in list) {
            array.put(info.toJsonArray())
        }
        return array
    }

    /**
     * Returns up to 10 video ids in random order, taken from type-0 lessons whose lessonState is 2
     * and that have entries in the video map. With 10 or fewer ids, all of them are returned
     * shuffled.
     */
    fun getRandomReviewKpids(courseId: String, lang: String): List<String> {
        val result: MutableList<String> = ArrayList<String>()
        val topics = KtTopicUtils.getAllTopics2(courseId)
        val allKpids = topics.flatMap { topic -> topic.lessons }
            .filter { lesson ->
                lesson.type == 0 && lesson.lessonState == 2
            }.map { lesson -> lesson.id }
        val validKpids: MutableList<String> = ArrayList()
        val kpRepository = KpRepository()
        // A null map leaves validKpids empty, so the method returns an empty list.
        val videoIdsMap = kpRepository.getVideoIdsMap(courseId, lang)
        if (videoIdsMap != null) {
            for (lessonId in allKpids) {
                if (videoIdsMap.containsKey(lessonId)) {
                    val videoIds = videoIdsMap[lessonId]
                    if (videoIds != null) {
                        validKpids.addAll(videoIds)
                    }
                }
            }
        }
        if (validKpids.size <= 10) {
            return validKpids.shuffled(NumberUtils.getRandomSeed())
        } else {
            // The infos are shuffled before the stable sorts, so items with equal updateTs or
            // combo are ordered at random.
            val userRepository = UserRepository()
            val infos = userRepository.getSvInfos(
                courseId,
                validKpids
            )
            // Skip the 10 most recently updated, then take the 10 with the lowest combo
            val leastCombo = infos.shuffled(NumberUtils.getRandomSeed())
                .sortedWith(compareByDescending<UserSvLearnInfo> { it.updateTs })
                .drop(10)
                .sortedWith(compareBy<UserSvLearnInfo> { it.combo })
                .take(10)
            val validInfoResult: MutableList<String> = ArrayList<String>()
            for (info in leastCombo) {
                validInfoResult.add(info.svId)
            }
            // Example: if 15 infos come back, dropping 10 leaves 5. The other 5 places are filled
            // at random from ids not yet chosen, and the whole list is shuffled.
            if (validInfoResult.size < 10) {
                val fillNumber = 10 - validInfoResult.size
                val unusedKps = validKpids - validInfoResult
                val fillKpids =
                    unusedKps.shuffled(NumberUtils.getRandomSeed()).take(fillNumber) + validInfoResult
                result.addAll(fillKpids.shuffled(NumberUtils.getRandomSeed()))
                return result
            }
            result.addAll(validInfoResult.shuffled(NumberUtils.getRandomSeed()))
            return result
        }
    }

    /**
     * Collects ids the same way as getRandomReviewKpids, but returns only the first one in topic
     * and lesson order, or an empty list.
     */
    fun getFirstLessonWord(courseId: String, lang: String): List<String> {
        val topics = KtTopicUtils.getAllTopics2(courseId)
        val allKpids = topics.flatMap { topic -> topic.lessons }
            .filter { lesson ->
                lesson.type == 0 && lesson.lessonState == 2
            }.map { lesson -> lesson.id }
        val validKpids: MutableList<String> = ArrayList()
        val kpRepository = KpRepository()
        val videoIdsMap = kpRepository.getVideoIdsMap(courseId, lang)
        if (videoIdsMap != null) {
            for (lessonId in allKpids) {
                if (videoIdsMap.containsKey(lessonId)) {
                    val videoIds = videoIdsMap[lessonId]
                    if (videoIds != null) {
                        validKpids.addAll(videoIds)
                    }
                }
            }
        }
        if (validKpids.isEmpty()) {
            return emptyList<String>()
        }
        return mutableListOf(validKpids.first())
    }

    /**
     * Returns size empty strings, or an empty list when size is 0 or negative.
     */
    fun createBlankList(size: Int): List<String> {
        if (size <= 0) {
            return emptyList<String>()
        }
        val list = ArrayList<String>(size)
        for (i in 0 until size) list.add("")
        return list
    }

    /**
     * Loads the target word and the candidate options. It drops any option that is the target, a
     * listed synonym, or shares its pinyin, text or translation, so no wrong option can look like
     * a second correct answer. Up to 3 random options are kept. If the word cannot be loaded, it
     * returns null paired with an empty list.
     */
    fun pickWordAndOptions(
        courseId: String,
        kpid: String,
        optionsKps: List<String>
    ): Pair<ResourceWord?, List<ResourceWord>> {
        val kpManager = KpResourceManager(MainApplication.getContext())
        val courseInfo = CourseConfig.getCourseInfoById(courseId)
        val courseType = courseInfo.courseTypePrefix
        val currentLang = LanguageUtils.getAppCurrentLanguage()
        val wordKps: List<ResourceWord> = kpManager.loadSentenceDetails(
            courseType,
            currentLang,
            listOf(kpid)
        )
        val wordBean: ResourceWord? = wordKps.firstOrNull()
        if (wordBean != null) {
            val rawOptions: List<ResourceWord> =
                kpManager.loadSentenceDetails(courseType, currentLang, optionsKps)
            val filteredOptions: MutableList<ResourceWord> = ArrayList<ResourceWord>()
            // Subtracting one element removes only its first equal occurrence from the options.
            for (option in rawOptions - wordBean) {
                if (wordBean.Synonyms?.contains(option.Uid) == true) {
                    continue
                }
                if (option.Pinyin == wordBean.Pinyin) {
                    continue
                }
                if (option.getValidText() == wordBean.getValidText()) {
                    continue
                }
                if (option.Trans == wordBean.Trans) {
                    continue
                }
                filteredOptions.add(option)
            }
            return wordBean to filteredOptions.getRandomSubListorAll(3)
        }
        return null to emptyList()
    }

    /**
     * Builds a word-choice question with the target word marked as the answer and up to 3
     * distractors. The displayed answer copies the word's text, traditional text, pinyin and
     * translation. Returns null when the word cannot be loaded.
     */
    fun buildWordQuestion(
        courseId: String,
        kpid: String,
        optionsKps: List<String>
    ): Question2? {
        val wordPair: Pair<ResourceWord?, List<ResourceWord>> =
            pickWordAndOptions(courseId, kpid, optionsKps)

        val appSettings = AppSettings.getInstanceFromContext(
            MainApplication.getContext()
        )
        val listeningMode = appSettings.listeningSetting

        val word = wordPair.first
        if (word != null) {
            // In listening mode the model is 1001, 1002 or 1003 at random. Otherwise it is 1001 or
            // 1003 with even odds, so 1002 occurs only in listening mode.
            var modelId = 1003
            if (listeningMode) {
                modelId = (1001..1003).random()
            } else if ((0..1).random() <= 0) {
                modelId = 1001
            }
            val question = Question2()
            question.MId = modelId
            val kp = KnowledgePoint()
            kp.Id = word.Uid
            question.setKp(listOf(kp))
            // The Uid is left null because the question is built at runtime, not loaded from
            // lesson data.
            question.Uid = null
            val model = WordChoiceQuestion3()
            val wordEntry = DataConverter.toWordBean(word)
            wordEntry.IsAnswer = true
            model.Word = wordEntry
            val distractorWords: MutableList<Word> = ArrayList<Word>()
            for (option in wordPair.second) {
                val wordBean = DataConverter.toWordBean(option)
                wordBean.IsAnswer = false
                distractorWords.add(wordBean)
            }
            model.Options = distractorWords.getRandomSubListorAll(3)
            val disEntry = model.DisplayedAnswer
            disEntry.Pinyin = word.Pinyin
            disEntry.Trans = word.Trans
            disEntry.Txt = word.Txt
            disEntry.Txt_Trad = word.Txt_Trad
            question.Model = model
            return question
        }
        return null
    }

    /**
     * Picks one decoded grammar question for the kpid at random and attaches the kpid as its
     * knowledge point. Returns null when no entry exists. An empty list makes random() throw.
     */
    fun getGrammarQuestion(courseId: String, kpid: String): Question2? {
        val courseInfo = CourseConfig.getCourseInfoById(courseId)
        val courseType = courseInfo.courseTypePrefix
        val kpManager = KpResourceManager(MainApplication.getContext())
        val questions = kpManager.getDecodedGrammarQuestions(
            courseType,
            LanguageUtils.getAppCurrentLanguage(),
            listOf(kpid)
        )[kpid]

        if (questions != null) {

            val question = questions.random()

            val kp = KnowledgePoint()
            kp.Id = kpid
            question.setKp(listOf(kp))
            // For ModelQ105, the description is always shown, and input mode is turned off for
            // kpids in PRELOADED_LESSON_IDS.
            if (question.Model is ModelQ105) {
                (question.Model as ModelQ105).hideQuestionDes = false

                (question.Model as ModelQ105).forbiddenInputMode =
                    FeatureFlags.PRELOADED_LESSON_IDS.contains(
                        kpid
                    )
            }
            return question
        }
        return null
    }

    /**
     * Builds one question for each queued kpid, in queue order. Kpids that are neither word nor
     * grammar uids are skipped, and so are those whose builder returns null, so the lesson can
     * hold fewer questions than the queue.
     */
    fun buildQuestionSet(
        courseId: String,
        queue: List<String>,
        kpidMap: Map<String, List<String>>
    ): Lesson2 {
        val questions: ArrayList<Question2> = ArrayList<Question2>()

        for (kid in queue) {
            // A kpid with no entry in kpidMap gets no candidate options, so its word question ends
            // up with no distractors.
            val wordPairs = kpidMap[kid] ?: emptyList()
            var question: Question2? = null
            if (LessonUidHelper.isWordUid(kid)) {
                question = buildWordQuestion(courseId, kid, wordPairs)
            } else if (LessonUidHelper.isGrammarUid(kid)) {
                question = getGrammarQuestion(courseId, kid)
            }
            if (question != null) {
                questions.add(question)
            }
        }

        val lesson = Lesson2()
        lesson.Questions = questions
        return lesson
    }

    /**
     * Returns the number of kps already due now and the full list: due-now kps first, then kps
     * that become due by the end of the review day, each group ordered by selectReviewKpids.
     * Example: 3 due now and 2 more due by the end of the day give (3, five ids).
     */
    fun getSrsPriorityPair(key: String, lessonId: Int): Pair<Int, List<String>> {
        val reviewKps: MutableList<String> = ArrayList<String>()
        val reviewModels = PremiumUtils.getKpList(
            key, lessonId, true
        )

        val currentTimeSec = System.currentTimeMillis() / 1000L
        val modelsNoDelay = reviewModels.filter { m: ReviewModel ->
            m.priority >= 1f
        }
        val reviewKpsNoDelay = selectReviewKpids(currentTimeSec, modelsNoDelay)
        reviewKps.addAll(reviewKpsNoDelay)

        // The end of the review day is today's midnight plus 26 hours, so items due before then
        // are taken into the second group.
        val todayTs = getTodayTimestamp()
        val modelsWithDelay = reviewModels.filter { m: ReviewModel ->
            !reviewKpsNoDelay.contains(m.Uid) &&
                    m.getPriority(todayTs) >= 1f
        }
        val reviewKpsWithDelay = selectReviewKpids(todayTs, modelsWithDelay)
        reviewKps.addAll(reviewKpsWithDelay)

        return reviewKpsNoDelay.size to reviewKps
    }

    /**
     * Same two-part result as getSrsPriorityPair, drawn from the whole course. type 1 uses
     * filterKeys and 0 uses sortItems. null or any other value uses excludeTags with character
     * uids removed. A mapping failure leaves the list of kpids empty, which gives (0, empty).
     */
    fun getCourseSrsPriorityPair(courseId: String, type: Int? = null): Pair<Int, List<String>> {
        val reviewKps: MutableList<String> = ArrayList<String>()
        val kpStore = KnowledgePointStore(MainApplication.getContext())
        val progressStore = LessonProgressStore(MainApplication.getContext())
        val keys: List<String> = progressStore.getCourseProgress(courseId).keys.toMutableList()
        var kpids: List<String> = emptyList()
        try {
            val courseInfo = CourseConfig.getCourseInfoById(courseId)
            val instance = Class.forName(courseInfo.dataClassName)
                .getConstructor(Context::class.java)
                .newInstance(MainApplication.getContext()) as IKpMappingManager
            kpids = when (type) {
                1 -> instance.filterKeys(keys, LanguageUtils.getAppCurrentLanguage(), courseId)!!
                0 -> instance.sortItems(keys, LanguageUtils.getAppCurrentLanguage(), courseId)!!
                else -> {
                    val allKpids: List<String> =
                        instance.excludeTags(keys, LanguageUtils.getAppCurrentLanguage(), courseId)
                    allKpids.filter { kpid -> !LessonUidHelper.isCharacterUid(kpid) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val srsList: List<ReviewModel> = kpStore.getSrsModels(courseId, kpids)
        // Shuffling first means the stable sorts in selectReviewKpids place equally ranked models
        // in random order.
        val reviewModels = srsList.shuffled(NumberUtils.getRandomSeed())

        val currentTimeSec = System.currentTimeMillis() / 1000L
        val modelsNoDelay = reviewModels.filter { m: ReviewModel ->
            m.priority >= 1f
        }
        val reviewKpsNoDelay = selectReviewKpids(currentTimeSec, modelsNoDelay)
        reviewKps.addAll(reviewKpsNoDelay)

        val todayTs = getTodayTimestamp()
        val modelsWithDelay = reviewModels.filter { m: ReviewModel ->
            !reviewKpsNoDelay.contains(m.Uid) &&
                    m.getPriority(todayTs) >= 1f
        }
        val reviewKpsWithDelay = selectReviewKpids(todayTs, modelsWithDelay)
        reviewKps.addAll(reviewKpsWithDelay)

        return reviewKpsNoDelay.size to reviewKps
    }

    /**
     * Points answered right today in the course's AI review sessions (current language), all
     * review types together: the XP an AI review gives.
     */
    fun getCourseLessonCount(courseId: String): Int {
        val missionKey = courseId + LanguageUtils.getAppCurrentLanguage()
        return UserDB.getInstance().aiReviewDao
            .findProgressByDate(missionKey, DateUtils.getInstance().todayDate)
            .sumOf { it.getInfoEntity().rightReviewed.size }
    }

    fun getReviewMissionCount(courseId: String, sync: Boolean = true): Int {
        val missionKey = courseId + LanguageUtils.getAppCurrentLanguage()
        val missionProgress = UserRepository().getReviewStats(missionKey)
        // Returns the points left in today's sessions when a plan exists for today, optionally
        // starting an SRS sync first; otherwise returns 0.
        if (missionProgress.second > 0) {
            if (sync) {
                val context: Context = MainApplication.getContext()
                syncSrs(context, courseId)
            }
            return missionProgress.first
        }
        return 0
    }

    // Weak items first, then young items, then mature items.
    private fun selectReviewKpids(time: Long, source: List<ReviewModel>): List<String> {
        val kpids: MutableList<String> = ArrayList<String>()
        // Weak items have mastery at or below 0.3 at the given time and are ordered weakest first.
        val list1 = source.filter { model: ReviewModel -> model.getMastery(time) <= 0.3f }
            .sortedWith(compareBy<ReviewModel> { it.getMastery(time) })

        // Young items are the rest with Round up to 3. They are ordered by Round, and within a
        // Round by priority, highest first.
        val list2 = source.minus(list1.toSet()).filter { it.Round <= 3 }
            .sortedWith(
                compareBy<ReviewModel> { it.Round }
                    .thenByDescending { it.getPriority(time) }
            )

        // Mature items have Round above 3 and are ordered by mastery, lowest first. Together the
        // three groups cover each source model exactly once.
        val list3 = source.minus(list1.toSet()).filter { it.Round > 3 }
            .sortedWith(compareBy<ReviewModel> { it.getMastery(time) })
        kpids.addAll(list1.map { obj: ReviewModel -> obj.Uid })
        kpids.addAll(list2.map { obj: ReviewModel -> obj.Uid })
        kpids.addAll(list3.map { obj: ReviewModel -> obj.Uid })

        return kpids
    }
}
