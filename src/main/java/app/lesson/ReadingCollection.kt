/*
 * Serializable reading collection whose image fields hold bare file names that are turned into
 * full locations on demand: requireBgPath and requireBgUrl prefix bg with the reading thumb cache
 * directory or the asset host URL, and requireCover builds a URL from whichever name pickThumb
 * returns for thumb and thumbTrad.
 */
package app.lesson

import com.teltatro.data.business.CacheDirs
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.http.ApiConfig
import java.io.Serializable

class ReadingCollection : Serializable {
    var zid = ""
    var title = ""
    var summary = ""
    var lessons = emptyList<LessonInfo>()
    var level = 1
    var thumb: String = ""
    var ended = false
    var thumbTrad: String? = null
    var bg: String? = null

    @Suppress("unused")
    constructor()

    constructor(
        cid: String, title: String, summary: String, lessons: List<LessonInfo>,
        ended: Boolean, level: Int, cover: String, thumbTrad: String?, bg: String?
    ) {
        this.zid = cid
        this.title = title
        this.summary = summary
        this.lessons = lessons
        this.ended = ended
        this.level = level
        this.thumb = cover
        this.thumbTrad = thumbTrad
        this.bg = bg
    }

    /**
     * Returns null when bg is null, so callers must handle a missing background.
     */
    fun requireBgPath(): String? {
        return bg?.let { CacheDirs.getReadingThumbDir() + it }
    }

    fun requireBgUrl(): String? {
        return bg?.let { "https://${ApiConfig.assetHost}/reading/thumb/$it" }
    }

    fun requireCover(): String {
        return "https://${ApiConfig.assetHost}/reading/thumb/${HskReadingUtils.pickThumb(thumb, thumbTrad)}"
    }
}
