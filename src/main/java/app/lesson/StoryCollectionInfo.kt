/*
 * Serializable story collection with JsonIgnore helpers, so Jackson does not treat them as
 * properties. getPath and getUrl find the cover chosen by pickThumb from thumb and thumbTrad, in
 * the local thumb directory or on the asset host. getSelfProgress counts learned lessons using a
 * score map keyed by lesson id.
 */
package app.lesson

import com.fasterxml.jackson.annotation.JsonIgnore
import com.teltatro.data.business.CacheDirs
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.http.ApiConfig
import java.io.Serializable

class StoryCollectionInfo : Serializable {
    var cid = ""
    var lessons: List<LessonInfo> = emptyList()
    var thumb: String = ""
    var title: String = ""
    var level: Int = 1
    var intro: String = ""
    var summary: String? = ""
    var authors: List<String> = emptyList()
    var thumbTrad: String? = null
    var staff: BookCredits? = null

    @Suppress("unused")
    constructor()

    constructor(
        cid: String,
        lessons: List<LessonInfo>,
        thumb: String,
        thumbTrad: String?,
        title: String,
        level: Int,
        intro: String,
        staff: BookCredits?,
        summary: String?,
        authors: List<String>?
    ) {
        this.cid = cid
        this.lessons = lessons
        this.thumb = thumb
        this.thumbTrad = thumbTrad
        this.title = title
        this.level = level
        this.intro = intro
        this.staff = staff
        this.summary = summary
        this.authors = authors ?: emptyList()
    }

    @JsonIgnore
    fun getPath(): String? {
        return CacheDirs.getReadingThumbDir() + HskReadingUtils.pickThumb(thumb, thumbTrad)
    }

    @JsonIgnore
    fun getSelfProgress(map: Map<String, Int>): LessonInfo.LessonProgress {
        val size = lessons.size
        var learned = 0
        lessons.forEach {
            // A lesson missing from the map scores 0, and a score of 2 or more counts as learned.
            val lessonScore = map[it.lid] ?: 0
            if (lessonScore >= 2) {
                learned++
            }
        }
        // All learned gives state 2 with no counts, otherwise 0 with (learned, size); e.g. 3 of 5
        // gives 0 and (3, 5), while an empty list gives 2.
        val state = if (learned == size) {
            2
        } else {
            0
        }
        return LessonInfo.LessonProgress(state, if (learned == size) null else Pair(learned, size))
    }

    @JsonIgnore
    fun getUrl(): String? {
        return "https://${ApiConfig.assetHost}/reading/thumb/${HskReadingUtils.pickThumb(thumb, thumbTrad)}"
    }
}
