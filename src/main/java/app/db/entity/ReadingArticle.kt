/*
 * Serializable article record filled from JSON. Fields marked JsonProperty bind to the JSON keys
 * of the same name. Fields marked JsonIgnore are skipped by Jackson binding and are only set from
 * code. Two helpers build the thumbnail's local cache path and its remote URL from the same picked
 * file name.
 */
package app.db.entity

import app.lesson.BookCredits
import app.lesson.Topic
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.teltatro.data.business.CacheDirs
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.http.ApiConfig
import java.io.Serializable

class ReadingArticle : Serializable {
    @JsonProperty("lid")
    var lid: String = ""

    @JsonProperty("title")
    var title: String = ""

    @JsonProperty("thumb")
    var thumb: String = ""

    @JsonProperty("thumbTrad")
    var thumbTrad: String? = null

    @JsonProperty("wc")
    var wc = 0

    @JsonProperty("free")
    var free = 0

    @JsonProperty("pv")
    var pv = 1

    @JsonProperty("duration")
    var duration: Long = 0

    /**
     * Jackson never fills the fields from here down, so they keep their defaults until code
     * assigns them; level stays -1 when it is not set.
     */
    @JsonIgnore
    var staff: BookCredits? = null

    @JsonIgnore
    var cc = 0

    @JsonIgnore
    var summary: String? = null

    @JsonIgnore
    var zInfo: Topic? = null

    @JsonIgnore
    var level = -1

    @JsonIgnore
    var wcs: Map<String, Int> = emptyMap()

    @JsonIgnore
    var categories: List<String> = emptyList()

    @JsonIgnore
    var authors: List<String> = emptyList()

    constructor() {}
    /**
     * Builds an article from values already known to the caller; the id argument is stored in lid.
     */
    constructor(
        id: String,
        title: String,
        thumb: String,
        thumbTrad: String?,
        wc: Int,
        free: Int,
        pv: Int,
        duration: Long
    ) {
        lid = id
        this.title = title
        this.thumb = thumb
        this.thumbTrad = thumbTrad
        this.wc = wc
        this.free = free
        this.pv = pv
        this.duration = duration
    }

    /**
     * This local path and the URL below use the same name that pickThumb chooses from thumb and
     * thumbTrad, so both refer to the same image.
     */
    @JsonIgnore
    fun getPath(): String? {
        return CacheDirs.getReadingThumbDir() + HskReadingUtils.pickThumb(thumb, thumbTrad)
    }

    @JsonIgnore
    fun getUrl(): String? {
        return "https://" + ApiConfig.getAssetHost() + "/reading/thumb/" + HskReadingUtils.pickThumb(thumb, thumbTrad)
    }
}
