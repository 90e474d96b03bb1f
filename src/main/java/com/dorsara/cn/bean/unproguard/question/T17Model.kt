/*
 * Holds a question made of one sentence and a pool of plain-text options. decode reads it from
 * JSON, and toModelQ17 turns it into a SentenceOptionsQuestion3. The conversion puts any fixed
 * options ahead of a draw from the pool, wraps each option as a TextSegment, and copies the
 * sentence's rich form, displayed answer and kp ids. Every kp, character-id and resource query
 * delegates to sentence, so decode must have set it before any of them runs.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOptionsQuestion3
import com.zalsalix.ext.getRandomSubListorAll
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

class T17Model<T : IWord> : IQuestionMetaModel {
    companion object {
        /**
         * Reads one JSON object whose keys may come in any order, and skips unknown keys so the
         * reader stays aligned on the next name. If "sentence" or "options" is absent, the
         * matching lateinit field stays unset, and any later read of it throws
         * UninitializedPropertyAccessException.
         */
        fun <T : IWord> decode(reader: JsonReader): T17Model<T> {
            val model = T17Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                val key = reader.nextName()
                when (key) {
                    "sentence" -> {
                        model.sentence = Sentence.Companion.decode(reader)
                    }

                    "options" -> {
                        val options = mutableListOf<String>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            val option = reader.nextString()
                            options.add(option)
                        }
                        reader.endArray()
                        model.options = options
                    }

                    "fixedOptions" -> {
                        val options = mutableListOf<String>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            val option = reader.nextString()
                            options.add(option)
                        }
                        reader.endArray()
                        model.fixedOptions = options
                    }

                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return model
        }
    }

    lateinit var sentence: Sentence<T>
    lateinit var options: List<String>
    /**
     * Stays null when the JSON has no "fixedOptions" key, and getOptionsWithFixedOptions then
     * treats it as an empty list.
     */
    var fixedOptions: List<String>? = null

    /**
     * Fixed options come first and are kept in their order. The rest comes from
     * getRandomSubListorAll on options, asked for 3 minus the fixed count. For example, one fixed
     * option gives needPick = 3 - 1 = 2, and no fixed options gives needPick = 3.
     */
    fun getOptionsWithFixedOptions(): List<String> {
        val fixedOptions = fixedOptions ?: listOf()
        val fixedOptionsLength = fixedOptions.size
        val needPick = 3 - fixedOptionsLength
        return fixedOptions + options.getRandomSubListorAll(needPick)
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return sentence.requireResource(repo)
    }

    fun toModelQ17(): SentenceOptionsQuestion3 {
        return SentenceOptionsQuestion3().apply {
            Sentence = this@T17Model.sentence.toRichSentence()
            // Every option is flagged isAnswer = false. The answer shown to the user comes from
            // the sentence through DisplayedAnswer instead.
            Options = getOptionsWithFixedOptions().map {
                TextSegment().apply {
                    isAnswer = false
                    Text = it
                }
            }
            DisplayedAnswer = this@T17Model.sentence.toDisplayedAnswer()
            allKpIds = provideAllKp().toList()
        }
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    /**
     * level is not used. Every kp id from provideAllKp maps to its own new SubKpDimensions(3, 2,
     * 1), because associateWith runs the lambda once per key.
     */
    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions> {

        return provideAllKp().associateWith {
            SubKpDimensions(3, 2, 1)
        }
    }
}
