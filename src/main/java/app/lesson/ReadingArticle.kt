/*
 * Serializable reading-article record holding ids, text, level, thumbnail names and an ended flag.
 * Its cover URL is built on demand from the asset host, not stored.
 */
package app.lesson

import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.http.ApiConfig
import java.io.Serializable

class ReadingArticle : Serializable {
    var zid: String = ""
    var title: String = ""
    var summary: String = ""
    var lids = listOf<String>()

    /**
     * The no-argument constructor leaves level at 1.
     */
    var level = 1
    var thumb = ""
    var thumbTrad: String? = null

    var ended = false

    constructor() {}
    /**
     * The parameters are renamed when stored: cid goes to zid, intro to summary and cover to
     * thumb.
     */
    constructor(cid: String, title: String, intro: String, lids: List<String>, ended: Boolean, level: Int, cover: String, thumbTrad: String?) {
        zid = cid
        this.title = title
        summary = intro
        this.lids = lids
        this.ended = ended
        this.level = level
        thumb = cover
        this.thumbTrad = thumbTrad
    }

    /**
     * Joins the asset host, the reading/thumb path and the name that HskReadingUtils.pickThumb
     * chooses from thumb and the nullable thumbTrad.
     */
    fun requireCover(): String {
        return "https://${ApiConfig.getAssetHost()}/reading/thumb/${HskReadingUtils.pickThumb(thumb, thumbTrad)}"
    }

}
