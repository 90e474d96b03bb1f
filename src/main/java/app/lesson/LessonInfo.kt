/*
 * Models a reading lesson, or a series of lessons, as a Jackson-mapped bean. From it the code
 * derives progress, thumbnail locations, a display list of sub-lessons and a ReadingArticle copy.
 * The progress methods take a map from lesson id to a progress code. A series (TYPE_SERIES)
 * combines the codes of its subs, and any other type looks up its own lid. Results come back as
 * LessonProgress, which pairs a code with an optional done/total pair, and fields or getters
 * marked JsonIgnore stay out of JSON.
 */
package app.lesson

import app.db.entity.ReadingArticle
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.teltatro.data.business.CacheDirs
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.AppSettings
import com.teltatro.utils.http.ApiConfig
import java.io.Serializable

class LessonInfo : Serializable {
    var level: Int = 1
    var wcs: Map<String, Int> = emptyMap()
    var categories: List<String> = emptyList()
    var authors: List<String>? = emptyList()
    /**
     * Expected number of sub-lessons; subsInfo compares it with the size of subs, with null
     * counted as 0.
     */
    var subc: Int? = 0
    var new: Int? = 0  //0：N,1: NEW

    /**
     * Reading a lateinit field before it is assigned throws, so both constructors set lid, title
     * and thumb.
     */
    lateinit var lid: String
    lateinit var title: String
    lateinit var thumb: String
    var thumbTrad: String? = null

    var wc: Int = 0
    var cc: Int = 0

    var free: Int = 0
    var pv: Int = 0

    /**
     * Only TYPE_SERIES makes the progress methods, subsInfo and isNewRelease look at subs;
     * TYPE_SERIES_SPEFIC is handled like a single lesson.
     */
    var type: Int = TYPE_NORMAL // 0: normal, 1: series
    var subs: List<LessonInfo>? = emptyList()

    var ts: Long = 0
    var duration: Long = 0
    var summary: String? = null
    @JsonIgnore
    var hasLimitFreeMark = false

    @JsonIgnore
    var headerTxt: String? = null

    /**
     * Set to true only on the placeholder built in subsInfo; it has no JsonIgnore, so it is
     * serialised.
     */
    var isComingsoonViewStep = false


    @JsonProperty("zInfo")
    var zInfo: Topic? = null

    var staff: BookCredits? = null

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_SERIES = 1
        const val TYPE_SERIES_SPEFIC = 2

        const val LEVEL_1 = 1

        const val LEVEL_21 = 21

        const val LEVEL_22 = 22

        const val LEVEL_23 = 23

        const val LEVEL_31 = 31

        const val LEVEL_32 = 32

    }

    /**
     * Gives every field a defined value, with empty strings for the lateinit fields, so an
     * instance made with no arguments can be read at once.
     */
    constructor() {
        level = 1
        wcs = emptyMap()
        categories = emptyList()
        authors = emptyList()
        subc = 0
        new = 0
        lid = ""
        title = ""
        thumb = ""
        thumbTrad = null
        level = 1
        wc = 0
        cc = 0
        wcs = emptyMap()
        free = 0
        pv = 0
        type = TYPE_NORMAL
        subs = emptyList()
        ts = 0
        categories = emptyList()
        duration = 0
        authors = emptyList()
        summary = null
        zInfo = null
        staff = null
    }

    constructor(
        id: String,
        title: String,
        thumb: String,
        thumbTrad: String?,
        level: Int,
        wc: Int,
        cc: Int,
        wcs: Map<String, Int>,
        free: Int,
        pv: Int,
        type: Int,
        subs: List<LessonInfo>?,
        ts: Long,
        categories: List<String>,
        duration: Long,
        authors: List<String>?,
        summary: String?,
        zInfo: Topic?,
        staff: BookCredits?) {
        // These first defaults are overwritten below, except subc and new, which this constructor
        // always leaves at 0.
        this.level = 1
        this.wcs = emptyMap()
        this.categories = emptyList()
        this.authors = emptyList()
        this.subc = 0
        this.new = 0
        this.lid = id
        this.title = title
        this.thumb = thumb
        this.thumbTrad = thumbTrad
        this.level = level
        this.wc = wc
        this.cc = cc
        this.wcs = wcs
        this.free = free
        this.pv = pv
        this.type = type
        this.subs = subs
        this.ts = ts
        this.categories = categories
        this.duration = duration
        this.authors = authors
        this.summary = summary
        this.zInfo = zInfo
        this.staff = staff
    }

    @JsonIgnore
    fun getSelfProgress(map: Map<String, Int>): LessonProgress {
        if (type == TYPE_SERIES) {
            if (subs != null) {
                // Example: three subs whose codes are 2, 0 and 3 give complete 2 and total 3, so
                // progress 0 and current (2, 3); all three at 2 or above give progress 2 and a
                // null pair, as does an empty list.
                val total = subs!!.size
                var complete = 0
                // Sub codes are read from the map by sub.lid only, so a sub that is itself a
                // series is not combined here, unlike in checkSelfProgress.
                for (sub in subs!!) {
                    val value = map[sub.lid] ?: 0
                    if (value >= 2) {
                        complete += 1
                    }
                }
                val progress = if (complete == total) 2 else 0
                var c: kotlin.Pair<Int, Int>? = null
                if (complete != total) {
                    c = kotlin.Pair(complete, total)
                }
                return LessonProgress(progress, c)
            }
            // Null subs give progress 2 with a (0, 0) pair, while an empty list gives a null pair.
            return LessonProgress(2, kotlin.Pair(0, 0))
        } else {
            // A lid that is missing from the map counts as 0.
            return LessonProgress(map[lid] ?: 0, null)
        }
    }

    @JsonIgnore
    fun getSelfProgressAboveMarkRead(map: Map<String, Int>): LessonProgress {
        if (type == TYPE_SERIES) {
            if (subs != null) {
                val total = subs!!.size
                var complete = 0
                for (sub in subs!!) {
                    val value = map[sub.lid] ?: 0
                    if (value >= 1) {
                        complete += 1
                    }
                }
                var c = kotlin.Pair(complete, total)
                return LessonProgress(0, c)
            }
            return LessonProgress(0, kotlin.Pair(0, 0))
        } else {
            return LessonProgress(map[lid] ?: 0, null)
        }
    }

    /**
     * Recursive, so nested series are combined too; a series returns 2 only when no sub scores
     * below 2, which includes null or empty subs, since firstOrNull then yields null.
     */
    fun checkSelfProgress(map: Map<String, Int>): Int {
        if (type == TYPE_SERIES) {
            val firstNoFinished = subs?.firstOrNull {
                it.checkSelfProgress(map) < 2
            }
            if (firstNoFinished == null) {
                return 2
            } else {
                return 0
            }
        } else {
            return map[lid] ?: 0
        }
    }

    /**
     * Copies content fields only; type, subs, subc, new and the JsonIgnore fields are not carried
     * over, and null authors become an empty list.
     */
    fun castIntoReadingBaseInfoEntity(): ReadingArticle {
        val ret = ReadingArticle(lid, title, thumb, thumbTrad, wc, free, pv, duration)
        ret.categories = categories
        ret.level = level
        ret.wcs = wcs
        ret.cc = cc
        ret.authors = authors ?: emptyList()
        ret.summary = summary
        ret.zInfo = zInfo
        ret.staff = staff
        return ret
    }

    // Adds a "coming soon" placeholder entry when subc differs from the number of subs
    @get:JsonIgnore
    val subsInfo: List<LessonInfo>
        get() = if (type == TYPE_SERIES) {
            // Elvis binds tighter than ==, so this compares subc with the sub count, with null
            // counted as 0 on both sides. Example: subc 5 with 3 subs gives those 3 plus one
            // placeholder; subc 2 with 3 subs also gets a placeholder.
            if (subc ?: 0 == subs?.size ?: 0) {
                subs ?: emptyList()
            } else {
                // A new placeholder is built on every read of subsInfo.
                val comingsoonMocker = LessonInfo()
                comingsoonMocker.apply {
                    lid = ""
                    title = ""
                    thumb = ""
                    isComingsoonViewStep = true
                }
                (subs ?: emptyList()) + comingsoonMocker
            }
        } else {
            emptyList<LessonInfo>()
        }

    /**
     * The local cache path and url below end in the same file name chosen by pickThumb, so a
     * download can be stored under that path.
     */
    @get:JsonIgnore
    val path: String?
        get() = CacheDirs.getReadingThumbDir() + HskReadingUtils.pickThumb(thumb, thumbTrad)

    @get:JsonIgnore
    val url: String?
        get() = "https://" + ApiConfig.getAssetHost() + "/reading/thumb/" + HskReadingUtils.pickThumb(thumb, thumbTrad)

    @get:JsonIgnore
    val isNewRelease: Boolean
        get() {
            // For a series, only the subs' new flags count and the series' own flag is ignored;
            // null or empty subs give false.
            if (type == TYPE_SERIES) {
                return subs?.firstOrNull {
                    it.new == 1
                } != null
            } else {
                return new == 1
            }
        }

    class LessonProgress {
        /**
         * Null for a single lesson; for a series it holds the done and total counts.
         */
        val current: kotlin.Pair<Int, Int>?
        val progress: Int

        /** "done/total" for a series or collection, null for a single lesson. */
        @get:JvmName("progressFraction")
        val progressTxt: String?
            get() = current?.let { "${it.first}/${it.second}" }

        constructor(progress: Int, current: kotlin.Pair<Int, Int>?) {
            this.progress = progress
            this.current = current
        }

        /**
         * Formats the pair through AppSettings.formatProgress, whereas progressTxt always joins
         * the two counts with a slash.
         */
        fun getProgressTxt(): String? {
            if (current != null) {
                return AppSettings.formatProgress(current!!.first, current!!.second)
            } else {
                return null
            }
        }
    }


    /**
     * Always returns an empty list.
     */
    fun requireReviewItems(): List<Comment> {
        return emptyList()
    }

    /**
     * Null when the lesson has no zInfo.
     */
    fun requireCollectionId(): String? {
        return zInfo?.id
    }
}
