/*
 * Turns a reading-lesson JSON object into an in-memory model and collects from it the character
 * ids and media files the lesson needs. The companion `parse` reads content, audio, quiz, aiMap,
 * chapterIndex and pv. Content goes through `LessonContent.parse`, which hands each paragraph to
 * `Paragraph.parse`. That method picks one `DetailContent` implementation from the numeric type.
 * After parsing, `provideCharIds`, `provideResources` and `requireResource` walk the same
 * paragraphs, quiz list and aiMap passages. `requireRepo` picks the `ResourceRepo` that resolves
 * the intro images for a given card number.
 */
package com.teltatro.data.bean.unproguard.reading

import android.content.Context
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.interfaces.CategoryKps
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.data.bean.unproguard.interfaces.Checkable2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import com.teltatro.data.business.CacheDirs
import com.teltatro.utils.CourseConfigs
import com.teltatro.utils.DataConverter
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.http.ApiConfig
import com.dorsara.cn.bean.unproguard.IResourceGetter
import com.dorsara.cn.bean.unproguard.ResourceRepo
import java.io.IOException
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class ReadingLessonModel : Serializable, ResourceGetter, CharIdProvider {
    var id: String? = null
    var content: LessonContent = LessonContent()
    var audio: AudioInfo = AudioInfo()
    var quiz: List<Question2> = emptyList()
    var aiMap: Map<String, ReadingPassage> = emptyMap()
    var chapterIndex: Int? = null
    var pv: Int? = null
    /**
     * Builds one set from three sources: paragraph contents, quiz models and aiMap passage
     * sentences. Because the result is a set, an id that appears in several places is kept once.
     */
    override fun provideCharIds(): Set<String> {
        val sets = mutableSetOf<String>()

        this.content.paragraphs.forEach {
            sets.addAll(it.content.provideCharIds())
        }

        // Quiz entries whose `Model` is null are dropped, and so are models that do not implement
        // `CharIdProvider`; only the rest add ids.
        this.quiz.mapNotNull { it.Model }.filterIsInstance<CharIdProvider>().forEach {
            sets.addAll(it.provideCharIds())
        }

        // The fold flattens each passage's sentence list into one list before each sentence adds
        // its ids.
        this.aiMap.values.map { it.sentences }.fold(emptyList<Sentence2>()) { acc, list -> acc + list }.forEach {
            sets.addAll(it.provideCharIds())
        }

        return sets
    }

    /**
     * No distinguished resources exist for reading lessons, so callers always get null here.
     */
    override fun provideDistinguishedResources(courseId: String, lessonId: String): CategoryKps? {
        return null
    }

    /**
     * Returns a list, so duplicates are kept. It holds each paragraph's resources in paragraph
     * order, then the audio object itself, then the intro images resolved with the card-0 repo.
     * For example, two file paragraphs plus an intro gives 2 + 1 + 2 = 5 entries.
     */
    override fun provideResources(): List<MediaSource> {
        val introResource = this.content.intro?.requireResources(ReadingLessonModel.requireRepo(0)) ?: setOf()

        return this.content.paragraphs.mapNotNull {
            it.content.provideResource()
        }.fold(listOf<MediaSource>()) { acc,set ->
            acc + set
        } + this.audio + introResource
    }

    /**
     * Unlike `provideResources`, this leaves out the audio. The repo chosen by `card` is passed
     * only to the intro. The paragraph resources do not depend on `card`.
     */
    fun requireResource(card: Int): Set<MediaSource> {
        val res = ReadingLessonModel.requireRepo(card)
        val inset1 = this.content.paragraphs.mapNotNull {
            it.content.provideResource()
        }.fold(mutableListOf<MediaSource>()) { acc, set ->
            acc.addAll(set)
            acc
        }

        val inset2 = this.content.intro?.requireResources(res) ?: setOf()

        // The result is a set, but `ImageResource` does not override equality. Two images with the
        // same filename therefore stay as separate entries.
        return inset2 + inset1
    }

    /**
     * Plain text paragraph (type 3); it contributes character ids but no sentences or media.
     */
    class TextContent : DetailContent {
        lateinit var text: String

        /**
         * The no-argument constructor gives the lateinit `text` a value, so the field is never
         * left uninitialized when the object is created empty.
         */
        constructor() {
            text = ""
        }

        constructor(text: String) {
            this.text = text
        }

        override fun provideCharIds(): Set<String> {
            return ReadingCharIds.collectCharIds(this)
        }

        override fun provideSentences(): Set<Sentence2> {
            return emptySet()
        }

        override fun provideResource(): Set<MediaSource> {
            return emptySet()
        }
    }

    /**
     * Paragraph type 0. It takes its character ids straight from the title sentence, while
     * `TitleContent` goes through `ReadingCharIds` instead.
     */
    class TitledContent : DetailContent {
        lateinit var title: Sentence2

        constructor() {
            title = Sentence2()
        }

        constructor(title: Sentence2) {
            this.title = title
        }

        override fun provideCharIds(): Set<String> {
            return title.provideCharIds()
        }

        override fun provideSentences(): Set<Sentence2> {
            return setOf(title)
        }

        override fun provideResource(): Set<MediaSource> {
            return emptySet()
        }
    }

    /**
     * Optional lesson intro with two background image names and display texts; `texts` plays no
     * part in resource collection.
     */
    class LessonIntro(
            var texts : List<String> = listOf(),
            var bg1 : String = "",
            var bg2 : String = "",
        ) : IResourceGetter {
        /**
         * The `repo` argument is not used. Both images resolve their path and URL through
         * `ImageResource` itself, so every card returns the same pair.
         */
        override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
         return setOf(ImageResource().apply { 
            filename = bg1
         }, ImageResource().apply { 
            filename = bg2
         })
        }

    }

    /**
     * Common shape of paragraph content. The default `provideCharIds` delegates to
     * `ReadingCharIds.collectCharIdsSet`, but each implementation in this class overrides it.
     */
    interface DetailContent: CharIdProvider {
        override fun provideCharIds(): Set<String> = ReadingCharIds.collectCharIdsSet(this)

        fun provideSentences(): Set<Sentence2>

        fun provideResource(): Set<MediaSource>
    }

    /**
     * Image file that lives in the picture cache dir and is downloaded from the reading image path
     * on the asset host.
     */
    class ImageResource: Serializable, MediaSource {
        var filename: String = ""
        override fun getPath(): String {
            // Plain concatenation with no separator added, so the directory value must already end
            // with one.
            return "${CacheDirs.getMediaPictureDir()}$filename"
        }

        override fun getUrl(): String {
            return "https://${ApiConfig.getAssetHost()}/reading/image/$filename"
        }

    }

    /**
     * Paragraph type 4. Among the content types here, this is the only one whose `provideResource`
     * returns a media file.
     */
    class FileContent : DetailContent {
        lateinit var filename: String

        constructor() {
            filename = ""
        }

        constructor(text: String) {
            this.filename = text
        }

        override fun provideCharIds(): Set<String> {
            return ReadingCharIds.collectCharIds(this)
        }

        override fun provideSentences(): Set<Sentence2> {
            return emptySet()
        }

        /**
         * Wraps the paragraph's filename in a new `ImageResource`, so the file is cached and
         * fetched like the intro images.
         */
        override fun provideResource(): Set<MediaSource> {
            return setOf(
                ImageResource().apply {
                    filename = this@FileContent.filename
                }
            )
        }
    }

    /**
     * Paragraph type 2: a page of sentences, optionally tied to a single role word and/or a list
     * of role words.
     */
    class PageContent : DetailContent {
        var role: Word? = null // maybe absent
        var role2: List<Word>? = null // maybe absent
        lateinit var sentences: List<Sentence2>

        constructor() {
            role = null
            role2 = null
            sentences = emptyList()
        }

        constructor(role: Word?, role2: List<Word>?, s: List<Sentence2>) {
            this.role = role
            this.role2 = role2
            this.sentences = s
        }

        /**
         * Null `role` and null `role2` are skipped. Ids from the role words and all sentences are
         * merged into one set.
         */
        override fun provideCharIds(): Set<String> {
            return mutableSetOf<String>().apply {
                this@PageContent.role?.let { this.addAll(it.provideCharIds()) }

                this@PageContent.role2?.forEach { role ->
                    this.addAll(role.provideCharIds())
                }

                this@PageContent.sentences.forEach { sentence ->
                    this.addAll(sentence.provideCharIds())
                }
            }
        }

        override fun provideSentences(): Set<Sentence2> {
            // Converting to a set drops sentences that compare equal, so the result can be smaller
            // than `sentences`.
            return sentences.toSet()
        }

        override fun provideResource(): Set<MediaSource> {
            return emptySet()
        }
    }

    /**
     * Paragraph type 1; unlike `TitledContent`, its character ids come from
     * `ReadingCharIds.collectCharIds` rather than from the title directly.
     */
    class TitleContent : DetailContent {
        var title: Sentence2

        constructor() {
            title = Sentence2()
        }

        constructor(title: Sentence2) {
            this.title = title
        }

        override fun provideCharIds(): Set<String> {
            return ReadingCharIds.collectCharIds(this)
        }

        override fun provideSentences(): Set<Sentence2> {
            return setOf(title)
        }

        override fun provideResource(): Set<MediaSource> {
            return emptySet()
        }
    }

    /**
     * True/false quiz built on a sentence. It reports no character ids or knowledge points.
     */
    class JudgeQuiz : Checkable2, CharIdProvider {
        var question: Sentence2
        var answer: Boolean

        constructor(q: Sentence2, answer : Boolean) {
            this.question = q
            this.answer = answer
        }

        constructor() {
            question = Sentence2()
            answer = false
        }

        override fun provideCharIds(): Set<String> {
            return emptySet()
        }

        override fun getDisplayedAnswer(): WordEntry {
            // The shown answer is built from the question sentence by `DataConverter`.
            return DataConverter.toDisplayedAnswer(this.question)
        }
    
        override fun getAllKps(): List<String> {
            return arrayListOf()
        }

        override fun checkState(answer: Any, context: Context): Int {
            return checkState(answer)
        }

        /**
         * Returns 0 when given a `TextSegment` flagged as the answer. Any other segment or any
         * other type gives 2. The result depends only on the argument, not on the stored `answer`
         * field.
         */
        override fun checkState(answer: Any): Int {
            return when (answer) {
                is TextSegment -> {
                    if (answer.isAnswer) 0 else 2
                }
                else -> 2
            }
        }
    }

    /**
     * True/false quiz with a plain string statement. The empty constructor defaults `answer` to
     * true, while `JudgeQuiz` defaults to false.
     */
    class StatementQuiz : Checkable2, CharIdProvider {
        var question: String
        var answer: Boolean

        constructor(question: String, answer : Boolean) {
            this.question = question
            this.answer = answer
        }

        constructor() {
            question = ""
            answer = true
        }

        override fun provideCharIds(): Set<String> {
            return emptySet()
        }

        override fun getDisplayedAnswer(): WordEntry {
            // No display text comes from this quiz; callers get an empty `WordEntry`.
            return WordEntry()
        }
    
        override fun getAllKps(): List<String> {
            return arrayListOf()
        }

        override fun checkState(answer: Any, context: Context?): Int {
            return checkState(answer)
        }

        override fun checkState(answer: Any): Int {
            return when (answer) {
                is TextSegment -> {
                    if (answer.isAnswer) 0 else 2
                }
                else -> 2
            }
        }
    }

    /**
     * Multiple-choice quiz with string options and a string answer.
     */
    class ChoiceQuiz : Checkable2, CharIdProvider {
        var question: String
        var answer: String

        var options: List<String>

        constructor(q: String, a: String, options: List<String>) {
            this.question = q
            this.answer = a
            this.options = options
        }

        constructor() {
            question = ""
            answer = ""
            options = emptyList()
        }

        override fun provideCharIds(): Set<String> {
           return emptySet()
        }

        /**
         * The same answer string fills both the `Txt` and `Txt_Trad` fields, so both variants show
         * identical text.
         */
        override fun getDisplayedAnswer(): WordEntry {
            return WordEntry().apply { 
                Txt = answer
                Txt_Trad = answer
            }
        }
    
        override fun getAllKps(): List<String> {
            return arrayListOf()
        }

        override fun checkState(answer: Any, context: Context?): Int {
            return checkState(answer)
        }

        /**
         * Grading follows the same 0/2 rule on `TextSegment.isAnswer` as the true/false quizzes.
         */
        override fun checkState(answer: Any): Int {
            return when (answer) {
                is TextSegment -> {
                    if (answer.isAnswer) 0 else 2
                }
                else -> 2
            }
        }

    }

    /**
     * Quiz that fills a sentence from lists of word options. `answerIndex` holds the correct
     * positions, and the empty constructor sets it to two zeros.
     */
    class SentenceOptionsQuiz : Checkable2, CharIdProvider {
        var sentence: Sentence2
        var answerIndex: List<Int>
        var options: List<List<Word>>

        constructor(s: Sentence2, a: List<Int>, op: List<List<Word>>) {
            this.sentence = s
            this.options = op
            this.answerIndex = a
        }

        constructor() {
            sentence = Sentence2()
            answerIndex = listOf(0,0)
            options = emptyList()
        }

        override fun provideCharIds(): Set<String> {
           return emptySet()
        }

        override fun getDisplayedAnswer(): WordEntry {
            return DataConverter.toDisplayedAnswer(sentence)
        }
    
        override fun getAllKps(): List<String> {
            return arrayListOf()
        }

        override fun checkState(answer: Any, context: Context?): Int {
            return checkState(answer)
        }

        /**
         * Unlike the other quizzes, this one grades a `Sentence2` by its `IsAnswer` flag. It still
         * returns 0 for correct and 2 otherwise.
         */
        override fun checkState(answer: Any): Int {
            return when (answer) {
                is Sentence2 -> {
                    if (answer.IsAnswer) 0 else 2
                }
                else -> 2
            }
        }

    }

    /**
     * One lesson paragraph; `type` records which `DetailContent` class `content` was parsed into.
     */
    class Paragraph : Serializable {
        var type = 0
        lateinit var content: DetailContent
  
        companion object {
            @Throws(Exception::class)
            fun parse(json: JSONObject): Paragraph {
                // Uses `optInt`, so a missing type reads as 0 and the content is parsed as
                // `TitledContent`.
                val type = json.optInt("type")
                // `content` is required: `getString` throws when the key is absent, and that
                // aborts the whole lesson parse.
                val contentJson = json.getString("content")
                // Maps 0 to TitledContent, 1 to TitleContent, 2 to PageContent, 3 to TextContent
                // and 4 to FileContent. Any other number throws.
                val content = when (type) {
                    0 -> {
                        // title content
                        JsonUtils.fromJson(contentJson, TitledContent::class.java)
                    }

                    1 -> {
                        JsonUtils.fromJson(contentJson, TitleContent::class.java)
                    }

                    2 -> {
                        // page content
                        JsonUtils.fromJson(contentJson, PageContent::class.java)
                    }

                    3 -> {
                        JsonUtils.fromJson(contentJson, TextContent::class.java)
                    }

                    4 -> {
                        // file content
                        JsonUtils.fromJson(contentJson, FileContent::class.java)
                    }

                    else -> throw Exception("not our support type")
                }

                return Paragraph().apply {
                    this.type = type
                    this.content = content
                }
            }
        }
    }

    class LessonContent : Serializable {
        var intro : LessonIntro? = null
        var paragraphs: List<Paragraph> = emptyList()

        companion object {
            @Throws(Exception::class)
            fun parse(json: JSONObject): LessonContent {
                // A missing intro key makes `optString` return an empty string, and the intro is
                // then left null.
                val introJson = json.optString("intro")
                val intro = if(introJson.isEmpty()) {
                    null
                }else {
                    JsonUtils.fromJson(introJson,LessonIntro::class.java)
                }
                // `paragraphs` is required, and paragraphs keep their array order. If any single
                // paragraph fails to parse, the whole lesson parse fails.
                val array = json.getJSONArray("paragraphs")

                val paragraphs = mutableListOf<Paragraph>().apply {
                    (0 until array.length()).map {
                        array.getJSONObject(it)
                    }.forEach {
                        this.add(Paragraph.parse(it))
                    }
                }
                return LessonContent().apply {
                    this.paragraphs = paragraphs
                    this.intro = intro
                }
            }
        }
    }
    /**
     * Lesson audio track. It is stored under the pod media dir and served from the reading audio
     * path. `timeAnchors` is not used anywhere in this class.
     */
    class AudioInfo : Serializable, MediaSource {
        var filename: String = ""
        var timeAnchors: Map<String, Long> = emptyMap()
        override fun getPath(): String {
            return "${CacheDirs.getPodMediaDir()}$filename"
        }

        override fun getUrl(): String {
            return "https://${ApiConfig.getAssetHost()}/reading/audio/$filename"
        }
    }

    companion object {
        @Throws(IOException::class, JSONException::class)
        fun parse(json: JSONObject): ReadingLessonModel {
            val id = json.optString("id")

            // The content object is passed straight to `LessonContent.parse`, whose `paragraphs`
            // lookup requires it.
            val contentJson = json.optJSONObject("content")
            val content = LessonContent.parse(contentJson)

            val audioJson = json.optString("audio")
            // An absent or empty audio entry yields a default `AudioInfo` rather than null. That
            // keeps `audio` non-null for `provideResources`.
            val audio = if(audioJson.isEmpty()) {
                AudioInfo()
            } else {
                JsonUtils.fromJson(audioJson, AudioInfo::class.java)
            }

            // A missing or non-array quiz value gives an empty quiz list.
            val quiz = json.optJSONArray("quiz")?.let {
                Question2.parseReading(it)
            } ?: emptyList()

            val aiMapStr = json.optString("aiMap")
            val aiMap = if(aiMapStr.isEmpty()) {
                emptyMap()
            }else {
                JsonUtils.fromJsonMap(aiMapStr, ReadingPassage::class.java)
            }
            // A missing value defaults to -1.
            val chapterIndex = json.optInt("chapterIndex",-1)

            return ReadingLessonModel().apply {
                this.id = id
                this.content = content
                this.audio = audio
                this.quiz = quiz
                this.aiMap = aiMap
                // Only positive indexes are kept: 3 stays 3, while 0 and the -1 default both
                // become null.
                this.chapterIndex = if (chapterIndex > 0) { chapterIndex } else null
                // `pv` is set only when the key exists and is not JSON null. Otherwise it keeps
                // its null default. `getInt` throws if the value cannot be read as an int.
                if (json.has("pv") && !json.isNull("pv")) {
                    this.pv = json.getInt("pv")
                }
            }
        }

        /**
         * Card 0 and any unlisted card both give a repo pointing at the reading image URL and
         * picture cache dir. Cards 1 and 2 initialise from the course types configured for
         * `cat2_main` and `newhsk`.
         */
        fun requireRepo(card: Int): ResourceRepo {
            return when(card) {
                0 -> {
                   return ResourceRepo().apply {
                    imageBaseURL = "https://${ApiConfig.getAssetHost()}/reading/image/"
                    imageBaseDir = CacheDirs.getMediaPictureDir()
                    }
                }
                1 -> {
                    // cat2
                    return ResourceRepo().apply {
                        val courseType = CourseConfigs.toCourseType("cat2_main")
                        // The `!!` throws if no course type is configured for that name, so card 1
                        // needs this configuration to be present.
                        this.initWith(courseType!!)
                    }
                }
                2 -> {
                    return ResourceRepo().apply {
                        val courseType = CourseConfigs.toCourseType("newhsk")
                        // Card 2 has the same requirement for the `newhsk` course type.
                        this.initWith(courseType!!)
                    }
                }
                else -> {
                    return ResourceRepo().apply {
                        imageBaseURL = "https://${ApiConfig.getAssetHost()}/reading/image/"
                        imageBaseDir = CacheDirs.getMediaPictureDir()
                    }
                }
            }
        } 
    }
}
