/*
 * Holds the helpers for the HC3 course screens. It answers course-mode questions by checking the
 * course id against a fixed set and checks the listening-skip setting. It merges progress maps
 * received from sync with DAO rows, keeping the higher value per key, and writes the same data
 * back out as JSON in the layout the merges read. It starts lesson, review, story and chat screens
 * through ActivityUtil, and builds course-specific managers by reflection from class names in the
 * course config. mergeServerRecords deletes before it reinserts, so it is reached only through
 * saveServerRecords, which runs it inside a transaction; the many short public functions near the
 * end forward to these implementations.
 */
package com.teltatro.hc3

import android.content.Context
import android.util.Pair
import config.CourseConfigs
import app.course2.LessonItem
import app.course2.Stage
import app.db.entity.DifficultKp
import app.db.entity.SmartReviewProgress
import app.db.entity.SpeakingScore
import app.db.entity.ChatScore
import app.db.entity.UserSrs
import app.review2.ReviewRecord
import app.prefs.AppSettings
import com.google.gson.Gson
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.aichat.activity.AIChatActivity
import com.teltatro.charlesson.activity.CharLessonActivity
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserPreferenceStore
import cynevio.KnowledgePointFilter as IKpMappingManager
import cynevio.ProgressRecorder as ILessonPackageManager
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.lesson.activitys.HC3LessonActivity
import com.teltatro.lesson.activitys.HC3LessonChallengeActivity
import com.teltatro.lesson.activitys.HC3ReviewActivity
import com.teltatro.lesson.activitys.HC3ShortCutActivity
import com.teltatro.lesson.activitys.HC3SpeakingLessonActivity
import com.teltatro.reading.HC3ReadingIntroActivity
import com.teltatro.scene.SceneLessonActivity
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.ErrorLogUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.TopicUtils
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.isExpire
import com.zalsalix.utils.SRS2Utils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Helpers for the HC3 course screens: launching lessons and reviews, and
 * merging locally stored progress with progress received from sync.
 */
object Hc3Flags {

    @JvmStatic
    val ACTION_UNLOCK = "unlock"
    @JvmStatic
    val ACTION_CHALLENGE = "challenge"
    @JvmStatic
    val ACTION_REDO = "redo"

    /** New-HSK course family check by course id (e.g. "newhsk"). */
    fun isNewHsk(courseId: String): Boolean =
        courseId in setOf("newhsk")

    fun isCurrentCourseNewHsk(): Boolean =
        isNewHsk(CourseUtils.getCurrentCourseId())

    /**
     * True when the listening setting is off, or when skipListeningEnableTs.isExpire(900L) reports
     * the skip timestamp as not yet expired.
     */
    fun isListeningSkipExpired(): Boolean =
        !AppSettings.getInstance().listeningSetting ||
            !UserPreferenceStore().skipListeningEnableTs.isExpire(900L)

    fun isNewHskCourse(): Boolean = isCurrentCourseNewHsk()

    /** Per-lesson state map merged from the sync blob and the local copy; the higher state wins. */
    fun lessonStatesOf(db: UserDB, json: JSONObject): Map<String, Int> {
        // Server values come first in the concatenation below. Because every key keeps its
        // maximum, order only affects the key order of the result. json.getInt throws
        // JSONException for a value that is not a number.
        val server = LinkedHashMap<String, Int>()
        for (key in json.keys()) server[key] = json.getInt(key)
        // If two local rows share a lessonId, associate keeps the last one.
        val local = db.legendaryDao.allProgressObj
            .associate { it.lessonId to it.state }
        // groupBy creates a key only when it has at least one value, so max() never sees an empty
        // list. Example: server {"a":1} with local {"a":2,"b":0} gives {"a":2,"b":0}.
        return (server.asSequence() + local.asSequence())
            .groupBy({ it.key }, { it.value })
            .mapValues { (_, values) -> values.max() }
    }

    /**
     * Works the same way as lessonStatesOf for chat scores, then turns each merged pair into a
     * ChatScore.
     */
    fun chatScoresOf(db: UserDB, json: JSONObject): List<ChatScore> {
        val server = LinkedHashMap<String, Int>()
        for (key in json.keys()) server[key] = json.getInt(key)
        val local = db.chatScoreDao.allScore.associate { it.stageId to it.score }
        return (server.asSequence() + local.asSequence())
            .groupBy({ it.key }, { it.value })
            .mapValues { (_, values) -> values.max() }
            .map { (k, v) -> ChatScore(k, v) }
    }

    /**
     * Does the same max-per-key merge as lessonStatesOf, but takes the local map from the caller
     * instead of reading the DAO.
     */
    fun mergeLocalStates(localMap: Map<String, Int>, json: JSONObject): Map<String, Int> {
        val server = LinkedHashMap<String, Int>()
        for (key in json.keys()) server[key] = json.getInt(key)
        return (server.asSequence() + localMap.asSequence())
            .groupBy({ it.key }, { it.value })
            .mapValues { (_, values) -> values.max() }
    }

    /**
     * Merges skill progress from the skill DAO with the server map, keeping the larger value per
     * id.
     */
    fun mergeAiProgress(db: UserDB, json: JSONObject): Map<String, Int> {
        val server = LinkedHashMap<String, Int>()
        for (key in json.keys()) server[key] = json.getInt(key)
        val local = db.skillDao.allProgress.associate { it.id to it.progress }
        return (server.asSequence() + local.asSequence())
            .groupBy({ it.key }, { it.value })
            .mapValues { (_, values) -> values.max() }
    }

    /**
     * Each server value is a JSON array in the [current, total, ts] order that smartReviewJson
     * writes. The constructor receives index 1, then index 0, then index 2.
     */
    fun mergeSmartReview(db: UserDB, json: JSONObject): Map<String, SmartReviewProgress> {
        val server = LinkedHashMap<String, SmartReviewProgress>()
        for (key in json.keys()) {
            val jsonArray = json.getJSONArray(key)
            server[key] = SmartReviewProgress(key, jsonArray.getInt(1), jsonArray.getInt(0), jsonArray.getLong(2))
        }
        val local = db.smartReviewDao.allSmartReviewProgress.associateBy { it.stageId }
        // The first comparator key is false before true, so a completed entry (total <= current)
        // beats an unfinished one. Negating ts makes the smaller ts rank higher. Example: server
        // (current 5, total 10, ts 100) against local (10, 10, 200) keeps the local entry.
        return (server.asSequence() + local.asSequence()).groupBy({ it.key }, { it.value }).mapValues { (_, items) ->
            // Prefer the best entry: completed > most progress > earliest ts.
            items.maxWithOrNull(
                compareBy<SmartReviewProgress>({ it.total <= it.current }, { it.current }, { -it.ts })
            ) ?: items.first()
        }
    }

    /**
     * Server scores are read as doubles and narrowed to Float so they can be compared with the
     * local Float scores. The higher score per stage wins.
     */
    fun mergeSpeakingScores(db: UserDB, json: JSONObject): List<SpeakingScore> {
        val server = LinkedHashMap<String, Float>()
        for (key in json.keys()) server[key] = json.getDouble(key).toFloat()
        val local = db.speakingScoreDao.getAll().associate { it.stageId to it.score }
        return (server.asSequence() + local.asSequence())
            .groupBy({ it.key }, { it.value })
            .mapValues { (_, values) -> values.max() }
            .map { (k, v) -> SpeakingScore(k, v) }
    }

    /**
     * An auto value above zero maps to true, and zero or a negative value maps to false; with
     * duplicate uids the last entry wins.
     */
    fun toAutoFlags(dis: List<DifficultKp>): Map<String, Boolean> =
        dis.associate { it.uid to (it.auto > 0) }

    /** Splits a leading "(...)" off [s]; the first value is null when there is none. */
    private fun splitLeadingBracket(s: String): kotlin.Pair<String?, String> {
        // Only a half-width "(...)" at the very start with no ")" inside it is matched. Example:
        // "(n) cat; dog" yields "(n)" and " cat; dog".
        val match = Regex("^\\([^)]*\\)").find(s) ?: return null to s
        val value = match.value
        return value to s.removePrefix(value)
    }

    /**
     * Null input comes back as null.
     */
    fun sentenceBreakdownText(s: String?, splitMark: String): String? {
        if (s == null) return s
        // The Thai path splits on the mark directly and ignores brackets after the prefix. Example
        // with mark " ": "(n) แมว หมา" gives prefix "(n)", then pieces "", "แมว", "หมา", so the
        // result is "(n) แมว".
        if (LanguageUtils.getAppCurrentLanguage() == "th") {
            val (prefix, rest) = splitLeadingBracket(s)
            // When rest holds no non-blank piece, the text is returned as given.
            val first = rest.split(splitMark).filter { it.isNotBlank() }.firstOrNull()?.trim() ?: return s
            return prefix?.let { "$it $first" } ?: first
        }
        // Every other language keeps the text up to the first mark found outside brackets.
        return cutAtTopLevel(s, splitMark)
    }

    /**
     * Needs both the HC3 course and a split mark for the app language; a language with no mark
     * turns the breakdown off.
     */
    fun hasSentenceBreakdown(): Boolean =
        isCurrentCourseNewHsk() && getSentenceBreakdownTransSplitMark() != null

    /**
     * Any exception is printed and swallowed, so the caller cannot tell whether the merge was
     * stored. changedFlag may already be true when a later step throws.
     */
    fun saveServerRecords(db: UserDB, courseID: String, server: List<ReviewRecord>, changedFlag: CourseConfigs? = null) {
        try {
            db.runInTransaction { mergeServerRecords(db, courseID, server, changedFlag) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 6 for a highlighted word without a GId, 7 for a highlighted word with a GId, and
     * null for a null or unhighlighted word.
     */
    fun highlightIcon(word: Word?): Int? {
        if (word != null && word.isHighlight && word.GId == null) return 6
        if (word != null && word.isHighlight && word.GId != null) return 7
        return null
    }

    /**
     * Counts the due review items from lessons in earlier units and turns that count into a level
     * of 2, 3 or 4.
     */
    fun reviewLevel(stageid: String): Int {
        val courseId = CourseUtils.getCurrentCourseId()
        val lang = LanguageUtils.getAppCurrentLanguage()
        val kpIds = try {
            // The manager class is loaded by its configured name and must have a public
            // constructor that takes a Context.
            val kpFilter = Class.forName(
                CourseConfig.getCourseInfoById(courseId).dataClassName
            ).getConstructor(Context::class.java).newInstance(MainApplication.getContext()) as IKpMappingManager
            val currentL2Id = CourseUtils.getLastLessonSegment(stageid)
            val allTopics = TopicUtils.filterVisibleTopics(KtTopicUtils.getAllTopics2(courseId))
            // takeWhile keeps the topics before the one whose id matches the current stage's last
            // lesson segment. If no topic matches, every visible topic is counted.
            val targetTopics = allTopics.takeWhile { it.id != currentL2Id }
            // Only started lessons (state not 0) in "s1" stages count. Their ids are trimmed by
            // the manager and looked up as SRS entries, and the entries that need review are
            // counted.
            targetTopics.flatMap { it.stages }
                .filter { it.type == "s1" }
                .flatMap { it.lessons }
                .filter { it.lessonState != 0 }
                .map { it.id }
                .let { kpFilter.trimKeys(it, lang, courseId) ?: emptyList() }
                .let { SRS2Utils.getSRSs(courseId, it).values }
                .filter { it.needReview() }
                .size
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Any failure during loading, reflection or counting falls back to the lowest level.
            return 2
        }
        // Example: 14 due gives 2, 20 due gives 3 (range 15 to 30), and 31 or more gives 4.
        return when {
            kpIds < 15 -> 2
            kpIds in 15 until 31 -> 3
            else -> 4
        }
    }

    /**
     * Both "id" and "in" map to a comma, because Java can report Indonesian under either code.
     * Languages not listed get null.
     */
    fun getSentenceBreakdownTransSplitMark(): String? = when (LanguageUtils.getAppCurrentLanguage()) {
        "en" -> ";"
        "fr" -> ";"
        "ja" -> "、"
        "vi" -> ";"
        "id" -> ","
        "in" -> ","
        "th" -> " "
        "de" -> ";"
        "ru" -> ","
        "es" -> ","
        "ko" -> "."
        "pt" -> ";"
        "it" -> ";"
        "ar" -> "،"
        else -> null
    }

    /**
     * Cut the translation at the first [delimiter] that sits outside of any
     * parentheses (half-width `()` and full-width `（）` both nest).
     */
    fun cutAtTopLevel(src: String, delimiter: String): String {
        // An empty delimiter would match at index 0, so the text is returned whole instead.
        if (delimiter.isEmpty()) return src
        var i = 0
        var depth = 0
        while (i < src.length) {
            val c = src[i]
            // Bracket characters are handled before the delimiter test, so a delimiter that starts
            // with a bracket never matches. Both bracket widths share one depth counter.
            when {
                c == '(' || c == '（' -> depth++
                c == ')' || c == '）' -> if (depth > 0) depth--
                depth == 0 && i + delimiter.length <= src.length &&
                    src.regionMatches(i, delimiter, 0, delimiter.length) -> return src.substring(0, i)
            }
            i++
        }
        // With no top-level delimiter, the text is returned unchanged.
        return src
    }

    /**
     * Server records win for every uid found in both lists. Local records whose uid the server
     * lacks are appended, and changedFlag is set so the caller knows the local side held extra
     * data.
     */
    private fun mergeServerRecords(db: UserDB, courseId: String, list: List<ReviewRecord>, changedFlag: CourseConfigs?) {
        val localList = db.userSrsDao.getByCourse(courseId).map { it.parseSrsData() }
        val serverMap = list.associateBy { it.uid }
        val resultList = ArrayList(list)
        for (h in localList) {
            if (!serverMap.containsKey(h.uid)) {
                resultList += h
                changedFlag?.changed = true
            }
        }
        // Both the stored records and the SRS cache rows for the course are removed before the
        // reinsert. Without the surrounding transaction, a failure here would leave the course
        // empty.
        db.userSrsDao.deleteByCourse(courseId)
        db.srsCacheDao.deleteByCourse(courseId)
        val records = resultList.mapNotNull {
            val json = Gson().toJson(it)
            // A record whose Gson JSON contains a NUL character is logged under "sync" and left
            // out of the insert. Since its row was deleted above, it no longer exists locally
            // after this call.
            if (json.contains("\u0000")) {
                ErrorLogUtils.logError(
                    "sync",
                    "20250001",
                    Pair("json", json)
                )
                null
            } else
            UserSrs(courseId, it.uid, json)
        }
        db.userSrsDao.insertAllReplace(records)
    }

    /**
     * Queries the uids in groups of 300. Results are added to target only after every group has
     * loaded, so a failing query adds nothing.
     */
    private fun fetchRecordsInChunks(target: MutableList<ReviewRecord>, uids: List<String>, db: UserDB, courseId: String) {
        val temp = ArrayList<ReviewRecord>()
        uids.chunked(300).forEach { chunkedUids ->
            temp.addAll(db.userSrsDao.getByCourseAndUids(courseId, chunkedUids).map { it.parseSrsData() })
        }
        target.addAll(temp)
    }

    /**
     * flip is true only for the first lesson of its type. The lesson state passed on is 2 when the
     * lesson's state is 1, and 1 otherwise.
     */
    fun startHanziLesson(stageId: String, lesson: LessonItem, isLastOne: Boolean) {
        val flip = lesson.orderInThisLessonType == 0
        ActivityUtil.startActivityWithParams(
            CharLessonActivity::class.java,
            hashMapOf(
                "intent_l_id" to lesson.id,
                "intent_s_id" to stageId,
                "intent_l_t" to 306,
                "intent_l_s" to if (lesson.lessonState == 1) 2 else 1,
                "intent_payload" to flip,
                "INTENT_IS_HC3" to true,
                "is_last_one" to isLastOne,
            )
        )
    }

    /**
     * A "speak" stage opens the speaking screen, where i == 2 marks a redo. Any other type opens
     * the general lesson screen and passes i on as the lesson state.
     */
    fun startLesson(stype: String, sid: String, lid: String, path: String, i: Int) {
        if (stype == "speak") {
            ActivityUtil.startActivityWithParams(
                HC3SpeakingLessonActivity::class.java,
                hashMapOf(
                    "path" to path,
                    "redo" to (i == 2),
                    "intent_s_id" to sid
                )
            )
        } else {
            ActivityUtil.startActivityWithParams(
                HC3LessonActivity::class.java,
                hashMapOf(
                    "intent_l_id" to lid,
                    "intent_s_id" to sid,
                    "intent_s_type" to stype,
                    "intent_l_s" to i,
                    "path" to path,
                )
            )
        }
    }

    /**
     * Opens the general lesson screen with the stage type fixed to "s3".
     */
    fun startS3Lesson(sid: String, lid: String, path: String, i: Int) {
        ActivityUtil.startActivityWithParams(
            HC3LessonActivity::class.java,
            hashMapOf(
                "intent_l_id" to lid,
                "intent_s_id" to sid,
                "intent_s_type" to "s3",
                "intent_l_s" to i,
                "path" to path,
            )
        )
    }
    /**
     * Unlike the other launchers, this one passes "intent_l_s" as a String, using the action name
     * instead of an Int.
     */
    fun startSceneLesson(lessonId: String, path: String, hcUtilAction: String) {
        ActivityUtil.startActivityWithParams(
            SceneLessonActivity::class.java,
            hashMapOf(
                "intent_l_id" to lessonId,
                "path" to path,
                "intent_l_s" to hcUtilAction,
            )
        )
    }

    fun openShortCut(sid: String, title: String, i: Int) {
        ActivityUtil.startActivityWithParams(
            HC3ShortCutActivity::class.java,
            hashMapOf(
                "intent_s_id" to sid,
                "intent_title" to title,
                "intent_t_i" to i
            )
        )
    }

    /**
     * The starting mastery per kp is read before launch. The kp ids travel as one comma-joined
     * string.
     */
    fun startSmartReview(sid: String, kpids: List<String>) {
        val map = SRS2Utils.getMasteryMpsWithDefault(CourseUtils.getCurrentCourseId(), kpids)
        ActivityUtil.startActivityWithParams(
            HC3ReviewActivity::class.java,
            hashMapOf(
                "intent_l_id" to sid,
                "intent_review_type" to HC3ReviewActivity.SMART_REVIEW,
                "intent_kp_id" to kpids.joinToString(","),
                "intent_initial_mastery_map" to map
            )
        )
    }

    fun startStory(sid: String, lid: String, zid: String) {
        ActivityUtil.startActivityWithParams(
            HC3ReadingIntroActivity::class.java,
            hashMapOf(
                "intent_s_id" to sid,
                "intent_l_id" to lid,
                "INTENT_Z_ID" to zid
            )
        )
    }

    /**
     * Serializes the local lesson states as a JSON string and parses it back, giving the same
     * {lessonId: state} shape that lessonStatesOf reads.
     */
    fun lessonStatesJson(db: UserDB): JSONObject {
        val localMap = db.legendaryDao.allProgressObj
            .associate { it.lessonId to it.state }
        return JSONObject(JsonUtils.toJsonString(localMap))
    }

    fun scoresJson(db: UserDB): JSONObject {
        val localMap = db.chatScoreDao.allScore
            .associate { it.stageId to it.score }
        return JSONObject(JsonUtils.toJsonMap(localMap))
    }

    /**
     * Uses the JSONObject map constructor directly; this is the counterpart of mergeAiProgress.
     */
    fun progressJson(db: UserDB): JSONObject {
        val localMap = db.skillDao.allProgress.associate { it.id to it.progress }
        return JSONObject(localMap)
    }

    /**
     * With a uid list, only those records are fetched, in chunks inside a transaction on the
     * shared UserDB instance. With null, every record of the course is read. Either way, each
     * record goes out as its parseJson form.
     */
    fun recordsJson(db: UserDB, cid: String, list: List<String>?): JSONArray {
        val localList = if (list != null) {
            val temp = ArrayList<ReviewRecord>()
            UserDB.getInstance().runInTransaction { fetchRecordsInChunks(temp, list, db, cid) }
            temp
        } else db.userSrsDao.getByCourse(cid).map { it.parseSrsData() }.toMutableList()

        return JSONArray(JsonUtils.toJsonString(localList.map { it.parseJson() }))
    }

    /**
     * Writes each stage as [current, total, ts], the layout mergeSmartReview reads back.
     */
    fun smartReviewJson(db: UserDB): JSONObject {
        val localMap = db.smartReviewDao.allSmartReviewProgress
            .associate { it.stageId to listOf(it.current, it.total, it.ts) }
        return JSONObject(localMap)
    }

    fun speakingScoresJson(db: UserDB): JSONObject {
        val localMap = db.speakingScoreDao.getAll()
            .associate { it.stageId to it.score }
        return JSONObject(JsonUtils.toJsonMap(localMap))
    }

    /**
     * A null or empty array gives an empty list. Each item must be [uid, auto, ts], and a missing
     * or wrongly typed element throws JSONException.
     */
    @Throws(JSONException::class)
    fun parseDifficultKps(courseId: String, array: JSONArray?): List<DifficultKp> {
        val مزعجKps = java.util.ArrayList<DifficultKp>()
        if (array != null && array.length() != 0) {
            for (i in 0 until array.length()) {
                val arr = array.getJSONArray(i)
                val key = arr.getString(0)
                val auto = arr.getInt(1)
                val ts = arr.getLong(2)
                مزعجKps.add(DifficultKp(courseId, key, auto, ts))
            }
        }
        return مزعجKps
    }

    @Throws(JSONException::class)
    fun difficultKpsJson(difficultKpList: List<DifficultKp>, ts: Long): JSONObject {
        val obj = JSONObject()
        val items = JSONArray()
        for (q in difficultKpList) {
            val kp = JSONArray()
            kp.put(0, q.uid)
            kp.put(1, q.auto)
            kp.put(2, q.createAt)
            items.put(kp)
        }
        obj.put("ts", ts)
        obj.put("v", 0)
        obj.put("items", items)
        return obj
    }

    /**
     * Builds the course's progress manager by reflection from progressClassName. Any failure,
     * including a missing class, gives null.
     */
    fun getLessonPath(lang: String, courseId: String, lid: String): String? {
        return try {
            val kpFilter = Class.forName(
                CourseConfig.getCourseInfoById(courseId).progressClassName
            ).getConstructor(Context::class.java).newInstance(MainApplication.getContext()) as ILessonPackageManager
            kpFilter.getStats(courseId, lang, lid).getOldLessonFilePath(MainApplication.getContext(), courseId)
        } catch (_: java.lang.Exception) {
            null
        }
    }

    /**
     * Codes 5 and 6 share the listen icon, and any unlisted code falls back to the lesson icon.
     */
    fun stageIconRes(i: Int): Int {
        return when (i) {
            0 -> R.drawable.dash_icon_lesson
            4 -> R.drawable.dash_icon_speak
            3 -> R.drawable.dash_icon_s3
            2 -> R.drawable.dash_icon_review
            5, 6 -> R.drawable.dash_icon_listen
            else -> R.drawable.dash_icon_lesson
        }
    }

    /**
     * Builds the data manager by reflection on every call; any failure gives an empty list.
     */
    fun kpIdsOf(id: String): List<String> {
        return try {
            val kpFilter = Class.forName(
                CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).dataClassName
            ).getConstructor(Context::class.java).newInstance(MainApplication.getContext()) as IKpMappingManager
            kpFilter.excludeTags(listOf(id), LanguageUtils.getAppCurrentLanguage(), CourseUtils.getCurrentCourseId())
        } catch (e: java.lang.Exception) {
            emptyList()
        }
    }

    /**
     * Same lookup as kpIdsOf, but uses a manager the caller already holds instead of creating one
     * by reflection.
     */
    fun kpIdsFromManager(manager: IKpMappingManager, lids: List<String>): List<String> {
        return manager.excludeTags(lids, LanguageUtils.getAppCurrentLanguage(), CourseUtils.getCurrentCourseId())
    }

    fun startChat(requireContext: Context, stage: Stage) {
        // A stage with beta above zero opens directly, whatever the membership. A null beta counts
        // as 0.
        if ((stage.beta?.toInt() ?: 0) > 0) {
            openAiChat(stage)
            return
        }
        // A null premium counts as -1, so such a stage opens for everyone. Only a premium above 0
        // for a non-lifetime member leads to the paywall.
        if (AuthHelper.isLifetimeMember(requireContext) || (stage.premium
                ?: -1) <= 0
        ) {
            openAiChat(stage)
        } else {
            PremiumNavigator.openPremiumFrom(
                "main_course_paywall_ai_chat",
                true
            )
        }
    }

    private fun openAiChat(stage: Stage) {
        AIChatActivity.start(
            stage.id,
            stage.title,
            stage.subtitle,
            stage.stageCanPassThrough()
        )
    }

    fun openChallenge(stage: Stage) {
        ActivityUtil.startActivityWithParams(
            HC3LessonChallengeActivity::class.java,
            hashMapOf(
                "intent_s_id" to stage.id,
                "intent_s_type" to stage.type,
            )
        )
    }

    /**
     * An empty kp list starts nothing. Otherwise it works like startSmartReview, without a stage
     * id and with the daily-quest source tag.
     */
    fun openGrammarReview(type: String, kpids: List<String>) {
        if (kpids.isEmpty()) return
        val map = SRS2Utils.getMasteryMpsWithDefault(CourseUtils.getCurrentCourseId(), kpids)
        ActivityUtil.startActivityWithParams(
            HC3ReviewActivity::class.java,
            hashMapOf(
                "intent_review_type" to type,
                "intent_kp_id" to kpids.joinToString(","),
                "INTENT_DAILY_QUEST_SOURCE" to "daily_quest_grammar_review",
                "intent_initial_mastery_map" to map,
            )
        )
    }

    // The names below are the ones the screens call; each answers from the implementation above
    // that does the same job.

    /** True while the current course is the HC3 (new HSK) course. */
    @JvmStatic
    fun isEnabled(): Boolean = isNewHskCourse()

    /**
     * Gives the same answer as isEnabled.
     */
    @JvmStatic
    fun isHc3Enabled(): Boolean = isNewHskCourse()

    /** The daily quests' course mode: true for the HC3 course. */
    @JvmStatic
    fun getCourseMode(): Boolean = isNewHskCourse()

    @JvmStatic
    fun isHc3Course(courseId: String): Boolean = isNewHsk(courseId)

    /** Question total of a stage's first smart review, from the number of due kps before it. */
    @JvmStatic
    fun getReviewTotal(stageId: String): Int = reviewLevel(stageId)

    /** Listening questions are left out (setting off, or skipped within the last 15 minutes). */
    @JvmStatic
    fun isNotListening(): Boolean = isListeningSkipExpired()

    /** Lessons and reviews swap listening questions for their replacements while listening is off. */
    @JvmStatic
    fun isListeningReplaceEnabled(): Boolean = isListeningSkipExpired()

    /**
     * Returns the same value as isListeningSkipExpired, so it is true under the same listening
     * conditions.
     */
    @JvmStatic
    fun shouldShowSuccessScreen(): Boolean = isListeningSkipExpired()

    /** Smart review requests send only the meaning level while listening is off. */
    @JvmStatic
    fun shouldSkipListeningReview(): Boolean = isListeningSkipExpired()

    /** In the HC3 course a new word always opens action 6. */
    @JvmStatic
    fun useFixedAction(): Boolean = isCurrentCourseNewHsk()

    /**
     * Returns the 6/7/null code from highlightIcon; getRelativeId below gives the identical value.
     */
    @JvmStatic
    fun getActionId(word: Word?): Int? = highlightIcon(word)

    @JvmStatic
    fun getRelativeId(word: Word?): Int? = highlightIcon(word)

    /**
     * Forwards to mergeLocalStates, so the higher state per key wins.
     */
    @JvmStatic
    fun mergeProgress(localMap: Map<String, Int>, json: JSONObject): Map<String, Int> =
        mergeLocalStates(localMap, json)

    /** Literal translation is the sentence breakdown, offered where it has a split mark. */
    @JvmStatic
    fun isLiteralTranslateEnabled(): Boolean = hasSentenceBreakdown()

    @JvmStatic
    fun isLiteralTransEnabled(): Boolean = hasSentenceBreakdown()

    @JvmStatic
    fun isLiteralTransEntryEnabled(): Boolean = hasSentenceBreakdown()

    /**
     * Negation of hasSentenceBreakdown, so it is true outside HC3 or when the language has no
     * split mark.
     */
    @JvmStatic
    fun shouldHideLiteralTrans(): Boolean = !hasSentenceBreakdown()

    /** The HC3 course reviews meaning before listening. */
    @JvmStatic
    fun isMeaningSortEnabled(): Boolean = isCurrentCourseNewHsk()

    /** Char lesson books are listed in the curated standard order. */
    @JvmStatic
    fun isFixedBookOrder(): Boolean = true

    /** The char lesson book list marks the recommended book (B2) with its tag. */
    @JvmStatic
    fun shouldShowTag(): Boolean = true

    /**
     * Overload that takes an explicit course id instead of reading the current one.
     */
    fun isNewHskCourse(courseId: String): Boolean = isNewHsk(courseId)

    /**
     * Forwards to toAutoFlags, where auto > 0 means true.
     */
    fun toKpAutoMap(dis: List<DifficultKp>): Map<String, Boolean> = toAutoFlags(dis)

    /** The HC3 course shows the rich word tooltip; other courses the plain pinyin one. */
    fun useRichWordTip(): Boolean = isCurrentCourseNewHsk()

    /** Grammar words open their grammar card in every course. */
    fun skipGrammarCard(): Boolean = false

    /**
     * Course-mode questions of the HC3 screens, under the name the views and fragments use.
     */
    object CourseModeUtils {
        /**
         * Each member of this nested object forwards to the outer Hc3Flags function of the same
         * meaning; none holds state of its own.
         */
        @JvmStatic
        fun isHc3Mode(): Boolean = Hc3Flags.isNewHskCourse()

        @JvmStatic
        fun isCourseModeActive(): Boolean = Hc3Flags.isNewHskCourse()

        @JvmStatic
        fun isHc3Course(): Boolean = Hc3Flags.isCurrentCourseNewHsk()

        @JvmStatic
        fun isHc3Course(courseId: String): Boolean = Hc3Flags.isNewHsk(courseId)

        /**
         * Checks the same course set as isHc3Course(courseId).
         */
        @JvmStatic
        fun isHtoCourse(courseId: String): Boolean = Hc3Flags.isNewHsk(courseId)

        /** The Kotlin speaking page (KtQ36) serves the HC3 course, the older one the others. */
        @JvmStatic
        fun isKtQ36Enabled(): Boolean = Hc3Flags.isCurrentCourseNewHsk()

        /** The HC3 speaking tip shows no contrast block. */
        @JvmStatic
        fun shouldHideContrast(): Boolean = Hc3Flags.isCurrentCourseNewHsk()

        @JvmStatic
        fun isLiteralTranslateEnabled(): Boolean = Hc3Flags.hasSentenceBreakdown()

        /**
         * Returns the same 6/7/null code as highlightIcon, not a separate level value.
         */
        @JvmStatic
        fun getWordLevel(word: Word?): Int? = Hc3Flags.highlightIcon(word)

        /**
         * Returns the 2, 3 or 4 level from reviewLevel, not a raw count.
         */
        @JvmStatic
        fun getTotalCount(stageId: String): Int = Hc3Flags.reviewLevel(stageId)

        /** The knowledge-point bag shown on a unit header; one icon for every unit colour. */
        @JvmStatic
        fun getKpBagRes(color: Int): Int = R.drawable.ic_kp_bag

        /**
         * Read on every access, so it follows changes to the app language.
         */
        @JvmStatic
        val sentenceBreakdownTransSplitMark: String?
            get() = Hc3Flags.getSentenceBreakdownTransSplitMark()

        /**
         * Forwards to sentenceBreakdownText, so the Thai rule and the top-level cut apply the same
         * way here.
         */
        @JvmStatic
        fun splitTransByMark(s: String?, splitMark: String): String? = Hc3Flags.sentenceBreakdownText(s, splitMark)
    }
}
