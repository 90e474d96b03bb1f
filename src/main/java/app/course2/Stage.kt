/*
 * Stage models one stop on a learning path: a type code, a state code, its lessons and scoring
 * fields. Its methods turn type and state into progress text, finish and pass-through checks, and
 * category icon or label resources. requireRedoProgress reads, and may reset, a redo index stored
 * through UserDB's hc3RedoDao, so calling it touches the database. All progress strings come from
 * AppSettings.SyncCallbacks.progressText, with "0/0" as the fallback when there is nothing to
 * count. The companion holds the string type codes, the integer state codes and predicates over
 * sets of types.
 */
package app.course2

import app.db.entity.HcRedoIndex
import com.teltatro.R
import com.teltatro.data.business.UserDB
import com.teltatro.utils.AppSettings
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min

class Stage : Serializable{
    var id = ""
    var title = ""
    var subtitle: String? = ""
    var type: String = TYPE_LEARN
    var state: Int = STATE_LOCKED
    var score: Float? = null
    var beta : Int?=null
    /**
     * In TT stages this counts items already done and drives requireFinishProgress; other types
     * count finished lessons instead.
     */
    var hasLearnedLesson : Int = 0
    var premium: Int? = null
    var lessons : List<LessonItem> = emptyList()
    var pieBindId: String = ""
    var chatScore: Int? = null

    /**
     * Only TYPE_LEARN counts as core; every other type, including TYPE_INTRO and TYPE_HANZI,
     * returns false.
     */
    fun isCoreLesson(): Boolean {
        if(type == TYPE_LEARN){
            return true
        }
        return false
    }

    /**
     * TT stages measure against the eids of the last lesson, showing hasLearnedLesson + 1 without
     * a cap: 3 done of 5 eids gives progressText(4, 5), and 5 done gives (6, 5).
     */
    fun requireFinishProgress(): String {
        return if (type == TYPE_TT) {
            val lastEid = lessons.lastOrNull()?.info?.eids
            if (lastEid != null) {
                AppSettings.SyncCallbacks.progressText(hasLearnedLesson + 1, lastEid.size)
            } else {
                "0/0"
            }
        } else {
            // Other types count lessons whose lessonState is 1, add one and cap at the total: 2 of
            // 5 finished gives (3, 5), all 5 gives (5, 5).
            if (lessons.isNotEmpty()){
                val finishedLesson = lessons.filter {
                    it.lessonState == 1
                }
                AppSettings.SyncCallbacks.progressText(min(finishedLesson.size + 1, lessons.size), lessons.size)
            }else{
                "0/0"
            }
        }
    }

    /**
     * Position shown is the stored redo index plus one, so the stored value is zero-based; a
     * missing record reads as 0 and shows position 1.
     */
    fun requireRedoProgress(): String {
        return if (type == TYPE_TT) {
            val lastEid = lessons.lastOrNull()?.info?.eids
            if (lastEid != null) {
                var userSv = UserDB.getInstance().hc3RedoDao.findIndexInLesson(id) ?: 0
                // Once the stored index reaches the eids count, display wraps to 1 and the record
                // is rewritten to 0: with 5 eids, stored 5 gives (1, 5), stored 2 gives (3, 5).
                if (userSv >= lastEid.size) {
                    // start over from the first item
                    userSv = 1
                    // A failed write is only printed, so the text still shows 1 while the stored
                    // index may remain at the end.
                    try {
                        UserDB.getInstance().hc3RedoDao.insertOneReplace(HcRedoIndex(id, 0))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Negative stored values are lifted to 0 before adding one, and the result
                    // never exceeds the total.
                    userSv = min(max(0, userSv) + 1, lastEid.size)
                }
                val progress = AppSettings.SyncCallbacks.progressText(userSv, lastEid.size)
                // Only the TT branch checks progressText for null and falls back to "0/0".
                if (progress != null) {
                    progress
                } else {
                    "0/0"
                }
            } else {
                "0/0"
            }
        }else{
            // Same wrap-and-reset rule as the TT branch, but counted over lessons instead of the
            // last lesson's eids.
            if(lessons.isNotEmpty()) {
                var userSv = UserDB.getInstance().hc3RedoDao.findIndexInLesson(id) ?: 0
                if (userSv >= lessons.size) {
                    // start over from the first item
                    userSv = 1
                    try {
                        UserDB.getInstance().hc3RedoDao.insertOneReplace(HcRedoIndex(id, 0))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    userSv = min(max(0, userSv) + 1, lessons.size)
                }
                AppSettings.SyncCallbacks.progressText(userSv, lessons.size)
            }else{
                "0/0"
            }
        }
    }

    /**
     * Story stages finish only at QUIZED or CHANLLENGED; every other type finishes at LEARNED or
     * CHANLLENGED, and STATE_LATER never counts as finished.
     */
    fun stageIsFinished(): Boolean {
        if (type == TYPE_STORY) {
            return state == STATE_QUIZED || state == STATE_CHANLLENGED
        }
        return state == STATE_LEARNED || state == STATE_CHANLLENGED
    }

    fun stageCanPassThrough(): Boolean {
        // For TT, chat, speaking, hanzi and the three intro types STATE_LATER also lets the path
        // continue; story and every other type need the same states as stageIsFinished.
        return when (type) {
            TYPE_TT -> {
                state == STATE_LEARNED || state == STATE_CHANLLENGED || state == STATE_LATER
            }
            TYPE_CHAT -> {
                state == STATE_LEARNED || state == STATE_CHANLLENGED || state == STATE_LATER
            }
            TYPE_SPEAKING -> {
                state == STATE_LEARNED || state == STATE_CHANLLENGED || state == STATE_LATER
            }
            TYPE_STORY -> {
                state == STATE_QUIZED || state == STATE_CHANLLENGED
            }
            TYPE_HANZI_INTRO -> {
                state == STATE_LEARNED || state == STATE_CHANLLENGED || state == STATE_LATER
            }
            TYPE_IMMERSE_INTRO -> {
                state == STATE_LEARNED || state == STATE_CHANLLENGED || state == STATE_LATER
            }
            TYPE_STORY_INTRO -> {
                state == STATE_LEARNED || state == STATE_CHANLLENGED || state == STATE_LATER
            }
            TYPE_HANZI -> {
                state == STATE_LEARNED || state == STATE_CHANLLENGED || state == STATE_LATER
            }
            else -> {
                state == STATE_LEARNED || state == STATE_CHANLLENGED
            }
        }
    }

    /**
     * Transient on the backing field, so Java serialization skips it and a deserialized Stage has
     * pathSkill null until it is set again.
     */
    @Transient
    var pathSkill : Skill? = null

    companion object{
        const val TYPE_LEARN = "s1"
        const val TYPE_SMART_REVIEW = "sr"
        const val TYPE_PRACTISE = "s2"
        const val TYPE_PRACTISE_COMPREHENSIVE = "s3"
        const val TYPE_SCENE = "s4"
        const val TYPE_STORY = "story"
        const val TYPE_TT = "tt"
        const val TYPE_SPEAKING = "speak"
        const val TYPE_PIE = "pie"
        const val TYPE_HANZI = "hz"
        const val TYPE_CHAT = "chat"
        const val TYPE_HANZI_INTRO = "hanzi_intro"
        const val TYPE_STORY_INTRO = "story_intro"
        const val TYPE_IMMERSE_INTRO = "immerse_intro"
        const val TYPE_INTRO = "local_intro"
        const val TYPE_JUMP_ICON = "jump_icon"

        /**
         * LATER has the highest value despite not being a completed state; the code here tests
         * states only by equality, never by order.
         */
        const val STATE_LOCKED = 0
        const val STATE_UNLOCK = 1
        const val STATE_LEARNED = 2
        const val STATE_QUIZED = 3
        const val STATE_CHANLLENGED = 4
        const val STATE_LATER = 5

        /**
         * Ten types count toward the daily quest; pie, jump_icon, local_intro and the three
         * *_intro types do not. A new list is built on each call.
         */
        fun isDailyQuestPathCountable(type: String): Boolean {
            return type in listOf(
                    TYPE_LEARN,
                    TYPE_PRACTISE,
                    TYPE_PRACTISE_COMPREHENSIVE,
                    TYPE_SCENE,
                    TYPE_STORY,
                    TYPE_TT,
                    TYPE_SPEAKING,
                    TYPE_SMART_REVIEW,
                    TYPE_HANZI,
                    TYPE_CHAT
            )
        }

        /**
         * Covers the three *_intro codes only; TYPE_INTRO ("local_intro") is not treated as an
         * intro lesson here.
         */
        fun isIntroLesson(type: String): Boolean {
            return type in listOf(
                    TYPE_HANZI_INTRO,
                    TYPE_IMMERSE_INTRO,
                    TYPE_STORY_INTRO
            )
        }

        fun displaySubCurveOnPath(type: String): Boolean {
            return type in listOf(
                    TYPE_PIE,
                    TYPE_SCENE
            )
        }

        /**
         * These three types are the ones whose progress is judged from their lesson list.
         */
        fun checkProgressViaLessons(type: String): Boolean {
            return type in listOf(
                    TYPE_LEARN,
                    TYPE_PRACTISE,
                    TYPE_PRACTISE_COMPREHENSIVE
            )
        }

        /**
         * The flag chooses between a drawable id (true) and a string id (false), both returned as
         * Int, so the caller must use the result with the matching resource kind. TYPE_INTRO and
         * TYPE_HANZI reuse the core lesson pair, TYPE_PRACTISE_COMPREHENSIVE reuses practice, and
         * TYPE_CHAT reuses scene.
         */
        fun getCategoryRes(type: String, state: Boolean): Int {
            when (type) {
                    TYPE_LEARN ->
                        return if (state) {
                            R.drawable.ic_category_lesson
                        } else {
                            R.string.core_lesson
                        }
                    TYPE_INTRO ->
                        return if (state) {
                            R.drawable.ic_category_lesson
                        } else {
                            R.string.core_lesson
                        }
                    TYPE_PRACTISE ->
                        return if (state) {
                            R.drawable.ic_category_practice
                        } else {
                            R.string.category_practice
                        }
                    TYPE_PRACTISE_COMPREHENSIVE ->
                        return if (state) {
                            R.drawable.ic_category_practice
                        } else {
                            R.string.category_practice
                        }
                    TYPE_SCENE ->
                        return if (state) {
                            R.drawable.ic_category_scene
                        } else {
                            R.string.category_scene
                        }
                    TYPE_SMART_REVIEW ->
                        return if (state) {
                            R.drawable.ic_category_review
                        } else {
                            R.string.category_review
                        }
                TYPE_TT ->
                    return if (state) {
                        R.drawable.ic_category_taitan
                    } else {
                        R.string.daily_differenct_60_seconds
                    }
                TYPE_SPEAKING ->
                    return if (state) {
                        R.drawable.ic_category_speaking
                    } else {
                        R.string.category_speaking
                    }
                TYPE_STORY ->
                    return if (state) {
                        R.drawable.ic_category_story
                    } else {
                        R.string.category_story
                    }
                TYPE_HANZI ->
                    return if (state) {
                        R.drawable.ic_category_lesson
                    } else {
                        R.string.core_lesson
                    }
                TYPE_CHAT ->
                    return if (state) {
                        R.drawable.ic_category_scene
                    } else {
                        R.string.category_scene
                    }
                else -> return if (state) {
                    R.drawable.ic_category_practice
                } else {
                    R.string.category_practice
                }
            }
        }
    }
}
