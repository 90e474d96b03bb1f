/*
 * Turns learning events into daily quest progress for a course. Each public entry point filters on
 * course id, stage type and, for lessons, a count threshold. It then calls
 * UserRepository.refreshCourseProgress and maps the stage type to one or two quest ids, which are
 * recorded through DailyQuestProgressTracker.recordQuest. onPracticeDone only refreshes course
 * progress and records no quest, while onStoryTabRead records its quest directly without a
 * refresh. An hz stage also requires every other lesson of the stage to have progress before its
 * quest is recorded.
 */
package com.teltatro.mission.dailyquest

import com.teltatro.MainApplication
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.kotlin.utils.KtTopicUtils
import kotlin.jvm.JvmStatic

/**
 * 课程学习进度变化后，刷新对应 stage 类型的路径 Quest 进度。
 */
object PathLessonCountTracker {
    /**
     * Stage types accepted by onLessonCompleted; s1, s2 and s3 pass this filter but have no branch
     * in refreshStagePaths, so for them only course progress is refreshed.
     */
    private val coreStageTypes = setOf("s1", "s2", "s3", "story", "tt", "hz")
    /**
     * Stage types accepted by onSpeakStageDone.
     */
    private val speakStageTypes = setOf("s4", "speak", "chat")

    @JvmStatic
    fun onLessonCompleted(
        courseId: String,
        stageId: String,
        stageType: String,
        lessonId: String,
        prevCount: Int,
        newCount: Int,
        lessonCount: Int,
    ) {
        if (courseId != "newhsk") return
        if (stageId.isBlank() || lessonId.isBlank() || stageType !in coreStageTypes) return
        // Proceeds only on the call that crosses lessonCount: with lessonCount 5, prev 4 and new 5
        // continue, while prev 5 and new 6, or prev 3 and new 4, return.
        if (prevCount >= lessonCount || newCount < lessonCount) return

        UserRepository().refreshCourseProgress(courseId)
        // Course progress is refreshed before this check, so a locked hz stage still gets its
        // refresh but no char_path_hard record.
        if (stageType == "hz" && !isHzPathUnlocked(courseId, stageId, lessonId)) return
        refreshStagePaths(courseId, stageType)
    }

    /** 完成本 stage 学习后调用，刷新该 stage 类型对应的 Quest。 */
    @JvmStatic
    fun onStageFinished(courseId: String, stageId: String, stageType: String) {
        // Unlike the other stage handlers, this one and onStageOpened apply no course or
        // stage-type filter.
        UserRepository().refreshCourseProgress(courseId)
        refreshStagePaths(courseId, stageType)
    }

    /** 口语/对话学习完成时调用；仅达标（passed）后刷新对应 Quest。 */
    @JvmStatic
    fun onSpeakStageDone(courseId: String, stageId: String, stageType: String, passed: Boolean) {
        if (courseId != "newhsk") return
        if (!passed || stageId.isBlank() || stageType !in speakStageTypes) return
        UserRepository().refreshCourseProgress(courseId)
        refreshStagePaths(courseId, stageType)
    }

    /** 进入 stage 时调用，刷新该 stage 类型对应的 Quest。 */
    @JvmStatic
    fun onStageOpened(courseId: String, stageId: String, stageType: String) {
        UserRepository().refreshCourseProgress(courseId)
        refreshStagePaths(courseId, stageType)
    }

    /**
     * 主类别课程练习完成后调用；仅在 progress 为 0 且 total 为 0 或 1 时刷新。
     */
    @JvmStatic
    fun onPracticeDone(courseId: String, progress: Int, total: Int, completed: Boolean) {
        if (!isMainCategory(courseId) || !completed) return
        // Refreshes only when progress is 0 and total is 0 or 1.
        if (progress != 0 || total !in setOf(0, 1)) return
        UserRepository().refreshCourseProgress(courseId)
    }

    /** Story 阅读 Tab 已读时调用。 */
    @JvmStatic
    fun onStoryTabRead(courseId: String) {
        DailyQuestProgressTracker.recordQuest(
            "story_tab_read_hard",
            courseId,
        )
    }

    private fun isMainCategory(category: String): Boolean =
        category == "cat1_main" || category == "cat2_main"

    private fun refreshStagePaths(courseId: String, stageType: String) {
        // Each stage type maps to fixed quest ids; a type with no branch records nothing.
        when (stageType) {
            "hz" -> sendPathEvent(courseId, "char_path_hard")
            "story" -> {
                sendPathEvent(courseId, "story_path_core")
                sendPathEvent(courseId, "story_path_hard")
            }
            "tt" -> {
                sendPathEvent(courseId, "tt_path_core")
                sendPathEvent(courseId, "tt_path_hard")
            }
            "sr" -> {
                sendPathEvent(courseId, "sr_path_core")
                sendPathEvent(courseId, "sr_path_hard")
            }
            "s4" -> {
                sendPathEvent(courseId, "apply_path_core")
                sendPathEvent(courseId, "apply_path_hard")
            }
            "speak" -> sendPathEvent(courseId, "speaking_path_hard")
            "chat" -> sendPathEvent(courseId, "ai_chat_hard")
        }
    }

    private fun sendPathEvent(courseId: String, pathId: String) {
        DailyQuestProgressTracker.recordQuest(
            pathId,
            courseId,
        )
    }

    /**
     * hz stage：lessonId 属于该 stage，且 stage 中其余每一课都已有学习进度时返回 true。
     */
    private fun isHzPathUnlocked(courseId: String, stageId: String, lessonId: String): Boolean {
        // Searches all topics of the course for the first stage with this id and type hz; if none
        // is found, the path counts as locked.
        val stage = KtTopicUtils.getAllTopics2(courseId)
            .asSequence()
            .flatMap { topic -> topic.stages.asSequence() }
            .firstOrNull { it.id == stageId && it.type == "hz" }
            ?: return false
        if (stage.lessons.isEmpty()) return false
        if (stage.lessons.none { it.id == lessonId }) return false

        val progressStore = LessonProgressStore(MainApplication.getContext())
        val lessonProgress = progressStore.getCourseProgress(courseId)
        // The lesson just completed is exempt, so it counts even if its stored progress is still
        // 0; every other lesson needs a value above 0.
        return stage.lessons.all { lesson ->
            lesson.id == lessonId ||
                (lessonProgress[lesson.id] ?: 0) > 0
        }
    }
}
