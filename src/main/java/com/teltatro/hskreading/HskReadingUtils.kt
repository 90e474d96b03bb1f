/*
 * Gathers HSK reading helpers in one singleton. Level codes such as 1, 21 or 32 map to titles,
 * icons and color codes, and lessons open in a summary or chapter screen chosen by their type.
 * Titles and ids of sub-lessons ending in "z" are resolved through their parent lesson. Progress,
 * sync times and lesson files are scoped by a language key from getDBKey, which falls back to
 * "en". Sync times are read and written under prefix plus that key, and lesson progress sits in an
 * in-memory map per key that loads on first read and is dropped by clearProgressCache.
 */
package com.teltatro.hskreading

import android.content.Context
import android.content.Intent
import android.view.View
import app.db.entity.UserStuff
import app.lesson.LessonInfo
import app.lesson.LevelLessons
import app.prefs.AppSettings
import app.prefs.ResourceUrls
import app.review.srs.SrsUtils
import app.review2.ReviewModel
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.data.business.CacheDirs
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.ending.EndingViewState
import com.teltatro.hskreading.activity.ChapterStoryActivity
import com.teltatro.hskreading.views.HskLevelView
import com.teltatro.immerse.layouts.StateLabelText
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.reading.ReadingSummaryActivity
import com.teltatro.tt.SingleLiveEvent
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.getDp
import com.zalsalix.network.tasks.ItemLikesAndDisLikesTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object HskReadingUtils {

    const val PROGRESS_KEY_PREFIX = "hsk_progress_"
    const val SRS_KEY_PREFIX = "hsk_srs_"
    const val LAST_SYNC_KEY_PREFIX = "hsk_last_sync_time_"
    const val SHELF_KEY_PREFIX = "hsk_shelf_"
    const val COLLECTION_KEY_PREFIX = "hsk_collection_"

    /**
     * Keys are HSK levels as strings, and "7" stands for the combined levels 7 to 9. getHskLabel
     * returns the same symbol as key "0" for any key not listed.
     */
    private val HSK_LABEL_MAP = mapOf(
        "0" to "\u22EF",
        "1" to "HSK-1",
        "2" to "HSK-2",
        "3" to "HSK-3",
        "4" to "HSK-4",
        "5" to "HSK-5",
        "6" to "HSK-6",
        "7" to "HSK-7~9",
    )

    /**
     * The maps below share the level codes 1, 21, 22, 23, 31 and 32. Code 1 is HSK1; otherwise the
     * tens digit is the level and the units digit the part, so 22 is HSK2-II. The getters fall
     * back to the HSK1 entry, or to color code 0, for any other code.
     */
    private val CIRCLE_COLOR_MAP = mapOf(
        1 to 0,
        21 to 1,
        22 to 2,
        23 to 101,
        31 to 3,
        32 to 4
    )

    private val LEVEL_ICON_MAP = mapOf(
        1 to R.drawable.pic_reading_hsk1,
        21 to R.drawable.pic_reading_hsk2_1,
        22 to R.drawable.pic_reading_hsk2_2,
        23 to R.drawable.pic_reading_hsk2_3,
        31 to R.drawable.pic_reading_hsk3_1,
        32 to R.drawable.pic_reading_hsk3_2
    )

    private val LEVEL_TITLE_MAP = mapOf(
        1 to "HSK1",
        21 to "HSK2-I",
        22 to "HSK2-II",
        23 to "HSK2-III",
        31 to "HSK3-I",
        32 to "HSK3-II"
    )

    /**
     * Progress per lesson, keyed by the language key from DBKey. getProgressCache fills it lazily
     * and clearProgressCache empties it, so a language switch reads a fresh entry.
     */
    private val progressCaches = mutableMapOf<String, Map<String, Int>>()

    fun getLevelLabel(level: Int): String {
        return LEVEL_TITLE_MAP.getOrElse(level, { "HSK1" })
    }

    fun getLevelIconRes(level: Int): Int {
        return LEVEL_ICON_MAP.getOrElse(level, { R.drawable.pic_reading_hsk1 })
    }

    fun getLevelColorCode(level: Int): Int {
        return CIRCLE_COLOR_MAP.getOrElse(level, { 0 })
    }

    /**
     * Turns the level code into a color code first, so level 23 asks ColorResources for the
     * resource of code 101.
     */
    fun getLevelColor(level: Int): Int {
        return ColorResources.getColorResForLevel(getLevelColorCode(level))
    }

    fun createCategoryView(context: Context, categoryName: String, level: Int?): View {
        val t = HskLevelView(context)
        t.bindContent(categoryName, level)
        return t
    }

    fun createLevelView(context: Context, level: Int): View {
        val t = HskLevelView(context)
        t.setLevel(level)
        return t
    }

    fun getHskLabel(key: String): String {
        return HSK_LABEL_MAP.getOrElse(key, { "⋯" })
    }

    /**
     * Reads progress through getProgressCache, which may go to the repository on first use for the
     * current language.
     */
    fun getSelfProgress(info: LessonInfo): LessonInfo.LessonProgress {
        return info.getSelfProgress(getProgressCache())
    }

    /**
     * Fills the chapter format with the 1-based index, then puts the lesson title and that chapter
     * text into the extended title format.
     */
    private fun formatTitleWithIndex(context: Context, lessonTitle: String, index: Int): String {
        val lvFormatter = context.getString(R.string.story_chapter_cat_title2)
        val lv = String.format(lvFormatter, index.toString())
        val formatter = context.getString(R.string.lesson_cat_title_extend_format)
        return String.format(formatter, lessonTitle, lv)
    }

    /**
     * Only ids ending in z or Z are treated as sub-lessons; any other uid keeps its original
     * title.
     */
    fun resolveTitle(context: Context, orignTitle: String, uid: String): String {
        if (!uid.endsWith("z", true)) {
            return orignTitle
        } else {
            // The parent id is the uid without its last hyphen-separated part, so "a-b-3z" looks
            // up "a-b".
            val parentId = uid.split("-").filterIndexed { index, _ -> index != uid.split("-").lastIndex }.joinToString("-")
            val parentLesson = HSKReadingRepository().findLessonInfo(DBKey, parentId)
            // A parent that lists the uid at position 2 yields chapter 3. A parent without subs
            // also gets chapter 1, because the index falls back to 0. A parent that does not list
            // the uid gives -1 and keeps its own title, and with no parent the original title is
            // returned.
            val index = parentLesson?.subs?.map { it.lid }?.indexOf(uid) ?: 0
            return if (parentLesson != null && index >= 0) {
                formatTitleWithIndex(context, parentLesson.title, index+1)
            } else {
                parentLesson?.title ?: orignTitle
            }
        }
    }

    /**
     * Shared repository instance used by getSamplePage; the other methods create a new
     * HSKReadingRepository on each call.
     */
    val repo = HSKReadingRepository()

    fun getAllCategoryIds(): List<String> {
            return HSKReadingRepository().getCategories().map { it.id }
        }

    val CategoryCode: Int
        get() {
            val cats = HSKReadingRepository().getCategories()
            val all = listOf(0, 4, 5,  1, 2, 3)
            val i = 0
            return i
        }

    fun getTagSupportLevels(): List<Int> = listOf(1, 21, 22, 23, 31, 32)
    /**
     * The JvmName keeps this getter from clashing on the JVM with getTagSupportLevels, which would
     * have the same signature.
     */
    val tagSupportLevels: List<Int>
        @JvmName("tagSupportLevelList") get() = getTagSupportLevels()
    val levels: List<Int>
        get() = listOf(1, 21, 22, 23, 31, 32)

    fun getSamplePage(): List<LevelLessons>? {
            return repo.getSamples()
        }

    /**
     * Does nothing when lessonInfo is null or its type is neither 0 nor 1. Type 0 opens
     * ReadingSummaryActivity with a payload from castIntoReadingBaseInfoEntity and the parent id
     * when one is known. Type 1 opens ChapterStoryActivity with the LessonInfo itself, plus the
     * container and chapter index when given. The parent id reaches only type 0, and the container
     * and index only type 1.
     */
    fun openReadingActivity(context: Context, lessonInfo: LessonInfo?, container: Int? = null, lIndex: Int? = null, isFree: Boolean = false, isAutofire: Boolean = false, parentId: String? = null,
                            isLimitedFree: Boolean = false, isLimitedFreeByCountry: Boolean = false, pos: Int? = null, cid: String? = null) {
        if (lessonInfo != null) {
            // Limited-free (by promotion or by country) opens like a free lesson; a collection id
            // stands as the parent, and a list position as the chapter index.
            val isFree = isFree || isLimitedFree || isLimitedFreeByCountry
            val parentId = parentId ?: cid
            val lIndex = lIndex ?: pos
            if (lessonInfo.type == 0) {
                val params = mutableMapOf(
                        Pair("intent_payload", lessonInfo.castIntoReadingBaseInfoEntity()),
                        Pair("intent_colorcode", getLevelColorCode(lessonInfo.level)),
                        Pair("is_hsk_reading", true),
                        Pair("limited_free", isFree),
                        Pair("INTENT_AUTO_START", isAutofire)
                )
                if (parentId != null) {
                    params["intent_parent_id"] = parentId
                }
                // Unlike the type 1 branch, this start goes through ActivityUtil and does not use
                // the given context.
                ActivityUtil.startActivityWithParams(ReadingSummaryActivity::class.java, params)
            } else if (lessonInfo.type == 1) {
                val intent = Intent(context, ChapterStoryActivity::class.java)
                intent.putExtra("intent_payload", lessonInfo)
                intent.putExtra("intent_colorcode", getLevelColorCode(lessonInfo.level))
                intent.putExtra("limited_free", isFree)
                intent.putExtra("INTENT_AUTO_START", isAutofire)
                container?.let { intent.putExtra("intent_title", it) }
                lIndex?.let { intent.putExtra("intent_l_index", it) }
                context.startActivity(intent)
            }
        }
    }

    var changeIndexEvent: SingleLiveEvent<EndingViewState> = SingleLiveEvent()

    fun buildIconPath(iconName: String): String {
        return "${ResourceUrls.getIconUrl()}$iconName.png"
    }

    /**
     * Joins word text and pronunciation with @, so text 你好 with pronunciation nǐhǎo gives
     * "你好@nǐhǎo". Words differing only in pronunciation get distinct keys.
     */
    fun buildWordKey(word: Word): String {
        return "${word.Txt}@${word.Pron}"
    }

    /**
     * Stores the repository's progress map under the given key, replacing any earlier entry;
     * getProgressCache calls it when the current key has none.
     */
    fun reloadProgressCache(key: String = DBKey) {
        val allRecords = UserRepository().getProgressMapOrDefault()
        progressCaches[key] = allRecords
    }

    /**
     * Runs on the IO dispatcher in GlobalScope, so it returns at once and is not tied to any
     * screen. Each id sends one request, and likes and unlikes differ only in the last task
     * argument. On success the returned likes value is saved for that id, while a null result
     * saves nothing.
     */
    fun uploadLikeAndUnLike(likes: Set<String>, unlike: Set<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            val repo = HSKReadingRepository()
            likes.forEach { id ->
                ItemLikesAndDisLikesTask(id, "reading_review", 0, 0).excute(
                    onSuccessBlock = { result ->
                        result?.let { repo.saveLikes(id, it.likes) }
                    })
            }
            unlike.forEach { id ->
                ItemLikesAndDisLikesTask(id, "reading_review", 0, 1).excute(
                    onSuccessBlock = { result ->
                        result?.let { repo.saveLikes(id, it.likes) }
                    },
                )
            }
        }
    }

    /**
     * After this, the next getProgressCache call reloads from the repository.
     */
    fun clearProgressCache() {
        progressCaches.clear()
    }

    /**
     * Text size is 12 dp when ismeasured is true, else 10 dp. The label text and both colors
     * derive from the same level code.
     */
    fun bindLevelCard(levelCard: StateLabelText, level: Int, ismeasured: Boolean = true) {
        val themeId = getLevelColorCode(level)
        val size = if (ismeasured) 12.getDp() else 10.getDp()
        val label = getLevelLabel(level)
        levelCard.setTextSize(size)
        levelCard.setLabel(label, ColorResources.getColorForCode(levelCard.context, themeId), ColorResources.getTitleColor(levelCard.context, themeId), true)

    }

    /**
     * Returns the uid unchanged unless it ends in z or Z. In that case it returns the stored
     * parent id, which is null when the repository returns none.
     */
    fun resolveUid(key: String, uid: String): String? {
        if (uid.endsWith("z", true)) {
            // 如果末尾是字母z, 则需要转换为parent id
            return lookupRecord(key, uid)
        } else {
            return uid
        }
    }

    /**
     * The name thumbnail is used only when the Chinese display setting equals 1 and nameThumb is
     * neither null nor blank; otherwise thumb is returned.
     */
    fun pickThumb(thumb: String, nameThumb: String?): String {
        if (AppSettings.getInstance().getChineseDisplay() == 1 && !nameThumb.isNullOrBlank()) {
            return nameThumb
        }
        return thumb
    }

    /**
     * Any language outside the eight listed, for example "zh", yields "en", so that language reads
     * the English data and caches.
     */
    fun getDBKey(): String {
            val cur = LanguageUtils.getAppCurrentLanguage()
            val supports = listOf("en", "ja", "vi", "th", "ko", "de", "ru", "fr")
            if (!supports.contains(cur)) {
                return "en"
            }
            return cur
    }

    val DBKey: String
        /**
         * The JvmName avoids a JVM signature clash with getDBKey.
         */
        @JvmName("dbKey") get() = getDBKey()

    /**
     * A stored empty string means no filter and gives an empty list, while a missing entry or null
     * string gives levels 1 to 7. Parts are parsed with toInt, so a non-numeric part throws
     * NumberFormatException.
     */
    fun getHSKUnderlineFilters(): List<Int> {
            return UserRepository().findStuff("hsk_underline_filter")?.asNullableString()?.let { prefix ->
                if (prefix.isEmpty()) {
                    emptyList()
                } else {
                    prefix.split(",").map { it.toInt() }
                }
            } ?: listOf(1,2,3,4,5,6,7)
        }

    /**
     * Writes the list comma-joined, so [1, 3] is stored as "1,3" and an empty list as an empty
     * string, which reads back as no filter.
     */
    fun setHSKUnderlineFilters(lv: List<Int>) {
            val s = lv.joinToString(",") { it.toString() }
            UserRepository().setStuff(UserStuff("hsk_underline_filter", s))
        }

    /**
     * Null when no filters are set. Otherwise each level goes through getHskLabel and loses its
     * HSK- prefix, so [1, 7] gives "1, 7~9".
     */
    val HSKFilterInfoText: String?
        get() {
            val filters = getHSKUnderlineFilters()
            if (filters.isEmpty()) {
                return null
            } else {
                return filters.map { this.getHskLabel(it.toString()) }.joinToString(", ").replace("HSK-", "")
            }
        }

    fun getHSKLastSyncTime(): Long = getLongValue(LAST_SYNC_KEY_PREFIX)

    val progressCache: Map<String, Int>
        /**
         * The JvmName avoids a JVM signature clash with getProgressCache.
         */
        @JvmName("progressCacheMap") get() = getProgressCache()

    /**
     * Returns the entry for the current DBKey, calling reloadProgressCache first when that key has
     * none.
     */
    fun getProgressCache(): Map<String, Int> {
        run {
            val dbKey = DBKey
            if (progressCaches.get(dbKey) == null) {
                reloadProgressCache()
            }
            return progressCaches.get(dbKey) ?: mapOf<String, Int>()
        }
    }

    /**
     * Starts from the default review model for the id, links the sentence, and resets the schedule
     * with 24*3600, that is 86400.
     */
    fun buildReadingModel(id: String, sentenceId: String ): ReviewModel {
        val model = ReviewModel.getDefaultModel(id, true)
        model.RelatedSentenceId = sentenceId
        SrsUtils.resetSchedule(model, 24L*3600L)
        return model
    }


    /**
     * Covers only the progress, SRS and shelf times; the last-sync and collection prefixes are
     * left out. Each value comes from getLongValue under the current DBKey.
     */
    val AllTypedMap: Map<String, Long>
        get() {
            val types = listOf(PROGRESS_KEY_PREFIX, SRS_KEY_PREFIX, SHELF_KEY_PREFIX)
            return types.associate { it to getLongValue(it) }
        }

    /**
     * True only when all three timestamps from AllTypedMap are at least 0.
     */
    fun allTypedValuesNonNegative(): Boolean {
        return AllTypedMap.values.all { it >= 0L }
    }

    /**
     * The full key is prefix plus language key, so LAST_SYNC_KEY_PREFIX with "en" reads
     * "hsk_last_sync_time_en".
     */
    fun getLongValue(prefixType: String, key: String = DBKey): Long {
        return UserRepository().getSyncUpdateTime(prefixType + key)
    }

    fun putLong(key: String = DBKey, prefixType: String, time: Long) {
        UserRepository().saveLastUpdate(prefixType + key, time)
    }

    /**
     * The default value is the current time in seconds, because currentTimeMillis is divided by
     * 1000.
     */
    fun setHSKLastSyncTime(value: Long = System.currentTimeMillis()/1000) {
        putLong(prefixType = LAST_SYNC_KEY_PREFIX, time = value)
    }

    /**
     * Decrypts the cached lesson file for the current language, parses it as JSON and stores the
     * model under course id plus language key. Each success therefore replaces the model kept for
     * that pair. Any exception, from a missing file to bad JSON, makes it return false.
     */
    fun loadReadingLesson(info: LessonInfo): Boolean{
        try {
            val courseId = CourseUtils.getCurrentCourseId()
            val dbKey = DBKey
            val textData = CryptoFileUtils.decryptFileText(
                CacheDirs.getReadingLessonFile(
                    dbKey,
                    info.lid,
                    1
                ), 3, MainApplication.getContext()
            )

            val model = ReadingLessonModel.parse(JSONObject(textData))
            EvviLix.getReadingLesson().put(courseId + dbKey, model)

        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Asks the repository for the parent lesson id of lid within the data for the given language
     * key.
     */
    private fun lookupRecord(key: String, lid: String): String? {
        return HSKReadingRepository().getParentLessonId(key, lid)
    }

}
