/*
 * Builds and caches the learning path of one course (sections of topics, each topic holding stages
 * and lessons) for the current app language, and works out a progress state for every item from
 * stored progress and scores. Every read goes through getState: it returns the cached CourseState
 * when that state matches the course and language, and otherwise calls loadCourse. loadCourse runs
 * three steps in turn: loadCourseDraft parses sections and inserts extra stages,
 * computeSideEffects walks the topics in order and sets their states, and commitCourse publishes a
 * frozen snapshot. A request counter that only ever increases is checked before each
 * compare-and-set, so a later load or a reset makes an earlier one discard its result. Database
 * writes and events collected during the walk are applied only after a snapshot has actually been
 * published.
 */
package com.teltatro.data

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.view.ContextThemeWrapper
import app.course2.Hc3Unit
import app.course2.LessonItem
import app.course2.Section
import app.course2.Stage
import app.db.entity.ChatScore
import app.db.entity.LegendaryProgress
import app.db.entity.SpeakingScore
import app.prefs.AppSettings
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.CourseDataDBManagerTypeHSK
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.event.CourseEvent
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.CourseChangeKpStatsRepository
import com.teltatro.utils.common.ThemeResources
import coursepath.CoursePathModel
import cynevio.LessonProgressStore
import org.greenrobot.eventbus.EventBus
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements LessonProgressStore on top of one snapshot held in stateRef. Most overrides take a
 * context and courseId and go through getState, so calling any of them with another course, or
 * after the app language changes, runs a full synchronous reload on the calling thread.
 */
class CourseStructureManagerTypeHSK : LessonProgressStore {
    /**
     * Holds the published snapshot. It is replaced only by compareAndSet, in reset and in
     * commitCourse.
     */
    private val stateRef = AtomicReference(CourseState.createEmpty())
    /**
     * Ticket counter, separate from CourseState.version. Every load, clearLesson, deleteLesson and
     * reset increments it, and a commit proceeds only while the counter still equals the ticket it
     * drew. Example: request A draws 5 and request B draws 6; when A reaches commitCourse the
     * counter reads 6, so A's loop never runs and A publishes nothing.
     */
    private val versionCounter = AtomicLong(0)

    /**
     * Returns the section map keyed by section id, as wrapped unmodifiable in commitCourse,
     * loading the course first if it is not cached.
     */
    override fun loadLesson(context: Context, courseId: String): Any {
        return getState(context, courseId).sections
    }

    override fun saveLesson(context: Context, courseId: String, force: Boolean) {
        // 忽略当前操作
    }

    /**
     * Position follows the insertion order of the topics map, which is section order and then unit
     * order from loadCourseDraft. An index out of range yields null.
     */
    override fun getLessonAt(context: Context, courseId: String, index: Int): Topic? {
        val state = getState(context, courseId)
        return state.topics.values.elementAtOrNull(index)
    }

    /**
     * Returns a new CoursePathModel for the selected section rather than the cached one, so
     * setting currentLastestUnlockedStageId does not change the snapshot.
     */
    override fun loadProgress(context: Context, courseId: String): Any {
        val state = getState(context, courseId)
        val sectionId = resolveCurrentSectionId(state)
        // With no sections, resolveCurrentSectionId yields an id that is not in the map, and an
        // empty model is returned.
        val section = state.sections[sectionId] ?: return CoursePathModel()

        // Only the section wrapper is new: section.topics is passed as it is, so the returned
        // model shares Topic objects with the published snapshot.
        return cloneSection(section, section.topics).apply {
            currentLastestUnlockedStageId = state.latestUnlockedStageId
        }
    }

    override fun getUnitIndexes(context: Context, courseId: String): List<Int> {
        return mutableListOf()
    }

    /**
     * An empty id clears the cache. Otherwise the course is always reloaded from the database and
     * its progress recomputed under a new ticket, even when it is already cached.
     */
    override fun deleteLesson(context: Context, courseId: String) {
        if (TextUtils.isEmpty(courseId)) {
            reset()
            return
        }
        val requestVersion = versionCounter.incrementAndGet()
        loadCourse(context, courseId, requestVersion)
    }

    /**
     * Keyed by unit id, because loadCourseDraft stores each topic under unit.id.
     */
    override fun findItem(context: Context, courseId: String, topicId: String): Topic? {
        return getState(context, courseId).topics[topicId]
    }

    override fun listItems(context: Context, courseId: String): List<Topic> {
        return getState(context, courseId).topics.values.toMutableList()
    }

    /**
     * Gives the zero-based position in load order. For an unknown topicId, target is null and
     * indexOf returns -1.
     */
    override fun countItems(context: Context, courseId: String, topicId: String): Int {
        val state = getState(context, courseId)
        val target = state.topics[topicId]
        return state.topics.values.indexOf(target)
    }

    /**
     * 课程已加载时复用当前结构的副本，只重新计算进度；否则完整加载课程。
     */
    override fun clearLesson(context: Context, courseId: String) {
        if (TextUtils.isEmpty(courseId)) {
            reset()
            return
        }
        // The ticket is drawn before stateRef is read, so any reset or load that starts after this
        // point makes this call drop its result.
        val requestVersion = versionCounter.incrementAndGet()
        val language = LanguageUtils.getAppCurrentLanguage()
        val currentState = stateRef.get()

        // 当前 state 未初始化或属于其他课程/语言 → 走完整 loadCourse
        if (!currentState.isCurrent(courseId, language)) {
            loadCourse(context, courseId, requestVersion)
            return
        }

        // Deep-copies topics, stages and the lessons that get rewritten, so the progress pass can
        // change states without touching objects that readers of the current snapshot hold.
        val draft = cloneDraft(currentState)
        // Cloning a large course takes time; if a newer request has taken the ticket meanwhile,
        // stop before the database reads.
        if (versionCounter.get() != requestVersion) return

        // currentState becomes the expected value of the first compareAndSet. If stateRef changes
        // in the meantime, commitCourse re-reads it and retries while this ticket is still
        // current.
        val sideEffects = computeSideEffects(context, courseId, language, draft)
        commitCourse(currentState, courseId, language, draft, sideEffects, requestVersion)
    }

    /**
     * 重置：把 stateRef 替换成一份新的空 state，并自增 version，
     * 防止正在进行的异步重建把旧状态写回去。
     */
    override fun reset() {
        // The ticket is bumped first, so any commitCourse loop still running exits without
        // publishing.
        versionCounter.incrementAndGet()
        var current: CourseState
        // Retry until the swap succeeds. The new empty state's version is one past whatever was
        // stored at swap time, so CourseState.version keeps rising across resets, e.g. 7 becomes
        // 8.
        do {
            current = stateRef.get()
        } while (!stateRef.compareAndSet(current, CourseState.createEmpty(current.version + 1)))
    }

    /**
     * Everything runs on the calling thread before it returns: transaction reads, JSON parsing,
     * the progress pass, the learned-concept transaction and, on success, the database writes and
     * events in applySideEffects. The lessonIndex parameter carries the course id.
     */
    private fun loadCourse(context: Context, lessonIndex: String, requestVersion: Long): CourseState {
        // Read before the slow work so it serves as the expected value of the first compareAndSet.
        // If another commit lands in between, commitCourse retries against that newer state.
        val currentState = stateRef.get()
        val language = LanguageUtils.getAppCurrentLanguage()
        val draft = loadCourseDraft(context, lessonIndex, language)
        val sideEffects = computeSideEffects(context, lessonIndex, language, draft)

        return commitCourse(currentState, lessonIndex, language, draft, sideEffects, requestVersion)
    }

    /**
     * CAS 提交：用 compareAndSet 原子替换 state。
     * 校验 requestVersion 保证不被"更慢的旧请求"回写新数据。
     */
    private fun commitCourse(
        currentState: CourseState,
        lessonIndex: String,
        language: String,
        draft: CourseDraft,
        sideEffects: ProgressSideEffects,
        requestVersion: Long
    ): CourseState {
        var expected = currentState
        // The maps are copied and wrapped once, outside the retry loop, so every attempt publishes
        // the same frozen content. Later changes to the draft maps do not reach the snapshot.
        val frozenSections = Collections.unmodifiableMap(LinkedHashMap(draft.sections))
        val frozenTopics = Collections.unmodifiableMap(LinkedHashMap(draft.topics))
        // The version is one past the state being replaced, and initialized = true is what makes
        // isCurrent match this course and language from now on.
        var next = CourseState(
            version = expected.version + 1,
            courseId = lessonIndex,
            language = language,
            sections = frozenSections,
            topics = frozenTopics,
            latestUnlockedStageId = sideEffects.latestUnlockedStageId,
            initialized = true,
        )
        // 版本被更晚的加载推进后不再提交本次结果
        while (versionCounter.get() == requestVersion) {
            // Side effects run only for the attempt that actually published. A discarded result
            // writes nothing to the user database and posts no events.
            if (stateRef.compareAndSet(expected, next)) {
                applySideEffects(next, draft.sectionIds, sideEffects)
                return next
            }
            // Another writer swapped first: rebuild the candidate with a version one past the
            // state now stored, keeping the same content and unlocked stage.
            expected = stateRef.get()
            next = CourseState(
                version = expected.version + 1,
                courseId = lessonIndex,
                language = language,
                sections = frozenSections,
                topics = frozenTopics,
                latestUnlockedStageId = sideEffects.latestUnlockedStageId,
                initialized = true,
            )
        }
        // Ticket superseded. Return the published state if it is for the same course and language;
        // otherwise return the unpublished candidate so the caller still gets data for its
        // request, although that data is not cached.
        val latest = stateRef.get()
        return if (latest.isCurrent(lessonIndex, language)) latest else next
    }

    private fun resolveCurrentSectionId(state: CourseState): String {
        // Uses the globally selected section when this course has it. Otherwise it takes the first
        // section in load order and writes that choice back through CourseUtils.selectSection. If
        // there are no sections it returns an empty id and nothing is selected.
        val current = CourseUtils.getCurrentSectionId()
        if (state.sections.containsKey(current)) return current
        val fallback = state.sections.keys.firstOrNull()
        fallback?.let { CourseUtils.selectSection(it, false) }
        return fallback ?: ""
    }

    /**
     * Called right after a successful compareAndSet. Each guarded step re-reads stateRef, because
     * another commit may already have replaced the state that was just published.
     */
    private fun applySideEffects(state: CourseState, sectionIds: List<String>?, sideEffects: ProgressSideEffects) {
        // 仅当 sectionIds 与最新 state 完全匹配时，才保存章节 ID 列表，
        // 避免较早完成的旧提交覆盖较新的章节列表。
        sectionIds?.let { ids ->
            val latest = stateRef.get()
            if (latest.courseId == state.courseId &&
                latest.language == state.language &&
                latest.sections.keys == ids.toSet()
            ) {
                CourseChangeKpStatsRepository.setSectionIds(state.language, ids)
            }
        }

        // Pie stages with no skillPieProgress entry whose bound stage has positive progress. Each
        // one is stored through saveLisCount with a count of 1.
        if (sideEffects.skillPieStageIds.isNotEmpty()) {
            val userRepository = UserRepository()
            sideEffects.skillPieStageIds.forEach { stageId ->
                userRepository.saveLisCount(stageId, 1)
            }
        }

        // The stage id is posted to currentSelectChanged only while the latest state still carries
        // the same unlocked id, so a commit that has been overtaken cannot move the selection.
        sideEffects.latestUnlockedStageId?.let { stageId ->
            val latest = stateRef.get()
            if (latest.courseId == state.courseId &&
                latest.language == state.language &&
                latest.latestUnlockedStageId == stageId
            ) {
                CourseUtils.currentSelectChanged.postValue(stageId)
            }
        }

        // tt stages that reached state 4 only through the whole-topic sweep in computeSideEffects
        // are inserted into legendaryDao, the same DAO that fills pianwuSet in the next progress
        // pass.
        if (sideEffects.legendaryStageIds.isNotEmpty()) {
            val progressDao = UserDB.getInstance().legendaryDao
            sideEffects.legendaryStageIds.forEach { stageId ->
                progressDao.insertReplace(LegendaryProgress(stageId))
            }
            // One event per commit that recorded any such stage, not one per stage.
            val event = CourseEvent("newhsk")
            event.isLoaded = true
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Builds the sections and the topics index from the same cloned Topic objects, so a topic
     * changed through draft.topics is the one listed in its section. Both keep the source's
     * section order.
     */
    private fun cloneDraft(source: CourseState): CourseDraft {
        val newDraft = CourseDraft()

        source.sections.forEach { (key, section) ->
            val clonedTopics = section.topics.map { topic ->
                cloneTopic(topic).also { newDraft.topics[it.id] = it }
            }
            newDraft.sections[key] = cloneSection(section, clonedTopics)
        }

        return newDraft
    }

    /**
     * Copies field by field. The topics list is supplied by the caller: loadProgress passes shared
     * topics and cloneDraft passes clones. A field added to CoursePathModel that is not copied
     * here is lost on every clearLesson.
     */
    private fun cloneSection(source: CoursePathModel, clonedTopics: List<Topic>): CoursePathModel {
        return CoursePathModel().also { next ->
            next.structureIdentity = source.structureIdentity
            next.topics = clonedTopics
            next.hasNext = source.hasNext
            next.hasLast = source.hasLast
            next.nextDes = source.nextDes
            next.lastDes = source.lastDes
            next.nextSectionId = source.nextSectionId
            next.lastSectionId = source.lastSectionId
            next.id = source.id
            next.title = source.title
            next.subTitle = source.subTitle
            next.level = source.level
            next.summary = source.summary
        }
    }

    private fun cloneStage(source: Stage): Stage {
        return Stage().also { next ->
            next.type = source.type
            // Lessons are deep-copied only for lesson-based types and "hz", the stages whose
            // lessonState or orderInThisLessonType the progress pass rewrites. Other stages share
            // their lesson list with the source.
            next.lessons = if (Stage.checkProgressViaLessons(source.type) || source.type == "hz") {
                source.lessons.map(::cloneLesson)
            } else {
                source.lessons
            }
            next.id = source.id
            next.state = source.state
            next.title = source.title
            next.subtitle = source.subtitle
            next.pieBindId = source.pieBindId
            next.pathSkill = source.pathSkill
            next.hasLearnedLesson = source.hasLearnedLesson
            next.score = source.score
            next.chatScore = source.chatScore
            next.premium = source.premium
            next.beta = source.beta
        }
    }

    /**
     * The info object is shared by reference. lessonState and orderInThisLessonType, the fields
     * the progress pass writes, become independent in the copy.
     */
    private fun cloneLesson(source: LessonItem): LessonItem {
        return LessonItem().also { next ->
            next.id = source.id
            next.v = source.v
            next.info = source.info
            next.orderInThisLessonType = source.orderInThisLessonType
            next.lessonState = source.lessonState
        }
    }

    private fun cloneTopic(source: Topic): Topic {
        return Topic().also { next ->
            next.topicType = source.topicType
            next.id = source.id
            // Stages are deep-copied, so per-stage state, score and hasLearnedLesson can be
            // recomputed on the copy.
            next.stages = source.stages.map(::cloneStage)
            next.title = source.title
            next.subTitle = source.subTitle
            next.description = source.description
            next.icon = source.icon
            next.color = source.color
            next.isNewLine = source.isNewLine
            next.angle = source.angle
            // These lists are shallow copies of the same elements, and they stay at Topic's
            // default when the source list is null.
            source.lessons?.let { lessons -> next.lessons = ArrayList(lessons) }
            source.readingInfos?.let { infos -> next.readingInfos = ArrayList(infos) }
            next.topicState = source.topicState
            next.tn = source.tn
            next.showCharLessonIntro = source.showCharLessonIntro
            next.unitType = source.unitType
            next.canJump = source.canJump
            next.isPro = source.isPro
            next.isPreUnitPro = source.isPreUnitPro
            next.isHC3Topic = source.isHC3Topic
            next.preUnitId = source.preUnitId
            next.nextUnitId = source.nextUnitId
            next.indexInUnit = source.indexInUnit
            next.hc3BgVersion = source.hc3BgVersion
            next.hc3RivVersion = source.hc3RivVersion
            next.hasLearnedKps = source.hasLearnedKps
        }
    }

    /**
     * Entry point for every read override. An empty id resets the cache and returns the empty
     * state, whose empty maps give callers empty results.
     */
    private fun getState(context: Context, lessonIndex: String): CourseState {
        if (TextUtils.isEmpty(lessonIndex)) {
            reset()
            return stateRef.get()
        }

        val language = LanguageUtils.getAppCurrentLanguage()
        val current = stateRef.get()
        if (current.isCurrent(lessonIndex, language)) {
            return current
        }

        // Cache miss for another course or language: a synchronous reload under a freshly drawn
        // ticket.
        return loadCourse(context, lessonIndex, versionCounter.incrementAndGet())
    }

    /**
     * Changes the draft's Stage, LessonItem and Topic objects in place while walking topics in
     * load order. It returns the writes that must wait until the draft is published, and it also
     * runs the learned-concept transaction and Hc3Unit path setup.
     */
    private fun computeSideEffects(
        context: Context,
        lesson: String,
        language: String,
        draft: CourseDraft,
    ): ProgressSideEffects {
        val pianwuDao = UserDB.getInstance().legendaryDao
        val readingQuizDao = UserDB.getInstance().smartReviewDao
        // Maps lesson, stage and bind ids to numeric status values. A missing id counts as 0
        // everywhere below, so an absent record and a zero record are treated alike.
        val progress = com.teltatro.data.business.LessonProgressStore(MainApplication.getContext()).getCourseProgress(lesson)
        // A later row with the same stageId replaces an earlier one in these associate maps.
        val speakingScoreMap = UserDB.getInstance().speakingScoreDao.getAll().associate { it.stageId to it.score }
        val chatScoreMap = UserDB.getInstance().chatScoreDao.allScore.associate { it.stageId to it.score }
        // Only key presence is used, as a set of stage ids.
        val pianwuSet = pianwuDao.getAllProgress().associateWith { 1 }
        val smartReviewMap = readingQuizDao.getAllSmartReviewProgress().associateBy { it.stageId }
        // Keyed by pie stage id. The pie branch maps the values 0, 1 and 2 to stage states.
        val skillPieMap = UserRepository().skillPieProgress

        val sideEffects = ProgressSideEffects()
        val stageIds = mutableListOf<String>()
        var isFirstTopic = true
        // stageBefore carries across stages and across topics: it seeds state 1 or 0 for the next
        // stage and the next topic's topicState. Example: if topic A's last stage has no progress,
        // stageBefore is false, so topic B starts at topicState 0 and its first stage at state 0.
        var stageBefore = true
        // isLastPro and preTopicNoProgress describe the previous topic and feed canJump below.
        var isLastPro = false
        var preTopicNoProgress = false
        // hz 课程在整门课内的连续序号
        var lessonOrder = 0
        // Maps a concept key to the topics with learned lessons under it. It is filled per topic
        // and resolved in a single transaction after the loop.
        val conceptLesson = mutableMapOf<String, MutableList<Topic>>()

        for (topic in draft.topics.values) {
            // stageIds holds only this topic's learned lesson ids from lesson-based stages, so it
            // is cleared for each topic.
            stageIds.clear()

            topic.topicState = if (stageBefore) 1 else 0

            // topicHasNoProgress blocks topicState 2 and countAsFinished, localIntroUnfinished
            // blocks only topicState 2, partiallyDone blocks the whole-topic sweep, and
            // hasAnyLearned lifts topicState 0 to 1.
            var topicHasNoProgress = false
            var localIntroUnfinished = false
            var partiallyDone = false
            var hasAnyLearned = false

            for (stage in topic.stages) {
                // Default before the type rules. A branch that does not assign state keeps it,
                // e.g. a speak stage with no score stays at 1 when the previous stage left the way
                // open.
                stage.state = if (stageBefore) 1 else 0

                // Lesson-based stages: a lesson with positive progress counts as unlocked and gets
                // lessonState 1, and any other lesson gets 0.
                if (Stage.checkProgressViaLessons(stage.type)) {
                    var unlockedCount = 0
                    var allFinished = true
                    for (lessonItem in stage.lessons) {
                        val progressValue = progress[lessonItem.id] ?: 0
                        if (progressValue <= 0) {
                            lessonItem.lessonState = 0
                            allFinished = false
                        } else {
                            unlockedCount++
                            stageIds.add(lessonItem.id)
                            lessonItem.lessonState = 1
                        }
                    }

                    // All lessons have positive progress, which also holds for a stage with no
                    // lessons. The state becomes 4 if the stage is in pianwuSet, otherwise 2 with
                    // the topic marked partial.
                    if (allFinished) {
                        if (pianwuSet[stage.id] != null) {
                            stage.state = 4
                            stageBefore = true
                        } else {
                            stage.state = 2
                            stageBefore = true
                            partiallyDone = true
                        }
                    } else {
                        // Some but not all lessons: state 1, which can make this stage
                        // latestUnlockedStageId. No lessons at all: the default from above stays.
                        // Either way the next stage is closed.
                        if (unlockedCount > 0) {
                            stage.state = 1
                        }
                        stageBefore = false
                        topicHasNoProgress = true
                        partiallyDone = true
                    }
                    // Number of lessons with positive progress, e.g. 3 of 5 gives 3.
                    stage.hasLearnedLesson = unlockedCount
                    if (unlockedCount > 0) {
                        hasAnyLearned = true
                    }
                } else {
                    stage.hasLearnedLesson = 0
                    when (stage.type) {
                        "local_intro" -> {
                            val progressValue = progress[stage.id] ?: 0
                            if (progressValue > 0) {
                                stage.state = 2
                                stageBefore = true
                                hasAnyLearned = true
                            } else {
                                stageBefore = false
                                topicHasNoProgress = true
                                partiallyDone = true
                            }
                        }
                        "hz" -> {
                            // Negative progress on the stage id itself sets noProgress, which
                            // counts as learned and later gives state 5 instead of closing the
                            // next stage.
                            val noProgress = (progress[stage.id] ?: 0) < 0
                            var lessonCount = 0
                            var lessonAllDone = true
                            for (lesson in stage.lessons) {
                                // Numbering runs across every hz stage of the course, e.g. hz
                                // stages with 3 and 2 lessons get 0, 1, 2 and then 3, 4.
                                lesson.orderInThisLessonType = lessonOrder++
                                val lessonProgress = progress[lesson.id] ?: 0
                                if (lessonProgress <= 0) {
                                    lesson.lessonState = 0
                                    lessonAllDone = false
                                } else {
                                    lesson.lessonState = 1
                                    lessonCount++
                                }
                            }
                            stage.hasLearnedLesson = lessonCount
                            if (noProgress || lessonCount > 0) hasAnyLearned = true
                            // All lessons done, including an hz stage with no lessons, gives 4 and
                            // leaves stageBefore as it was. Otherwise the stage is partial, and it
                            // either gets 5 or closes the next stage.
                            if (lessonAllDone) {
                                stage.state = 4
                            } else {
                                if (noProgress) {
                                    stage.state = 5
                                } else {
                                    stageBefore = false
                                    topicHasNoProgress = true
                                }
                                partiallyDone = true
                            }
                        }
                        "hanzi_intro" -> {
                            val progressValue = progress[stage.id] ?: 0
                            // A positive value gives 2 and a negative one gives 5. Zero keeps the
                            // default and closes the next stage but sets localIntroUnfinished, so
                            // the topic can still count as finished.
                            if (progressValue != 0) {
                                hasAnyLearned = true
                            }
                            if (progressValue > 0) {
                                stage.state = 2
                            } else if (progressValue < 0) {
                                stage.state = 5
                            } else {
                                stageBefore = false
                                localIntroUnfinished = true
                                partiallyDone = true
                            }
                        }
                        "pie" -> {
                            val pathSkillState = skillPieMap[stage.id]
                            val statusValue = progress[stage.pieBindId] ?: 0
                            // A skillPieProgress entry takes precedence, and a value other than 0,
                            // 1 or 2 leaves the default state. Without an entry, the progress of
                            // the bound stage decides. Pie stages never change stageBefore or the
                            // topic flags.
                            if (pathSkillState != null) {
                                when (pathSkillState) {
                                    0 -> stage.state = 0
                                    1 -> stage.state = 2
                                    2 -> stage.state = 4
                                }
                            } else {
                                if (statusValue > 0) {
                                    stage.state = 2
                                    sideEffects.skillPieStageIds.add(stage.id)
                                } else {
                                    stage.state = 0
                                }
                            }
                        }
                        "immerse_intro", "story_intro" -> {
                            // Same rule as local_intro for the state, but an unfinished intro sets
                            // localIntroUnfinished instead of topicHasNoProgress.
                            val progressValue = progress[stage.id] ?: 0
                            if (progressValue > 0) {
                                stage.state = 2
                                hasAnyLearned = true
                            } else {
                                stageBefore = false
                                localIntroUnfinished = true
                                partiallyDone = true
                            }
                        }
                        "speak" -> {
                            val speakingScore = speakingScoreMap[stage.id]
                            stage.score = speakingScore
                            speakingScore?.let { hasAnyLearned = true }
                            // A perfect score gives 4. Any other score gives 5 if negative, else
                            // 2, and keeps the next stage open. No score closes it. Example: a
                            // non-perfect 0.6f gives state 2.
                            if (speakingScore != null && SpeakingScore.isPerfect(speakingScore)) {
                                stage.state = 4
                                stageBefore = true
                            } else {
                                speakingScore?.let {
                                    stage.state = if (it < 0f) 5 else 2
                                    stageBefore = true
                                } ?: run {
                                    stageBefore = false
                                    topicHasNoProgress = true
                                }
                                partiallyDone = true
                            }
                        }
                        "chat" -> {
                            val chatScore = chatScoreMap[stage.id]
                            stage.chatScore = chatScore
                            chatScore?.let { hasAnyLearned = true }
                            // Same as speak, except that a non-perfect score leaves stageBefore
                            // unchanged instead of setting it to true.
                            if (chatScore != null && ChatScore.isPerfect(chatScore)) {
                                stage.state = 4
                                stageBefore = true
                            } else {
                                chatScore?.let {
                                    stage.state = if (it < 0) 5 else 2
                                } ?: run {
                                    stageBefore = false
                                    topicHasNoProgress = true
                                }
                                partiallyDone = true
                            }
                        }
                        "s4" -> {
                            val progressValue = progress[stage.id] ?: 0
                            // Positive progress gives 4 when the stage is in pianwuSet, else 2
                            // with the topic partial. Zero or less keeps the default and closes
                            // the next stage.
                            if (progressValue <= 0) {
                                stageBefore = false
                                topicHasNoProgress = true
                                partiallyDone = true
                            } else {
                                if (pianwuSet[stage.id] != null) {
                                    stage.state = 4
                                } else {
                                    stage.state = 2
                                    partiallyDone = true
                                }
                                stageBefore = true
                                hasAnyLearned = true
                            }
                        }
                        "sr" -> {
                            var srRequired = false
                            // Finished when current >= total. A record with total 0 counts as both
                            // finished and learned. Example: current 3 of total 5 is unfinished
                            // and closes the next stage.
                            smartReviewMap[stage.id]?.let { record ->
                                srRequired = record.current >= record.total
                                if (record.current > 0 || record.total == 0) {
                                    hasAnyLearned = true
                                }
                            }
                            if (srRequired) {
                                stage.state = 4
                                stageBefore = true
                            } else {
                                stageBefore = false
                                topicHasNoProgress = true
                                partiallyDone = true
                            }
                        }
                        "tt" -> {
                            val progressValue = progress[stage.id] ?: 0
                            val noProgress = progressValue < 0
                            // The eids of the first lesson's info are the ids that must have
                            // progress above 1. allFinished needs at least one of them and all of
                            // them. Example: eids a, b, c with progress 2, 3, 1 gives 2 completed,
                            // hasLearnedLesson 2, not finished.
                            val summaryId = stage.lessons.firstOrNull()?.info?.eids.orEmpty()
                            val completedIds = mutableSetOf<String>()
                            for (id in summaryId) {
                                progress[id]?.takeIf { it > 1 }?.let { completedIds.add(id) }
                            }
                            val allFinished = completedIds.isNotEmpty() && completedIds.size == summaryId.size
                            val pianwuExists = pianwuSet[stage.id] != null
                            if (noProgress || completedIds.isNotEmpty() || pianwuExists) {
                                hasAnyLearned = true
                            }
                            stage.hasLearnedLesson = completedIds.size
                            // Precedence: pianwuSet gives 4; then negative stage progress gives 2
                            // when all are finished, else 5; then all finished gives 2; otherwise
                            // the next stage is closed.
                            if (pianwuExists) {
                                stage.state = 4
                            } else if (noProgress) {
                                if (allFinished) {
                                    stage.state = 2
                                } else {
                                    stage.state = 5
                                    partiallyDone = true
                                }
                            } else if (allFinished) {
                                stage.state = 2
                            } else {
                                stageBefore = false
                                topicHasNoProgress = true
                                partiallyDone = true
                            }
                        }
                        "story" -> {
                            // Only the first lesson's progress counts. A value of 1 gives state 2
                            // but still closes the next stage, and 2 or more gives 4 with the way
                            // open.
                            val lessonId = stage.lessons.firstOrNull()?.id ?: ""
                            val statusValue = progress[lessonId] ?: 0
                            if (statusValue >= 1) {
                                hasAnyLearned = true
                            }
                            if (statusValue < 2) {
                                if (statusValue == 1) {
                                    stage.state = 2
                                }
                                stageBefore = false
                                topicHasNoProgress = true
                                partiallyDone = true
                            } else {
                                stage.state = 4
                                stageBefore = true
                            }
                        }
                    }
                }

                // Later stages overwrite earlier ones, so the last stage at state 1 in course
                // order wins. It is recorded before the whole-topic sweep below, which can still
                // change that stage to 4.
                if (stage.state == 1) {
                    sideEffects.latestUnlockedStageId = stage.id
                }
            }

            // countAsFinished ignores localIntroUnfinished, so an unfinished intro alone does not
            // stop a topic from counting as finished.
            topic.countAsFinished = !topicHasNoProgress
            if (!topicHasNoProgress && !localIntroUnfinished) {
                topic.topicState = 2
            }
            // No stage was marked partial: every stage of the topic is forced to 4 and the topic
            // to 4. A tt stage that was not already 4 is queued for legendaryDao.
            if (!partiallyDone) {
                for (stage in topic.stages) {
                    if (mutableListOf("local_intro", "pie").contains(stage.type) &&
                        stage.state != 4
                    ) {
                        stage.state = 4
                    }
                    if (stage.type == "tt" && stage.state != 4) {
                        sideEffects.legendaryStageIds.add(stage.id)
                    }
                    stage.state = 4
                }
                topic.topicState = 4
            }
            // topicState 0 here means the previous stage closed the way; any learning in the topic
            // lifts it to 1.
            if (topic.topicState == 0 && hasAnyLearned) {
                topic.topicState = 1
            }
            // Example: if the previous topic has unitType 1 and topicState 1, canJump is false; if
            // that previous topic had topicState 0, canJump can be true.
            topic.canJump = !isFirstTopic &&
                topic.unitType == 0 &&
                (!isLastPro || preTopicNoProgress) &&
                topic.topicState == 0

            // Only topics past state 0 and not yet marked contribute. stripLessonVariant turns
            // lesson ids into concept keys, so one key can list several topics.
            if (topic.unitType == 0 &&
                !topic.hasLearnedKps &&
                topic.topicState != 0
            ) {
                for (stageId in stageIds) {
                    val conceptKey = CourseUtils.stripLessonVariant(stageId)
                    conceptLesson.getOrPut(conceptKey) { mutableListOf() }.add(topic)
                }
            }

            isLastPro = topic.unitType == 1
            preTopicNoProgress = topic.topicState == 0
            isFirstTopic = false
        }

        // The DAO lookups for all collected keys run together in a single CourseDB transaction.
        if (conceptLesson.isNotEmpty()) {
            val db = CourseDB.getInstance()
            db.runInTransaction {
                markLearnedKps(conceptLesson, db, language, lesson)
            }
        }
        // Runs after every state above is final. Each section's topic list gets path information
        // using a context themed with the app's current style.
        val wrapper = ContextThemeWrapper(context, ThemeResources.getThemeStyle())
        for (section in draft.sections.values) {
            Hc3Unit.initUnitPathInfo(wrapper, section.topics)
        }
        return sideEffects
    }

    /**
     * Builds new objects from database rows. takeInstance may supply already parsed sections and
     * skill rows for this language and course, and those are used in place of parsing.
     */
    private fun loadCourseDraft(context: Context, lesson: String, language: String): CourseDraft {
        val draft = CourseDraft()
        val manager = CourseDataDBManagerTypeHSK(context)
        val db = CourseDB.getInstance()
        val preload = HskCoursePreload.takeInstance(language, lesson)

        // The course JSON, skill rows and pie parent ids are read in one transaction, so all three
        // come from the same database view.
        val (courseJson, skillRows, skillPies) = db.runInTransaction(Callable {
            Triple(
                manager.getCourseInfo(language, lesson, "sections"),
                db.pwsDao().getJsonsByLangAndCid(language, lesson),
                db.pianwuDao().findSelfAndParentIds(language, lesson, 0),
            )
        })

        // If there is no course JSON, the draft stays empty with sectionIds null. The commit then
        // publishes an initialized state with no sections, and applySideEffects skips
        // setSectionIds.
        courseJson?.let {
            val sections: List<Section> = preload?.getCachedSections(it)
                ?: JsonUtils.fromJsonList(it, Section::class.java)
            draft.sectionIds = sections.map { section -> section.id }

            val pathSkills = preload?.getCachedRows(skillRows)
                ?: HskCoursePreload.buildRowMap(skillRows)
            // Maps a unit id to its parent path-skill id. Units without an entry get no pie stage.
            val pieParents = skillPies.associate { it.selfId to it.parentId }

            val chineseDisplayDefault = AppSettings.getInstance().chineseDisplay == 0

            // First pass over the whole course: find the first and last hz stage and the first
            // speak stage, so that the second pass can insert intros after them.
            var firstHzId: String? = null
            var lastHzId: String? = null
            var firstSpeakId: String? = null
            sections.forEach { section ->
                for (unit in section.units) {
                    for (st in unit.stages) {
                        if (st.type == "hz") {
                            lastHzId = st.id
                            if (firstHzId == null) {
                                firstHzId = st.id
                            }
                        }
                        if (st.type == "speak" && firstSpeakId == null) {
                            firstSpeakId = st.id
                        }
                    }
                }
            }

            // firstHzId and lastHzId are null together, so a course with no hz stage sets both
            // flags. The story intro then goes into the first unitType 1 unit and the hanzi intro
            // into the second.
            val needInsertStoryIntro = firstHzId == null
            val needInsertHanziIntro = lastHzId == null
            // Counted across all sections, not reset per section.
            var unitTypeOneCount = 0

            sections.forEachIndexed { sectionIndex, section ->
                val topicList = ArrayList<Topic>()
                for (index in section.units.indices) {
                    val nextIndex = index + 1
                    val unit = section.units[index]
                    if (unit.type == 1) {
                        unitTypeOneCount++
                    }
                    val pathSkillId = pieParents[unit.id]
                    // The pie is appended at the end of a type 0 unit and bound to the unit's last
                    // stage before the append: stages a, b become a, b, pie bound to b.
                    if (unit.type == 0 && pathSkillId != null) {
                        val stages = unit.stages
                        val skillPie = Stage()
                        skillPie.id = unit.id
                        skillPie.pieBindId = unit.stages.lastOrNull()?.id ?: ""
                        skillPie.state = 0
                        skillPie.type = "pie"
                        skillPie.pathSkill = pathSkills[pathSkillId]
                        skillPie.title = skillPie.pathSkill?.name ?: ""
                        unit.stages = stages + skillPie
                    }

                    // Only the very first unit of the course can get a local intro at the front,
                    // and only when it is type 0 and CourseUtils.isLanguageSupported() holds.
                    if (sectionIndex == 0 && index == 0 && unit.type == 0 && CourseUtils.isLanguageSupported()) {
                        val sp = Stage()
                        sp.id = "U0-s0"
                        sp.state = 0
                        sp.type = "local_intro"
                        sp.title = context.getString(R.string.topic_hint_title)
                        unit.stages = listOf(sp) + unit.stages
                    }

                    val stageList = unit.stages.toMutableList()
                    // indexOfFirst returns -1 in every unit that does not contain the first speak
                    // stage, so the immerse intro is inserted once, right after it.
                    if (firstSpeakId != null) {
                        val k = stageList.indexOfFirst { it.id == firstSpeakId }
                        if (k >= 0) {
                            val spLast = Stage()
                            spLast.id = "UG-immerse-intro"
                            spLast.state = 0
                            spLast.type = "immerse_intro"
                            spLast.title = context.getString(R.string.topic_hint_title)
                            stageList.add(k + 1, spLast)
                        }
                    }

                    firstHzId?.let {
                        val k = stageList.indexOfFirst { st -> st.id == firstHzId }
                        if (k >= 0) {
                            val spLast = Stage()
                            spLast.id = "UG-story-intro"
                            spLast.state = 0
                            spLast.type = "story_intro"
                            spLast.title = context.getString(R.string.topic_hint_title)
                            stageList.add(k + 1, spLast)
                        }
                    }
                    // If the course has one hz stage, both intros follow it. This insert runs
                    // second at the same index, so the order becomes hz, hanzi intro, story intro.
                    if (lastHzId != null && CharLessonManager.isSupportedLanguage(LanguageUtils.getAppCurrentLanguage())) {
                        val k = stageList.indexOfFirst { st -> st.id == lastHzId }
                        if (k >= 0) {
                            val spLast = Stage()
                            spLast.id = "UG-hz-intro"
                            spLast.state = 0
                            spLast.type = "hanzi_intro"
                            spLast.title = context.getString(R.string.topic_hint_title)
                            stageList.add(k + 1, spLast)
                        }
                    }
                    unit.stages = stageList

                    // unitTypeOneCount was already incremented for this unit, so this matches the
                    // first unitType 1 unit of the course.
                    if (needInsertStoryIntro && unitTypeOneCount == 1) {
                        if (unit.type == 1) {
                            // Inserted at index 1 when the unit has more than one non-intro stage,
                            // else at index 0.
                            val i = unit.stages.filter { !Stage.isIntroLesson(it.type) }.let { if (it.size > 1) 1 else 0 }
                            val newStages = unit.stages.toMutableList()
                            val stage = Stage()
                            stage.id = "UG-story-intro"
                            stage.state = 0
                            stage.type = "story_intro"
                            stage.title = context.getString(R.string.topic_hint_title)
                            newStages.add(i, stage)
                            unit.stages = newStages
                        }
                    }
                    if (needInsertHanziIntro && unitTypeOneCount == 2) {
                        if (unit.type == 1 && CharLessonManager.isSupportedLanguage(LanguageUtils.getAppCurrentLanguage())) {
                            val newStages = unit.stages.toMutableList()
                            val stage = Stage()
                            stage.id = "UG-hz-intro"
                            stage.state = 0
                            stage.type = "hanzi_intro"
                            stage.title = context.getString(R.string.topic_hint_title)
                            newStages.add(1, stage)
                            unit.stages = newStages
                        }
                    }

                    // The topic is converted after all stage changes, using the unit's position
                    // within its section.
                    val topic = unit.convert2Topic(index, language, chineseDisplayDefault)
                    // Previous and next links stay within the section. The first unit's
                    // isPreUnitPro copies its own isPro.
                    if (index > 0) {
                        val preUnit = section.units[index - 1]
                        topic.preUnitId = preUnit.id
                        topic.isPreUnitPro = preUnit.premium > 0
                    } else {
                        topic.isPreUnitPro = topic.isPro
                    }
                    if (nextIndex < section.units.size) {
                        topic.nextUnitId = section.units[nextIndex].id
                    }
                    topicList.add(topic)
                    draft.topics[unit.id] = topic
                }
                val sectionMeta = CoursePathModel()
                // Neighbor links between sections: the first section has no previous one and the
                // last has no next one.
                sectionMeta.hasNext = sectionIndex < sections.lastIndex
                if (sectionMeta.hasNext) {
                    val nextSection = sections[sectionIndex + 1]
                    sectionMeta.nextDes = nextSection.title
                    sectionMeta.nextSectionId = nextSection.id
                }

                sectionMeta.hasLast = sectionIndex > 0
                if (sectionMeta.hasLast) {
                    val lastSection = sections[sectionIndex - 1]
                    sectionMeta.lastDes = lastSection.title
                    sectionMeta.lastSectionId = lastSection.id
                }
                sectionMeta.applySection(section)
                // A copy of the list is stored, so topicList is not shared with the section.
                sectionMeta.topics = topicList.toList()
                draft.sections[section.id] = sectionMeta
            }
        }

        return draft
    }

    private fun markLearnedKps(
        conceptLesson: Map<String, List<Topic>>,
        db: CourseDB,
        language: String,
        lesson: String
    ) {
        val keys = conceptLesson.keys
        // Keys are queried in chunks of at most 900, e.g. 2000 keys run as 900, 900 and 200.
        keys.chunked(900).forEach { chunk ->
            db.storyDao().getLessonIdsWithQuotes(language, lesson, chunk).forEach {
                // getValue requires every id returned by the DAO to be one of the keys passed in.
                for (topic in conceptLesson.getValue(it)) {
                    topic.hasLearnedKps = true
                }
            }
        }
    }

    /**
     * Working copy filled by loadCourseDraft or cloneDraft and changed by computeSideEffects. Its
     * LinkedHashMaps keep load order, which getLessonAt and countItems rely on.
     */
    private data class CourseDraft(
        val sections: LinkedHashMap<String, CoursePathModel> = linkedMapOf(),
        val topics: LinkedHashMap<String, Topic> = linkedMapOf(),
        var sectionIds: List<String>? = null,
    )

    /**
     * Writes collected during the progress pass and applied only after a successful commit. The
     * sets keep insertion order and drop duplicate ids.
     */
    private data class ProgressSideEffects(
        val skillPieStageIds: MutableSet<String> = linkedSetOf(),
        val legendaryStageIds: MutableSet<String> = linkedSetOf(),
        var latestUnlockedStageId: String? = null,
    )

    /**
     * Published snapshot. A state whose initialized flag is false never matches isCurrent, so the
     * empty placeholder always forces a load.
     */
    private data class CourseState(
        val version: Long,
        val courseId: String,
        val language: String,
        val sections: Map<String, CoursePathModel>,
        val topics: Map<String, Topic>,
        val latestUnlockedStageId: String?,
        val initialized: Boolean,
    ) {
        fun isCurrent(courseId: String, language: String): Boolean {
            return initialized && this.courseId == courseId && this.language == language
        }

        companion object {
            /**
             * Takes the version so reset can keep versions rising; the default of 0 is used only
             * for the initial stateRef.
             */
            fun createEmpty(version: Long = 0): CourseState {
                return CourseState(
                    version = version,
                    courseId = "",
                    language = "",
                    sections = emptyMap(),
                    topics = emptyMap(),
                    latestUnlockedStageId = null,
                    initialized = false,
                )
            }
        }
    }

    companion object {
        @Volatile
        private var instance: CourseStructureManagerTypeHSK? = null

        /**
         * Double-checked locking on the volatile field, so concurrent first calls create a single
         * instance and later calls skip the lock.
         */
        fun getInstance(): CourseStructureManagerTypeHSK {
            if (instance == null) {
                synchronized(CourseStructureManagerTypeHSK::class.java) {
                    if (instance == null) {
                        instance = CourseStructureManagerTypeHSK()
                    }
                }
            }
            return instance!!
        }
    }
}
