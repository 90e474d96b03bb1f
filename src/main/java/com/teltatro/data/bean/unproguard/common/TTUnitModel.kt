/*
 * Holds one lesson unit parsed from JSON: audio file name, titles, note images, quiz and note
 * lists in simplified and traditional variants. parse fills the fields, and the getters for
 * hc3NoteImage and notes choose a variant from the chineseDisplay setting on every read. The unit
 * is adapted into player entries by the convert2 methods, and the provide methods list the media
 * sources it needs.
 */
package com.teltatro.data.bean.unproguard.common

import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.CacheDirs
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.lesson.utils.LessonStyleHelper
import com.teltatro.tt.PlayListAudioPlayerManager.PlayListEntry
import com.teltatro.utils.CourseUtils
import java.io.IOException
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import app.prefs.AppSettings

class TTUnitModel : Serializable, CharIdProvider {
    var id = ""
    var pod = ""
    var tag: String? = ""
    var duration = 0
    var title = ""
    var titleTrad: String? = null
    // The traditional image is used unless simplified display (0) is selected
    var hc3NoteImage: String? = null
        get() = if (AppSettings.getInstance().chineseDisplay == 0) {
            field
        } else {
            hc3NoteImageTrad
        }
    var hc3NoteImageTrad: String? = null
    var quiz: List<QuizItem>? = null

    // Traditional display (1) prefers the traditional notes when there are any
    var notes: List<LessonNote> = listOf()
        get() {
            if (AppSettings.getInstance(MainApplication.getContext()).chineseDisplay == 1) {
                return if (notesTrad.isNotEmpty()) {
                    notesTrad
                } else {
                    field
                }
            }
            return field
        }
        set(value) {
            field = value
            // The setter mirrors the list into notesSimplified, because the getter may return
            // notesTrad and provideNonAudioResource needs the simplified list whatever the
            // setting.
            notesSimplified = value
        }
    private var notesSimplified: List<LessonNote> = listOf()
    var notesTrad: List<LessonNote> = listOf()

    /**
     * The local path is the current course's pod directory plus the pod file name, and
     * durationMillis is seconds times 1000, so a duration of 90 becomes 90000.
     */
    fun convert2AudioEntry(
        productId: Int = 3,
        topicId: String,
        code: Int,
        cover: String
    ): AudioEntry {
        val localUrl = LessonStyleHelper.getUnitAudioPath(
            id, CacheDirs.getPodDir(CourseUtils.getCurrentCourseId()) + pod
        )
        val tmp = AudioEntry(id, localUrl, title, code)
        // A PodMedia keyed by the pod file name supplies the url and path strings used for
        // displayName and subtitle.
        val media = PodMedia()
        media.FileName = this.pod
        tmp.displayName = media.url
        tmp.subtitle = media.path
        tmp.topicId = topicId
        tmp.courseId = CourseUtils.getCurrentCourseId()
        tmp.lessonId = id
        tmp.unitId = id
        tmp.fileName = pod
        tmp.durationMillis = duration * 1000
        tmp.productId = productId
        tmp.playState = 1
        tmp.titleTrad = titleTrad
        tmp.pinyin = cover
        return tmp
    }


    /**
     * Unlike convert2AudioEntry, the course and lesson ids come from the caller, and duration is
     * passed unscaled.
     */
    fun convert2PlayItem(
        topicId: String,
        courseID: String,
        lessonID: String,
        productId: Int,
        cover: String
    ): PlayListEntry {
        val result = PlayListEntry(title, titleTrad, pod)
        result.unitId = id
        result.duration = this.duration
        result.setBanned(false)
        result.topicID = topicId
        result.code = productId
        result.courseID = courseID
        result.lessonID = lessonID
        result.payload = this
        result.cover = cover
        return result
    }

    override fun provideCharIds(): Set<String> {
        // A null quiz gives an empty set, and ids repeated across quiz items keep their first
        // position.
        return quiz.orEmpty().flatMap { it.provideCharIds() }.toCollection(LinkedHashSet())
    }

    fun provideAudio(): MediaSource {
        return PodMedia().also { it.FileName = pod }
    }

    fun provideHC3Image(): List<PodImage> {
        // listOfNotNull turns a null image into an empty list, so with chineseDisplay 1 and no
        // traditional image the result is empty.
        return listOfNotNull(hc3NoteImage).map { PodImage().also { i -> i.fileName = it } }
    }

    fun provideHC3Resource(): List<MediaSource> {
        // The note image comes first and the audio source last.
        return provideHC3Image() + provideAudio()
    }

    fun provideNonAudioResource(): List<MediaSource> {
        // Both note lists are scanned whatever the display setting, so images for both variants
        // are collected. Every "img" note must hold a FileItem, or the cast throws. associateBy
        // keeps one entry per file name.
        return (notesSimplified+notesTrad).filter { it.type == "img" }
            .map { PodImage().also { i->i.fileName = (it.note as FileItem).filename } }
            .associateBy { it.fileName }.values.toList()
    }

    fun provideResource(): List<MediaSource> {
        // The audio source is appended after the deduplicated note images.
        return provideNonAudioResource() + provideAudio()
    }

    companion object {
        @Throws(IOException::class, JSONException::class)
        fun parse(json: String): TTUnitModel {
            val parseResult = TTUnitModel()
            // Throws JSONException if the text isn't a JSON object, and QuizItem.parse can throw
            // as well.
            val jsonObject = JSONObject(json)
            parseResult.id = jsonObject.optString("id")
            parseResult.pod = jsonObject.optString("pod")
            parseResult.duration = jsonObject.optInt("duration")
            parseResult.title = jsonObject.optString("title")
            parseResult.tag = jsonObject.optString("tag")

            parseResult.titleTrad = jsonObject.optString("titleTrad")
            parseResult.hc3NoteImage = jsonObject.optString("notesImg", null)
            parseResult.hc3NoteImageTrad = jsonObject.optString("notesImgTrad", null)

            // Without a "quiz" key, quiz stays null rather than empty, which provideCharIds
            // handles with orEmpty.
            jsonObject.optJSONArray("quiz")?.also {
                parseResult.quiz = QuizItem.parse(it)
            }

            // Each element is read as a string and given to LessonNote.parse, null results are
            // dropped, and a missing array gives an empty list; assigning through the setter also
            // fills notesSimplified.
            parseResult.notes = jsonObject.optJSONArray("notes")?.let { array ->
                val tmp = mutableListOf<LessonNote>()
                for (index in 0 until array.length()) {
                    LessonNote.parse(array.getString(index))?.let {
                        tmp.add(it)
                    }
                }
                tmp
            }.orEmpty()

            // notesTrad is set directly, so notesSimplified keeps the simplified list.
            parseResult.notesTrad = jsonObject.optJSONArray("notesTrad")?.let { array ->
                val tmp = mutableListOf<LessonNote>()
                for (index in 0 until array.length()) {
                    LessonNote.parse(array.getString(index))?.let {
                        tmp.add(it)
                    }
                }
                tmp
            }.orEmpty()
            return parseResult
        }
    }
}
