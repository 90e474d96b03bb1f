/*
 * Holds a whole scene lesson. parse builds the ordered scene list and a deduplicated media list
 * from JSON, provideCharIds gathers character ids across scenes, and requireReviewAdapter flattens
 * the scenes into display pages. Scenes that fail to parse are skipped, so later steps see only
 * the ones that succeeded.
 */
package app.sentence

import com.teltatro.scene.SceneReviewAdapter.DialogPage
import com.teltatro.scene.SceneReviewAdapter.EmptyPage
import com.teltatro.scene.SceneReviewAdapter.EndPage
import com.teltatro.scene.SceneReviewAdapter.ItemPage
import com.teltatro.scene.SceneReviewAdapter.OpeningPage
import com.teltatro.scene.SceneReviewAdapter.QuestionPage
import com.teltatro.scene.SceneReviewAdapter.ScenePage
import com.teltatro.scene.SceneReviewAdapter.SpacerPage
import com.teltatro.scene.SceneReviewAdapter.TransPage
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import java.io.Serializable
import org.json.JSONObject

class SceneLessonModel : Serializable, CharIdProvider {

    /**
     * Stays null unless the JSON carries a non-null pv.
     */
    var pv: Int? = null
    var scenes: List<SceneItem> = listOf()
    var res: List<MediaSource> = listOf()
    /**
     * Collects each scene's ids in scene order, then a LinkedHashSet drops repeats while keeping
     * first appearance: scenes giving {a,b} and {b,c} yield {a,b,c}.
     */
    override fun provideCharIds(): Set<String> {
        val arr = mutableListOf<String>()
        scenes.forEach {
            arr.addAll(it.info.provideCharIds())
        }
        return arr.toCollection(LinkedHashSet())
    }

    companion object {
        fun parse(s: String?): SceneLessonModel {
            val lesson = SceneLessonModel()
            val date = JSONObject(s)
            val scenes = arrayListOf<SceneItem>()
            val res = linkedSetOf<MediaSource>()
            // A missing scenes array leaves both scenes and res empty.
            date.optJSONArray("scenes")?.run {
                for (i in 0 until length()) {
                    try {
                        val item = SceneItem.parse(getJSONObject(i))
                        // Resources are added before the scene, so if requireResource throws, the
                        // scene is dropped along with them. The linked set drops repeated media by
                        // equality.
                        res.addAll(item.info.requireResource())
                        scenes.add(item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            lesson.scenes = scenes
            lesson.res = res.toList()
            if (date.has("pv") && !date.isNull("pv")) {
                lesson.pv = date.getInt("pv")
            }
            return lesson
        }
    }

    /**
     * Builds the review pages, starting with an EmptyPage. Text scenes always get a spacer, while
     * role lines and questions get one only when the speaker changes, with questions counted as
     * speaker "me". A picture page is added only when pic differs from the last one shown, and
     * lastPic survives text scenes. So two lines by A with the same pic give one spacer, one
     * ItemPage and two DialogPages.
     */
    fun requireReviewAdapter(): List<ScenePage> {

        fun MutableList<ScenePage>.addSpace() {
            add(SpacerPage())
        }

        // Last shown picture and speaker, so spacers and pictures are only added on change
        var lastPic: String? = null
        var lastRole: String? = null
        val pages = mutableListOf<ScenePage>()
        pages.add(EmptyPage())
        scenes.forEach {
            when (val info = it.info) {
                is Opening -> {
                    pages.addSpace()
                    pages.add(OpeningPage(info.text))
                    // Marks a text speaker so that the next role line starts a new group.
                    lastRole = "text"
                }

                is Ending -> {
                    pages.addSpace()
                    pages.add(EndPage(info.text))
                    lastRole = "text"
                }

                is Transition -> {
                    pages.addSpace()
                    pages.add(TransPage(info.text))
                    lastRole = "text"

                }

                is RoleLine -> {
                    if (lastRole != info.role.name) {
                        lastRole = info.role.name
                        pages.addSpace()
                    }
                    info.pic?.let { t ->
                        if (lastPic != t) {
                            lastPic = t
                            pages.add(ItemPage(info.role, t))
                        }
                    }
                    pages.add(DialogPage(info))
                }

                is Question2 -> {
                    if (lastRole != "me") {
                        lastRole = "me"
                        pages.addSpace()
                    }

                    info.pic?.let { t ->
                        if (lastPic != t) {
                            lastPic = t
                            pages.add(ItemPage(null, t))
                        }
                    }
                    // Each question must yield a sentence here, or the !! throws and the whole
                    // list fails.
                    val sentence = info.requireSecentence()!!
                    val answer = info.userAnswer
                    pages.add(QuestionPage(sentence, answer))
                }
            }
        }
        return pages

    }
}
