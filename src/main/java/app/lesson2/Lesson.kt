/*
 * Base record for a lesson session: timing, client environment, settings, state code and type
 * string, all nullable and mutable so a bare instance can be built and filled in later. Subclasses
 * assign type and env in their own init blocks, which run after these property initializers and so
 * overwrite them.
 */
package app.lesson2

import assistant.FeedbackSummary
import app.data.session.ReadingSettings
import com.teltatro.data.bean.unproguard.ClientInfo

open class Lesson {
    var duration: Long? = null
    var end_time: Long? = null
    var env: ClientInfo? = null
    var info: LessonInfo? = null
    var settings: ReadingSettings? = null
    var start_time: Long? = null
    var state: Int? = null
    var type: String? = null
    /**
     * Read from the stored session user id each time an instance is constructed, not when it is
     * later used.
     */
    var user_id: String? = app.prefs.AppPreferences.getInstance().getSessionUserId()

    /**
     * True only when state equals STATE_PASSED; a null, closed or failed state gives false.
     * Subclasses may override this.
     */
    open fun shouldIncreaseSessionCount(): Boolean = state == STATE_PASSED

    class LessonInfo {
        var aiRes: FeedbackSummary? = null
        var android_voiceEngine: String? = null
        var f: String? = null
        var fv: Int? = null
        var ids: MutableList<String>? = null
        var latestUnit: String? = null
        var masteries: MutableMap<String, Int>? = null
        var pv: Int? = null
        var re: Int? = null
        var tags: List<String>? = null
        var tids: List<String>? = null
        var total: Int? = null
    }

    companion object {
        /**
         * Codes for state; a new Lesson leaves state null, which matches none of these.
         */
        const val STATE_CLOSED: Int = 0
        const val STATE_PASSED = 1
        const val STATE_FAILED = 2

        /**
         * Codes for type; subclasses assign one of these in init, while TypedLesson accepts any
         * string.
         */
        const val LESSON_TYPE_NORMAL_LESSON: String = "normal_lesson"
        const val LESSON_TYPE_SHORTCUT: String = "shortcut"
        const val LESSON_TYPE_TT_QUIZ: String = "tt_quiz"
        const val LESSON_TYPE_GRAMMAR_REVIEW: String = "grammar_review"
        const val LESSON_TYPE_WORD_REVIEW: String = "word_review"
        const val LESSON_TYPE_SR: String = "smart_review"
        const val LESSON_TYPE_HANZI_PRACTICE: String = "hanzi_practice"
        const val LESSON_TYPE_MATCHING: String = "matching"
        const val LESSON_TYPE_TYPING: String = "typing"
        const val LESSON_TYPE_CHALLENGE: String = "challenge"
        const val LESSON_TYPE_FLASHCARD: String = "flashcard"
        const val LESSON_TYPE_WALKMAN: String = "walkman"
        const val LESSON_TYPE_SCENE_LESSON: String = "scene_lesson"
        const val LESSON_TYPE_INTRO_LESSON: String = "intro_lesson"
        const val LESSON_TYPE_VIDEO: String = "video_review"
        const val LESSON_TYPE_AI_CHAT: String = "chat_lesson"
        const val LESSON_TYPE_SPEAK_LESSON: String = "speak_lesson"
        const val LESSON_TYPE_HANZI_HC3: String = "hanzi_lesson"
    }
}
