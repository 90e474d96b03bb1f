/*
 * Gathers course-path helpers in one singleton: it resolves and repairs the user's current course
 * id from preferences and the app language, parses dash-separated lesson ids, builds local and
 * remote media paths, maps stage types and unit ids to resources, and steps a per-stage redo index
 * stored through hc3RedoDao. It also holds shared mutable UI state: a section LiveData and a
 * pending AnimationInfo that scrollToPendingStage consumes. That method either publishes the info
 * to _pendingAnimationInfo at once or hands it to a callback after a smooth scroll. reset() swaps
 * in fresh LiveData objects, so observers bound to the old ones stop receiving values and must
 * re-subscribe.
 */
package com.teltatro.utils

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseIdConfig
import app.course2.Stage
import app.db.entity.HcRedoIndex
import app.prefs.AppPreferences
import app.prefs.ResourceUrls
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.business.CacheDirs
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.event.SectionEvent
import com.teltatro.home.adapter.CoursePathRow
import com.teltatro.home.adapter.HC3CourseAdapter
import com.teltatro.utils.bussiness.UserVersionUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ui.coursepath.BasePointView
import org.greenrobot.eventbus.EventBus
import kotlin.math.max
import kotlin.math.min

object CourseUtils {

    /**
     * Keyed by "courseId_stageType", the form getFormatVersion builds; the init block fills it
     * when the object is first used, and it stays public and mutable, so any caller can add or
     * change entries.
     */
    var lessonFormatVersion = mutableMapOf<String,Int>()

    /**
     * True only for stage indices 0 and 1 of the two cat course ids; any other course, or index 2
     * and up, gives false. It reads the course through getCurrentCourseId, which may also rewrite
     * the stored id as a side effect.
     */
    @JvmStatic
    fun isCatEarlyStage(stageIndex: Int): Boolean {
        val cid = getCurrentCourseId()
        if (cid == "cat1_main") {
            if (stageIndex == 0 || stageIndex == 1) {
                return true
            }
        } else if (cid == "cat2_main") {
            if (stageIndex == 0 || stageIndex == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the saved course id and checks it against the config for the app's language, writing
     * defaultCourseId back to preferences when nothing is saved or the saved id is not supported,
     * so the next read finds a valid value.
     */
    @JvmStatic
    fun getCurrentCourseId(): String {
        val ins = AppPreferences.getInstanceWithContext(MainApplication.getContext())
        val cid = ins.userCurrentCourseId
        val languageConfig = CourseConfig.getLanguageConfig(LanguageUtils.getAppCurrentLanguage())

        if (cid == null) {
            ins.userCurrentCourseId = languageConfig.defaultCourseId
            return languageConfig.defaultCourseId
        } else {
            // New and older users are checked against different lists (supportsCourse vs
            // supportsCourseUv1), so the same saved id can be kept for one group and replaced for
            // the other.
            if (UserVersionUtils.instance.isNewUser()) {
                if (!languageConfig.supportsCourse(cid)) {
                    ins.userCurrentCourseId = languageConfig.defaultCourseId
                    return languageConfig.defaultCourseId
                }
            } else {
                if (!languageConfig.supportsCourseUv1(cid)) {
                    ins.userCurrentCourseId = languageConfig.defaultCourseId
                    return languageConfig.defaultCourseId
                }
            }

            return cid
        }
    }



    /**
     * Matches exactly the two ids that isCatEarlyStage tests; the comparison is case-sensitive.
     */
    @JvmStatic
    fun isCatCourse(cid: String): Boolean = cid == "cat2_main" || cid == "cat1_main"

    /**
     * An exact membership test on the raw code from LanguageUtils, so a value with any extra
     * suffix or different casing returns false; both "id" and "in" are listed.
     */
    @JvmStatic
    fun isLanguageSupported(): Boolean = LanguageUtils.getAppCurrentLanguage() in listOf(
        "en",
        "ko",
        "th",
        "ja",
        "fr",
        "ru",
        "vi",
        "it",
        "ar",
        "id",
        "in",
        "es"
    )

    /**
     * reset() replaces this instance, so anything observing the old one no longer sees values set
     * on the new one.
     */
    var currentSelectChanged  = MutableLiveData<String>()
    /**
     * Stores sid as the HC3 section id whether or not an event is posted; only when postEvent is
     * true does a SectionEvent carrying the optional autoShowWindowStageId go out on the default
     * EventBus.
     */
    fun selectSection(sid: String, postEvent: Boolean, autoShowWindowStageId: String? = null) {
        UserPreferenceStore().setHC3SectionId(sid)
        if (postEvent)
            EventBus.getDefault().post(SectionEvent(sid).apply {
                this.autoShowWindowStageId = autoShowWindowStageId
            })
    }

    /**
     * Runs once, when the object is first initialized; lessonFormatVersion is declared above it,
     * so the map already exists when this fills it.
     */
    init {
        initLessonFormatVersion()
    }

    /**
     * Seeds versions for the newhsk stage types; getFormatVersion returns -1 for any pair not
     * listed here.
     */
    private fun initLessonFormatVersion() {
        lessonFormatVersion["newhsk_CORE"] = 4
        lessonFormatVersion["newhsk_s4"] = 0
        lessonFormatVersion["newhsk_story"] = 0
        lessonFormatVersion["newhsk_tt"] = 0
        lessonFormatVersion["newhsk_hz"] = 0
    }

    /**
     * One pending path animation: the topic and stage it targets, its animationType (one of the
     * companion strings) and optional neighbouring topic and stage ids. pending starts true and
     * scrollToPendingStage sets it to false before acting, so that method handles a given instance
     * at most once.
     */
    class AnimationInfo(
        val topicId: String,
        val stageId: String,
        val animationType: String
    ) {
        var pretopicId: String? = null
        var preStageId: String? = null
        var nextTopicId: String? = null
        var nextStageId: String? = null

        /**
         * Both start at 0; nothing in this object writes them.
         */
        var pointX = 0f
        var pointY = 0f
        var pending = true

        /**
         * Starts at -1, outside the value of SELECT_ITEM_ACTION (1).
         */
        var payloadAction = -1

        /**
         * animationType is compared against these string values, so the literals themselves, not
         * the constant names, must match whatever code produces them.
         */
        companion object {
            const val UNIT_ALL_CHALLENGED = "unit_all_chanllenged"
            const val NEW_LESSON_LEARNED = "new_lesson_learned"
            const val NEW_SCENE_LESSON_LEARNED = "new_scene_lesson_learned"
            const val CHANGE = "change"
            const val KP_BAG = "kp_bag"
            const val REFRESH_POINT = "refresh_point"
            const val SKIP_NOW = "skip_now"
            const val ONLY_WINDOW_VISIBLE = "only_window_visible"
            const val BUTTON_LEGENDARY = "button_legendary"
            const val JUMP_UNIT_SUCC = "jump_unit_succ"
            const val GOT_PIE = "got_pie"
            const val GOT_PIE_SHOW = "got_pie_show"
            const val GOT_PIE_SHOW_IN_LIST = "got_pie_show_in_list"

            const val SELECT_ITEM_ACTION = 1;
            const val SHOW_SELECT_ITEM_WINDOW = "SHOW_SELECT_ITEM_WINDOW";

            const val FORCE_RV_UPDATE = "force_rv_update"

            const val UNIT_FINISHED = "unit_finished"
        }
    }

    /**
     * The animation waiting for the path to reach its stage. scrollToPendingStage reads it and
     * clears it when it publishes or hands it on; a running scroll also checks identity with this
     * field to learn whether a newer animation replaced it.
     */
    var pendingAnimationInfo: AnimationInfo? = null

    /**
     * Receives the info when its stage point is already visible; written with .value, which
     * LiveData only allows on the main thread.
     */
    var _pendingAnimationInfo = MutableLiveData<AnimationInfo>()


    var _pendingAnimationInfoHelperCheck = MutableLiveData<AnimationInfo>()

    /**
     * Replaces each LiveData with a new instance rather than clearing its value, so old observers
     * keep their last value but get nothing further, and new observers start with no sticky value.
     * It also drops the pending animation; lessonFormatVersion is left untouched.
     */
    fun reset() {
        currentSelectChanged = MutableLiveData()
        pendingAnimationInfo = null
        _pendingAnimationInfo = MutableLiveData()
        _pendingAnimationInfoHelperCheck = MutableLiveData()
    }

    /**
     * Smoothly scrolls to [position], shifting the final location by [offset] pixels.
     */
    fun smoothScrollToPosition(
        context: Context,
        layoutManager: LinearLayoutManager,
        position: Int, offset: Int, snapPreference: Int = -1, speed: Float = 50f
    ) {
        // calculateDtToFit returns how far the target view must move to fit the snap rule;
        // subtracting offset moves it offset pixels further. Example: with the default
        // snapPreference of -1 (SNAP_TO_START) and offset 100, the item's top ends 100 px above
        // the list's top edge; a negative offset leaves it below the edge.
        val scroller: LinearSmoothScroller =
            object : LinearSmoothScroller(context) {

                override fun calculateDtToFit(
                    viewStart: Int,
                    viewEnd: Int,
                    boxStart: Int,
                    boxEnd: Int,
                    snapPreference: Int
                ): Int {
                    return super.calculateDtToFit(
                        viewStart,
                        viewEnd,
                        boxStart,
                        boxEnd,
                        snapPreference
                    ) - offset
                }

                // Only vertical snapping is overridden; horizontal snapping keeps the superclass
                // choice.
                override fun getVerticalSnapPreference(): Int {
                    return snapPreference
                }

                // Milliseconds per pixel, so a larger speed scrolls more slowly: 50f at 480 dpi
                // gives about 0.104 ms per pixel.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return speed / displayMetrics.densityDpi
                }

                override fun onStop() {
                    super.onStop()
                }

            }
        // targetPosition must be set before startSmoothScroll; once that adapter position is laid
        // out, the scroller applies calculateDtToFit to it.
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)

    }


    /**
     * Moves a stage's stored redo index one step forward, wrapping to 0 after the last item, and
     * saves it with insertOneReplace. Example: 3 lessons (max 2) with a stored index of 2 gives
     * next 3, which is above max, so 0 is saved; with no stored index, 0 is assumed and 1 is
     * saved.
     */
    fun advanceStageProgress(stage: Stage) {
        // tt stages count the eids of their first lesson and skip states 0, 1 and 5; every other
        // type counts lessons and skips only 0 and 1.
        if (stage.type == "tt") {
            if (stage.state !in listOf(0, 1, 5)) {
                val eids = stage.lessons.firstOrNull()?.info?.eids
                // A missing first lesson, info or eids list writes nothing.
                if (eids != null) {
                    val max = eids.size - 1
                    val currentIndex = UserDB.getInstance().hc3RedoDao.findIndexInLesson(stage.id)
                    // With an empty eids list max is -1, so next is always above it and 0 is
                    // saved.
                    val next = (currentIndex ?: 0) + 1
                    val finalIndex = if (next > max) {
                        0
                    } else {
                        next
                    }
                    UserDB.getInstance().hc3RedoDao.insertOneReplace(HcRedoIndex(stage.id, finalIndex))
                }
            }

        } else if (stage.state !in listOf(0, 1)) {
            // An empty lessons list leaves the stored index untouched.
            if (stage.lessons.isNotEmpty()) {
                val max = stage.lessons.size - 1
                val currentIndex = UserDB.getInstance().hc3RedoDao.findIndexInLesson(stage.id)
                val next = (currentIndex ?: 0) + 1
                val finalIndex = if (next > max) {
                    0
                } else {
                    next
                }
                UserDB.getInstance().hc3RedoDao.insertOneReplace(HcRedoIndex(stage.id, finalIndex))
            }
        }
    }


    /**
     * Unknown types, including an empty string, fall back to the same core icon as "s1".
     */
    fun getStageIconRes(type: String): Int {
        return when (type) {
            "s1" -> R.drawable.ic_stage_core
            "s4" -> R.drawable.ic_stage_s4
            "sr" -> R.drawable.ic_stage_sr
            "s2" -> R.drawable.ic_stage_s2
            "s3" -> R.drawable.ic_stage_s3
            "tt" -> R.drawable.ic_stage_tt
            "hz" -> R.drawable.ic_stage_hz
            "story" -> R.drawable.ic_stage_story
            "speak" -> R.drawable.ic_stage_speak
            "chat" -> R.drawable.ic_stage_chat
            "jump_icon" -> R.drawable.ic_stage_jump
            else -> R.drawable.ic_stage_core

        }
    }

    /**
     * Removes the middle part of a three-part id, so "x-y-z" becomes "x-z"; ids with any other
     * number of dash-separated parts, including ones without a dash, come back unchanged.
     */
    fun stripLessonVariant(lid: String): String {
        val segments = lid.split("-")
        if (segments.size != 3) return lid
        return "${segments[0]}-${segments[2]}"
    }


    /**
     * Uses the id's second segment; s1, s2, s3 and speak share one code, and any unlisted type
     * gives -1. It carries getLessonStageType's need for a dash in lid.
     */
    fun getStageCode(lid: String): Int {
        val type = getLessonStageType(lid)
        return when {
            (type in arrayListOf("s1", "s2", "s3", "speak")) -> 301
            type == "s4" -> 303
            type == "sr" -> 302
            type == "story" -> 304
            type == "tt" -> 305
            type == "hz" -> 306
            else -> -1
        }
    }

    /**
     * Returns the second dash-separated segment, so "x-s4-y" gives "s4". lid must contain at least
     * one dash, or l[1] throws IndexOutOfBoundsException.
     */
    fun getLessonStageType(lid: String): String {
        val l = lid.split("-")
        return l[1]
    }

    /**
     * Falls back to the literal "A112" until selectSection has stored an id.
     */
    fun getCurrentSectionId(): String {
        return UserPreferenceStore().getHC3SectionId() ?: "A112"
    }

    /**
     * Compares each topic id with the first dash-separated segment of lessonId and returns the
     * first match in list order; null when nothing matches or topics is empty.
     */
    fun findTopicByLessonId(lessonId: String, topics: List<Topic>): Topic? {
        val unitId = getLastLessonSegment(lessonId)
        for (topic in topics) {
            if (topic.id == unitId) return topic
        }
        return null
    }

    /**
     * Takes the first segment and drops one leading "G": "G12-s1-x" and "12-s1-x" both give "12";
     * an empty id gives "".
     */
    fun getLessonNumber(lessonId: String): String {
        val s = lessonId.split("-").firstOrNull() ?: ""
        if(s.startsWith("G")) {
            return s.drop(1)
        }
        return s
    }

    /**
     * Returns the first segment unchanged, keeping any leading "G" that getLessonNumber drops;
     * findTopicByLessonId matches topic ids against this value.
     */
    fun getLastLessonSegment(lessonId: String): String {
        return lessonId.split("-").firstOrNull() ?: ""
    }

    /**
     * ("newhsk", "CORE") builds "newhsk_CORE" and yields 4; an unknown pair yields -1, and keys
     * are case-sensitive.
     */
    fun getFormatVersion(courseId: String, stageType: String): Int {
        return lessonFormatVersion["${courseId}_${stageType}"] ?: -1
    }

    /**
     * The file name from getImageFileName already starts with "image-", so the prefix appears
     * twice: pieId p, version 2 and gold give ".../image-p-image-2-gold.png".
     */
    fun getPieceImagePath(pieId: String, version: String, gold: Boolean): String {
        return CacheDirs.getMediaPictureDir() + "/image-" + pieId + "-" + getImageFileName(version,gold)
    }

    /**
     * Uses the same file name as getPieceImagePath, but pieId becomes a folder instead of part of
     * the name.
     */
    fun getSkillAssetPath(pieId: String, version: String, gold: Boolean): String {
        return ResourceUrls.getMediaBaseUrl() + "/newhsk/asset/skill/" + pieId + "/" + getImageFileName(version,gold)
    }



    /**
     * gold only adds "-gold" before the extension: version 3 gives "image-3.png" or
     * "image-3-gold.png".
     */
    fun getImageFileName(version: String, gold: Boolean): String = if (gold) "image-$version-gold.png" else "image-$version.png"

    /**
     * The piece and badge paths come in local/remote pairs: the local form puts pieId into the
     * file name, the remote form uses pieId as a folder, and both end in the version and ".png".
     */
    fun getPieceMediaPath(pieId: String, version: String): String {
        return CacheDirs.getMediaPictureDir() + "/piece-" + pieId + "-" + version + ".png"
    }

    fun getSkillPiecePath(pieId: String, version: String): String {
        return ResourceUrls.getMediaBaseUrl() + "/newhsk/asset/skill/" + pieId + "/piece-" + version + ".png"
    }

    fun getBadgeMediaPath(pieId: String, version: String): String {
        return CacheDirs.getMediaPictureDir() + "/badge-" + pieId + "-" + version + ".png"
    }

    fun getSkillBadgePath(pieId: String, version: String): String {
        return ResourceUrls.getMediaBaseUrl() + "/newhsk/asset/skill/" + pieId + "/badge-" + version + ".png"
    }

    /**
     * Reads the index that advanceStageProgress keeps, without changing it, and clamps it to the
     * last valid item; the stage-type and state rules are the same as there. Example: a stored 4
     * with 3 lessons returns min(4, 2) = 2, and no stored index returns 0.
     */
    fun getResumeLessonIndex(stage: Stage): Int {

        if (stage.type == "tt") {
            if (stage.state !in listOf(0, 1, 5)) {
                val eids = stage.lessons.firstOrNull()?.info?.eids
                if (eids != null) {
                    val max = eids.size - 1
                    val currentIndex = UserDB.getInstance().hc3RedoDao.findIndexInLesson(stage.id)

                    // With an empty eids list max is -1, so min gives -1, the same value as the
                    // not-eligible result.
                    return min( currentIndex ?: 0 , max)
                }
            }

        } else if (stage.state !in listOf(0, 1)) {
            if (stage.lessons.isNotEmpty()) {
                val max = stage.lessons.size - 1
                val currentIndex = UserDB.getInstance().hc3RedoDao.findIndexInLesson(stage.id)
                return min(currentIndex ?: 0, max)
            }
        }
        // Reached for skipped states, a tt stage with no eids, or a stage with no lessons.
        return -1
    }

    /**
     * union keeps the config's ids first in their order, then adds the two cat ids and "newhsk"
     * without repeating any id already present.
     */
    fun getSupportedCourseIds(courseAggregate: CourseIdConfig): List<String> {
        val otherCourses = listOf("cat2_main", "cat1_main", "newhsk")

        return if (UserVersionUtils.instance.isNewUser())
            courseAggregate.supportCourseIds.union(otherCourses).toList()
        else
            courseAggregate.supportCourseIdsUv1.union(otherCourses).toList()
    }

    /**
     * Looks up a title resource by exact topic id; unknown ids fall back to the U1 title.
     */
    fun getUnitTitleRes(topic: Topic): Int{
        return when(topic.id){
            "U1" -> {
                R.string.course_unit1_title
            }
            "U2" -> {
                R.string.course_unit2_title
            }
            "U3" -> {
                R.string.course_unit3_title
            }
            "U4" -> {
                R.string.course_unit4_title
            }
            "U5" -> {
                R.string.course_unit5_title
            }
            "U6" -> {
                R.string.course_unit6_title
            }
            "U7" -> {
                R.string.course_unit7_title
            }
            "U8" -> {
                R.string.course_unit8_title
            }
            "U9" -> {
                R.string.course_unit9_title
            }
            "U10" -> {
                R.string.course_unit10_title
            }
            "U11" -> {
                R.string.course_unit11_title
            }
            "U12" -> {
                R.string.course_unit12_title
            }
            "U13" -> {
                R.string.course_unit13_title
            }
            "U14" -> {
                // For topics whose hc3RivVersion is "v2", U14 and U16 swap titles; the U16 branch
                // does the reverse.
                if (topic.hc3RivVersion == "v2") R.string.course_unit16_title else R.string.course_unit14_title
            }
            "U15" -> {
                R.string.course_unit15_title
            }
            "U16" -> {
                if (topic.hc3RivVersion == "v2") R.string.course_unit14_title else R.string.course_unit16_title
            }
            "U17" -> {
                R.string.course_unit17_title
            }
            "U18" -> {
                R.string.course_unit18_title
            }
            "U19" -> {
                R.string.course_unit19_title
            }
            "U100" -> {
                R.string.course_unit100_title
            }
            "U1550" -> {
                R.string.course_unit1550_title
            }
            "U20" -> {
                R.string.course_unit20_title
            }
            "U21" -> {
                R.string.course_unit21_title
            }
            "U22" -> {
                R.string.course_unit22_title
            }
            "U23" -> {
                R.string.course_unit23_title
            }
            "U24" -> {
                R.string.course_unit24_title
            }
            "U25" -> {
                R.string.course_unit25_title
            }
            "U26" -> {
                R.string.course_unit26_title
            }
            "U27" -> {
                R.string.course_unit27_title
            }
            "U28" -> {
                R.string.course_unit28_title
            }
            "U29" -> {
                R.string.course_unit29_title
            }
            "U30" -> {
                R.string.course_unit30_title
            }
            "U31" -> {
                R.string.course_unit31_title
            }
            "U32" -> {
                R.string.course_unit32_title
            }
            "U33" -> {
                R.string.course_unit33_title
            }
            "U34" -> {
                R.string.course_unit34_title
            }
            "U35" -> {
                R.string.course_unit35_title
            }
            "U36" -> {
                R.string.course_unit36_title
            }
            "U37" -> {
                R.string.course_unit37_title
            }
            "U38" -> {
                R.string.course_unit38_title
            }
            "U39" -> {
                R.string.course_unit39_title
            }
            "U40" -> {
                R.string.course_unit40_title
            }
            "U41" -> {
                R.string.course_unit41_title
            }
            "U42" -> {
                R.string.course_unit42_title
            }
            "U43" -> {
                R.string.course_unit43_title
            }
            "U44" -> {
                R.string.course_unit44_title
            }
            "U45" -> {
                R.string.course_unit45_title
            }
            "U46" -> {
                R.string.course_unit46_title
            }
            "U47" -> {
                R.string.course_unit47_title
            }
            "U48" -> {
                R.string.course_unit48_title
            }
            "U49" -> {
                R.string.course_unit49_title
            }
            "U50" -> {
                R.string.course_unit50_title
            }
            "U51" -> {
                R.string.course_unit51_title
            }
            "U52" -> {
                R.string.course_unit52_title
            }
            "U53" -> {
                R.string.course_unit53_title
            }
            "U54" -> {
                R.string.course_unit54_title
            }
            "U55" -> {
                R.string.course_unit55_title
            }
            "U56" -> {
                R.string.course_unit56_title
            }
            "U57" -> {
                R.string.course_unit57_title
            }
            "U58" -> {
                R.string.course_unit58_title
            }
            "U59" -> {
                R.string.course_unit59_title
            }
            "U60" -> {
                R.string.course_unit60_title
            }
            "U61" -> {
                R.string.course_unit61_title
            }
            "U62" -> {
                R.string.course_unit62_title
            }
            "U63" -> {
                R.string.course_unit63_title
            }
            "U64" -> {
                R.string.course_unit64_title
            }
            "U65" -> {
                R.string.course_unit65_title
            }
            "U66" -> {
                R.string.course_unit66_title
            }
            "U67" -> {
                R.string.course_unit67_title
            }
            "U68" -> {
                R.string.course_unit68_title
            }
            "U69" -> {
                R.string.course_unit69_title
            }
            "U70" -> {
                R.string.course_unit70_title
            }
            "U71" -> {
                R.string.course_unit71_title
            }
            "U72" -> {
                R.string.course_unit72_title
            }
            "U73" -> {
                R.string.course_unit73_title
            }
            "U74" -> {
                R.string.course_unit74_title
            }
            "U75" -> {
                R.string.course_unit75_title
            }
            "U76" -> {
                R.string.course_unit76_title
            }
            "U77" -> {
                R.string.course_unit77_title
            }
            "U78" -> {
                R.string.course_unit78_title
            }
            "U79" -> {
                R.string.course_unit79_title
            }
            "U80" -> {
                R.string.course_unit80_title
            }
            "U81" -> {
                R.string.course_unit81_title
            }
            "U82" -> {
                R.string.course_unit82_title
            }
            "U83" -> {
                R.string.course_unit83_title
            }
            "U84" -> {
                R.string.course_unit84_title
            }
            "U85" -> {
                R.string.course_unit85_title
            }
            "U86" -> {
                R.string.course_unit86_title
            }
            "U87" -> {
                R.string.course_unit87_title
            }
            "U88" -> {
                R.string.course_unit88_title
            }
            "U89" -> {
                R.string.course_unit89_title
            }
            "U90" -> {
                R.string.course_unit90_title
            }
            "U91" -> {
                R.string.course_unit91_title
            }
            "U92" -> {
                R.string.course_unit92_title
            }
            "U93" -> {
                R.string.course_unit93_title
            }
            "U94" -> {
                R.string.course_unit94_title
            }
            "U95" -> {
                R.string.course_unit95_title
            }
            "U96" -> {
                R.string.course_unit96_title
            }
            "U97" -> {
                R.string.course_unit97_title
            }
            "U98" -> {
                R.string.course_unit98_title
            }
            "U99" -> {
                R.string.course_unit99_title
            }
            "U101" -> {
                R.string.course_unit101_title
            }
            "U102" -> {
                R.string.course_unit102_title
            }
            "U103" -> {
                R.string.course_unit103_title
            }
            "U104" -> {
                R.string.course_unit104_title
            }
            "U105" -> {
                R.string.course_unit105_title
            }
            "U106" -> {
                R.string.course_unit106_title
            }
            "U107" -> {
                R.string.course_unit107_title
            }
            "U108" -> {
                R.string.course_unit108_title
            }
            "U109" -> {
                R.string.course_unit109_title
            }
            "U110" -> {
                R.string.course_unit110_title
            }
            "U111" -> {
                R.string.course_unit111_title
            }
            "U112" -> {
                R.string.course_unit112_title
            }
            "U113" -> {
                R.string.course_unit113_title
            }
            "U114" -> {
                R.string.course_unit114_title
            }
            "U115" -> {
                R.string.course_unit115_title
            }
            "U116" -> {
                R.string.course_unit116_title
            }
            "U117" -> {
                R.string.course_unit117_title
            }
            "U118" -> {
                R.string.course_unit118_title
            }
            "U119" -> {
                R.string.course_unit119_title
            }
            "U120" -> {
                R.string.course_unit120_title
            }
            "U121" -> {
                R.string.course_unit121_title
            }
            "U122" -> {
                R.string.course_unit122_title
            }
            "U123" -> {
                R.string.course_unit123_title
            }
            "U124" -> {
                R.string.course_unit124_title
            }
            "U125" -> {
                R.string.course_unit125_title
            }
            "U126" -> {
                R.string.course_unit126_title
            }
            "U127" -> {
                R.string.course_unit127_title
            }
            "U128" -> {
                R.string.course_unit128_title
            }
            "U129" -> {
                R.string.course_unit129_title
            }
            "U130" -> {
                R.string.course_unit130_title
            }
            "U131" -> {
                R.string.course_unit131_title
            }
            "U132" -> {
                R.string.course_unit132_title
            }
            "U133" -> {
                R.string.course_unit133_title
            }
            "U134" -> {
                R.string.course_unit134_title
            }
            "U135" -> {
                R.string.course_unit135_title
            }
            "U136" -> {
                R.string.course_unit136_title
            }
            "U137" -> {
                R.string.course_unit137_title
            }
            "U138" -> {
                R.string.course_unit138_title
            }
            else -> R.string.course_unit1_title
        }
    }

    /** The courses the language offers to this user: the new users' list or the older users' one. */
    fun getCourseList(languageConfig: CourseIdConfig): List<String> {
        // Unlike getSupportedCourseIds, no extra ids are added, and a null list becomes empty.
        val ids = if (UserVersionUtils.instance.isNewUser()) languageConfig.supportCourseIds else languageConfig.supportCourseIdsUv1
        return ids ?: emptyList()
    }

    /** Drops an animation left pending by an earlier screen, so a rebuilt path does not replay it. */
    fun clearPendingAnimation() {
        // Only the field is cleared; a value already set on _pendingAnimationInfo stays there for
        // new observers.
        pendingAnimationInfo = null
    }

    // No-op.
    fun onSectionSelected(sectionId: String) {
    }


    /**
     * Brings the stage of the pending animation into view and passes the animation on: if the
     * stage point is already nearly fully visible it publishes to _pendingAnimationInfo at once,
     * otherwise it smooth-scrolls and calls needScrollCallback when the scroll stops. It does
     * nothing when no info is pending, when the info was already taken, or when the adapter has no
     * row for its topic and stage.
     */
    fun scrollToPendingStage(
        context: Context, rv: RecyclerView,
        adapter: HC3CourseAdapter, needScrollCallback: (AnimationInfo) -> Unit
    ) {

        // A local copy, so the scroller's onStop can compare this exact instance with the field
        // and see whether it was replaced.
        val pendingAnimationInfo = CourseUtils.pendingAnimationInfo
        if (pendingAnimationInfo == null || !pendingAnimationInfo.pending) {
            return
        }
        val rowPosition =
            adapter.table.findPosition(pendingAnimationInfo.topicId, pendingAnimationInfo.stageId)
        if (rowPosition != null) {
            val row = adapter.table.rows[rowPosition]
            val topic = adapter.date.topics[row.unitIndex]
            val point: View? = adapter.findStageViewHolder(pendingAnimationInfo.stageId)?.point


            val offsetVisibleRect = Rect()
            // Marked taken before any scroll starts, so a second call during the scroll returns
            // early instead of starting another.
            pendingAnimationInfo.pending = false
            // The point is already fully on screen: start the animation without scrolling
            if (topic.unitType != 1 && point is BasePointView) {
                // Counts as visible when some part is on screen (getGlobalVisibleRect returns
                // true) and the visible height is at least the point's height minus 30.getDp().
                // Topics with unitType 1, or stages without a BasePointView, always take the
                // scroll path.
                if (point.getGlobalVisibleRect(offsetVisibleRect) && offsetVisibleRect.height() >= point.height - 30.getDp()) {
                    CourseUtils.pendingAnimationInfo = null
                    CourseUtils._pendingAnimationInfo.value = pendingAnimationInfo
                    return
                }
            }

            // Prefers the row recorded in stagePositions for this stage and falls back to the row
            // found above; topic still comes from that first row.
            val row_position = adapter.table.stagePositions[pendingAnimationInfo.stageId] ?: rowPosition
            val targetArea: CoursePathRow = adapter.table.rows[row_position]
            val stagePoint = topic.pointInfo.getOrNull(targetArea.stageIndex)
            // The stage point's y minus 300, floored at 0, and a missing point counts as y 0.
            // Example: pointY 700 and row top 100 give pivot 400 and offset 300, so the row's top
            // ends 300 px above the list's top edge; pointY 200 gives pivot 0 and offset -100,
            // leaving it 100 px below.
            val pivot = max(0, (stagePoint?.pointY ?: 0) - 300)

            val offset = pivot - targetArea.top
            // Captured so onStop can see whether adapter.generation changed while scrolling.
            val generation = adapter.generation
            // With any other layout manager no scroll starts, and the info stays in the field with
            // pending already false.
            val layoutManager = rv.layoutManager as? LinearLayoutManager
            if(layoutManager != null) {
                val scroller: LinearSmoothScroller =
                    object : LinearSmoothScroller(context) {

                        override fun calculateDtToFit(
                            viewStart: Int,
                            viewEnd: Int,
                            boxStart: Int,
                            boxEnd: Int,
                            snapPreference: Int
                        ): Int {
                            return super.calculateDtToFit(
                                viewStart,
                                viewEnd,
                                boxStart,
                                boxEnd,
                                snapPreference
                            ) - offset
                        }

                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            return 50f / displayMetrics.densityDpi
                        }

                        override fun onStop() {
                            super.onStop()
                            // onStop also runs when a scroll is interrupted, so the callback can
                            // fire before the target is reached; a generation change or a
                            // different info in the field while scrolling suppresses it.
                            if (generation == adapter.generation && pendingAnimationInfo === CourseUtils.pendingAnimationInfo) {
                                CourseUtils.pendingAnimationInfo = null
                                needScrollCallback(pendingAnimationInfo)
                            }
                        }

                        // Aligns the target row's top with the list's top before the offset is
                        // subtracted.
                        override fun getVerticalSnapPreference(): Int {
                            return LinearSmoothScroller.SNAP_TO_START
                        }

                    }
                scroller.targetPosition = row_position
                layoutManager.startSmoothScroll(scroller)
            }

        }
    }

    /**
     * True only for HC3 topics that have a lesson with lessonState 1 among their s1 stages;
     * non-HC3 topics and topics without s1 stages give false.
     */
    fun hasUnlockedLesson(topic: Topic): Boolean {
        if (topic.isHC3Topic) {
            val s1Stages = topic.stages.filter { it.type == "s1" }
            val s1Lessons = s1Stages.flatMap { it.lessons }
            if (s1Lessons.any { it.lessonState == 1 }) {
                return true
            }
        }

        return false
    }

}
