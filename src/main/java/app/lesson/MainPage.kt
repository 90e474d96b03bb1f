/*
 * Holds the content of the main page, deserialised from JSON through parse. The full constructor
 * turns null lists and maps into empty ones, but it keeps categories, samples and start nullable
 * as passed. It never sets posMap or staff, so those come only from deserialisation or setters.
 */
package app.lesson

import com.teltatro.utils.JsonUtils
import java.util.Collections

class MainPage {
    var categories: List<Section>? = null

    var library: List<LessonCategory> = Collections.emptyList()
    var samples: List<LevelLessons>? = null
    var starts: List<LessonInfo> = Collections.emptyList()
    var start: ReadingCollection? = null
    var chapters: List<BookContent> = Collections.emptyList()

    var collections: List<StoryCollectionInfo> = Collections.emptyList()


    var posMap: Map<String, String>? = null
    var latests: List<LevelLessons> = Collections.emptyList()
    var frees: List<LessonInfo> = Collections.emptyList()
    var staff: Map<String, StaffInfo>? = null
    var polyVers : Map<String, Int> = emptyMap()

    /**
     * Leaves every field at its initialiser value: an empty list, an empty map or null.
     */
    constructor()

    constructor(categories: List<Section>?,
                library: List<LessonCategory>?,
                samples: List<LevelLessons>?,
                starts: List<LessonInfo>?,
                start: ReadingCollection?,
                chapters: List<BookContent>?,
                collections: List<StoryCollectionInfo>?,
                latests: List<LevelLessons>?,
                frees: List<LessonInfo>?,
                polyVers : Map<String, Int>?) {
        this.categories = categories
        this.library = library ?: Collections.emptyList()
        this.samples = samples
        this.starts = starts ?: emptyList()
        this.chapters = chapters ?: emptyList()
        this.collections = collections ?: emptyList()
        this.latests = latests ?: emptyList()
        this.frees = frees ?: emptyList()
        this.polyVers = polyVers ?: emptyMap()

        this.start = start
    }

    companion object {
        /**
         * Returns null instead of throwing when the JSON cannot be mapped, after printing the
         * stack trace, so callers must handle null.
         */
        fun parse(json: String): MainPage? {
            var ret: MainPage? = null
            try {
                ret = JsonUtils.fromJson<MainPage>(json, MainPage::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ret
        }
    }
}
