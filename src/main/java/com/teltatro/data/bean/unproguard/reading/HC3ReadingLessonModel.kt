/*
 * Turns one reading-lesson JSON object into a ReadingLessonModel in two stages. The first stage
 * fills an HC3ReadingLessonModel, whose paragraphs are typed content blocks. The second stage
 * copies that model into ReadingLessonModel, calling covert() on each block. Paragraphs are read
 * with a Gson TypeAdapter that records a paragraph's "type" and then picks the block decoder for
 * its "content". Each paragraph object must list "type" before "content". The intro, audio and
 * aiMap values are re-serialised to text and then parsed with JsonUtils.
 */
package com.teltatro.data.bean.unproguard.reading

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.utils.JsonUtils
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import org.json.JSONObject

class HC3ReadingLessonModel {
    companion object {
        /**
         * Missing optional fields fall back to defaults rather than failing. The audio becomes an
         * empty AudioInfo, the quiz an empty list, aiMap an empty map and chapterIndex null. The
         * id becomes the empty string that optString returns for an absent key.
         */
        fun parse(json: JSONObject): ReadingLessonModel {
            val id = json.optString("id")
            // optJSONObject yields null when "content" is absent or not an object, but
            // ReadingContent.parse declares a non-null parameter, so "content" must be an object
            // here.
            val contentString = json.optJSONObject("content")
            val parsedContent = ReadingContent.parse(contentString)
            val audioString = json.optString("audio")
            // optString returns the JSON text of a nested object, so "audio" can be stored either
            // as an object or as a JSON string. Either way the text goes through
            // JsonUtils.fromJson.
            val parsedAudio = if (audioString.isEmpty()) ReadingLessonModel.AudioInfo() else JsonUtils.fromJson(audioString, ReadingLessonModel.AudioInfo::class.java)
            val quizString = json.optJSONArray("quiz")
            val parsedQuiz = if (quizString != null) Question2.parseReading(quizString) else null
            val parsedAiMap: Map<String, ReadingPassage>
            val aiMapString = json.optString("aiMap")
            parsedAiMap = if (aiMapString.isEmpty()) {
                mapOf()
            } else {
                JsonUtils.fromJsonMap(aiMapString, ReadingPassage::class.java)
            }
            // The default of -1 marks the key as absent; the check below maps it to null.
            val chapterIndex = json.optInt("chapterIndex", -1)
            return HC3ReadingLessonModel().also {
                it.id = id
                it.content = parsedContent
                it.audio = parsedAudio
                it.quiz = parsedQuiz ?: listOf()
                it.aiMap = parsedAiMap
                // Only positive values are kept. For example, 3 stays 3, while 0 or -1 become
                // null.
                it.chapterIndex = if (chapterIndex > 0) chapterIndex else null
            }.let { reading ->
                ReadingLessonModel().also {
                    it.id = reading.id
                    it.content = ReadingLessonModel.LessonContent().also { con ->
                        con.intro = reading.content.intro
                        con.paragraphs = reading.content.paragraphs.map { py ->
                            ReadingLessonModel.Paragraph().also { para ->
                                para.type = py.type
                                // content is lateinit, so a paragraph whose "content" was never
                                // decoded throws here on access. That happens when the key is
                                // missing or the type is not 0 to 4.
                                para.content = py.content.covert()
                            }
                        }
                    }
                    it.audio = reading.audio
                    it.quiz = reading.quiz
                    it.aiMap = reading.aiMap
                    it.chapterIndex = reading.chapterIndex
                }

            }
        }

    }

    var id: String? = null

    /**
     * These defaults let an instance built with the no-argument constructor be read before parse
     * fills it.
     */
    var content: ReadingContent = ReadingContent()
    var audio: ReadingLessonModel.AudioInfo = ReadingLessonModel.AudioInfo()
    var quiz: List<Question2> = listOf()

    /**
     * Maps a string key to a passage parsed from the "aiMap" JSON text; it is empty when that text
     * is empty.
     */
    var aiMap: Map<String, ReadingPassage> = mapOf()
    var chapterIndex: Int? = null

    class ReadingContent {
        var intro: ReadingLessonModel.LessonIntro? = null
        var paragraphs: List<Paragraph> = listOf()

        companion object {
            fun parse(json: JSONObject): ReadingContent {
                val str = json.optString("intro")
                val intro = if (str.isEmpty()) null else JsonUtils.fromJson(str, ReadingLessonModel.LessonIntro::class.java)
                // getJSONArray throws JSONException when "paragraphs" is missing, so unlike intro
                // this key is required.
                val paragraphsString = json.getJSONArray("paragraphs")
                val paragraphs = mutableListOf<Paragraph>()
                for (index in 0 until paragraphsString.length()) {
                    run {
                        // getString returns the JSON text of an object element, which Gson then
                        // parses again below.
                        val str1 = paragraphsString.getString(index)
                        val typeData = object : TypeToken<Paragraph>() {}.type
                        // Registering the adapter makes Gson decode every Paragraph through
                        // ParagraphTypedAdpater instead of by reflection. The builder is created
                        // anew for each element.
                        val gson = GsonBuilder().apply {
                            registerTypeAdapter(Paragraph::class.java, ParagraphTypedAdpater())
                            disableHtmlEscaping()
                        }.create()
                        paragraphs.add(gson.fromJson<Paragraph>(str1, typeData))
                    }
                }
                return ReadingContent().also {
                    it.paragraphs = paragraphs
                    it.intro = intro
                }
            }
        }
    }

    class Paragraph {
        var type: Int = 0
        lateinit var content: ContentBlock
    }

    class ParagraphTypedAdpater : TypeAdapter<Paragraph>() {
        /**
         * The body is empty, so this adapter only supports reading; serialising a Paragraph
         * through it writes nothing.
         */
        override fun write(out: JsonWriter?, value: Paragraph?) {
        }

        /**
         * Reads one paragraph object key by key. The content decoder is chosen from whatever type
         * has been read so far.
         */
        override fun read(reader: JsonReader): Paragraph {
            val paragraph = Paragraph()
            reader.beginObject()
            while (reader.hasNext()) {
                val nextName = reader.nextName()
                if (nextName == "type") {
                    // "type" must come before "content": type defaults to 0, so content that
                    // appears first is decoded as a TitleBlock.
                    paragraph.type = reader.nextInt()
                } else if (nextName == "content") {
                    // paragraph type: 0 title, 1 subtitle, 2 page, 3 text, 4 image
                    when (paragraph.type) {
                        // A type outside 0 to 4 matches no branch, so content stays uninitialized
                        // for that paragraph.
                        0 -> paragraph.content = TitleBlock.decode(reader)
                        1 -> paragraph.content = SubTitleBlock.decode(reader)
                        2 -> paragraph.content = PageBlock.decode(reader)
                        3 -> paragraph.content = TextBlock.decode(reader)
                        4 -> paragraph.content = ImageBlock.decode(reader)
                    }
                } else {
                    // Keys other than type and content are skipped, so extra fields in the data do
                    // not break parsing.
                    reader.skipValue()
                }
            }
            reader.endObject()
            return paragraph
        }
    }

    interface ContentBlock {
        /**
         * Each block maps itself to the matching DetailContent subclass. The result is what
         * ReadingLessonModel.Paragraph stores.
         */
        fun covert(): ReadingLessonModel.DetailContent
    }

    class TitleBlock : ContentBlock {
        lateinit var title: Sentence<CHWord>

        companion object {
            // Consumes exactly one object from the reader. Only "title" is read, and every other
            // key is skipped.
            fun decode(reader: JsonReader): TitleBlock {
                val result = TitleBlock()
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    if (nextName == "title") {
                        result.title = Sentence.decode(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()
                return result
            }
        }

        constructor(title: Sentence<CHWord>) : super() {
            this.title = title
        }

        constructor() : super() {
            // An empty Sentence gives title a value, so covert works even when the JSON has no
            // "title" key.
            title = Sentence()
        }

        override fun covert(): ReadingLessonModel.DetailContent {
            return ReadingLessonModel.TitledContent().also {
                // A title paragraph (type 0) becomes TitledContent. SubTitleBlock maps to
                // TitleContent instead.
                it.title = this.title.toRichSentence()
            }
        }
    }

    class SubTitleBlock : ContentBlock {
        var title: Sentence<CHWord>


        companion object {
            // Uses the same key loop as TitleBlock.decode, reading only "title" and skipping other
            // keys.
            fun decode(reader: JsonReader): SubTitleBlock {
                val result = SubTitleBlock()
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    if (nextName == "title") {
                        result.title = Sentence.decode(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()
                return result
            }
        }

        constructor(title: Sentence<CHWord>) : super() {
            this.title = title
        }

        constructor() : super() {
            title = Sentence()
        }

        override fun covert(): ReadingLessonModel.DetailContent {
            // A subtitle paragraph (type 1) becomes TitleContent, holding the title converted to a
            // rich sentence.
            return ReadingLessonModel.TitleContent().also {
                it.title = this.title.toRichSentence()
            }
        }
    }

    class PageBlock : ContentBlock {
        /**
         * role holds a single word and role2 a list of words; both stay null when their keys are
         * absent.
         */
        var role: CHWord? = null
        var role2: List<CHWord>? = null
        lateinit var sentences: List<Sentence<CHWord>>

        companion object {
            fun decode(reader: JsonReader): PageBlock {
                val result = PageBlock()
                reader.beginObject()
                while (reader.hasNext()) {
                    // Each known key consumes its whole value, an object or an array, so the loop
                    // stays aligned with the next name.
                    when (reader.nextName()) {
                        "role" -> result.role = CHWord.decode(reader)
                        "role2" -> result.role2 = mutableListOf<CHWord>().also { roles ->
                            reader.beginArray()
                            while (reader.hasNext()) {
                                roles.add(CHWord.decode(reader))
                            }
                            reader.endArray()

                        }
                        "sentences" -> result.sentences = mutableListOf<Sentence<CHWord>>().also { sentences ->
                            reader.beginArray()
                            while (reader.hasNext()) {
                                sentences.add(Sentence.decode(reader))
                            }
                            reader.endArray()

                        }
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                return result
            }
        }

        constructor(role: CHWord?, role2: List<CHWord>?, s: List<Sentence<CHWord>>) : super() {
            this.role = role
            this.role2 = role2
            sentences = s
        }

        constructor() : super() {
            // Starting from an empty list means a page without "sentences" converts to an empty
            // sentence list instead of throwing.
            sentences = listOf()
        }

        override fun covert(): ReadingLessonModel.DetailContent {
            return ReadingLessonModel.PageContent().also {
                // The safe calls keep an absent role or role2 as null in PageContent rather than
                // an empty value.
                it.role = this.role?.toWord()
                it.role2 = this.role2?.map { c -> c.toWord() }
                it.sentences = this.sentences.map { s -> s.toRichSentence() }
            }
        }
    }

    class ImageBlock : ContentBlock {
        /**
         * Holds only the file name from the "filename" key, not a path.
         */
        lateinit var filename: String

        companion object {
            fun decode(reader: JsonReader): ImageBlock {
                val result = ImageBlock()
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    if (nextName == "filename") {
                        // nextString is used, so "filename" must be a string or number in the
                        // JSON.
                        result.filename = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()
                return result
            }
        }

        constructor(text: String) : super() {
            filename = text
        }

        constructor() : super() {
            // An empty default means an image paragraph without "filename" converts to FileContent
            // with an empty name.
            filename = ""
        }

        override fun covert(): ReadingLessonModel.DetailContent {
            return ReadingLessonModel.FileContent().also {
                it.filename = this.filename
            }
        }

    }

    class TextBlock : ContentBlock {
        lateinit var text: String

        companion object {
            fun decode(reader: JsonReader): TextBlock {
                val result = TextBlock()
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    if (nextName == "text") {
                        // The text is copied as a plain string; unlike titles and pages, it is not
                        // converted to a rich sentence.
                        result.text = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()
                return result
            }
        }

        constructor(text: String) : super() {
            this.text = text
        }

        constructor() : super() {
            // A text paragraph without a "text" key therefore yields TextContent holding an empty
            // string.
            text = ""
        }

        override fun covert(): ReadingLessonModel.DetailContent {
            return ReadingLessonModel.TextContent().also {
                it.text = this.text
            }
        }
    }


}
