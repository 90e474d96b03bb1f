package app.game

import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.utils.CourseConfigs
import java.io.Serializable

/**
 * One knowledge point of a game node as the server lists it (GetGameItemsTask) and the game
 * knowledge-point table keeps it: the word's uid, the picture the matching game shows for it and
 * the uids it must not be paired against.
 */
class GameUnitItem : Serializable {
    var uid: String = ""
    var picFilename: String? = null
    var conflicts: List<String>? = null

    /**
     * The picture under the course's picture folder and URL; nothing when the item has none.
     */
    fun requireRes(cid: String): List<MediaSource> {
        val file = picFilename
        val paths = CourseConfigs.toCourseType(cid)
        if (file.isNullOrEmpty() || paths == null) {
            return emptyList()
        }
        return listOf(PathUrlPair(paths.picDir + file, paths.picURL + file))
    }
}
