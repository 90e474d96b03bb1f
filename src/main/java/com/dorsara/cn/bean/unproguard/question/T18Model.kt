/*
 * Holds a question made of one sentence and a pool of options, where each option is itself a list
 * of words. decode reads it from JSON, and toModelQ18 turns it into a
 * SentenceHelperOptionsQuestion. The conversion puts fixed options ahead of a draw from the pool,
 * converts each option's words with toWord, wraps them in a Sentence2 and passes that through
 * process1NOTone. All kp, character-id and resource queries go through sentence, so decode must
 * have set it first.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.SentenceHelperOptionsQuestion
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.process1NOTone
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

class T18Model<T : IWord> : IQuestionMetaModel {
    companion object {
        /**
         * Reads one JSON object in any key order. "options" and "fixedOptions" are both arrays of
         * arrays: each inner array is read word by word with decodeWord, and an empty inner array
         * gives an empty option. Unknown keys are skipped. A missing "sentence" or "options"
         * leaves that lateinit field unset, so later access throws.
         */
        fun <T : IWord> decode(reader: JsonReader): T18Model<T> {
            val model = T18Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                val key = reader.nextName()
                when (key) {
                    "sentence" -> {
                        model.sentence = Sentence.Companion.decode(reader)
                    }

                    "options" -> {
                        val options = mutableListOf<List<T>>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            val option = mutableListOf<T>()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                // decodeWord's result has to fit option's element type T, so the
                                // call is resolved against the model's own word type.
                                option.add(com.zalsalix.ext.decodeWord(reader))
                            }
                            reader.endArray()
                            options.add(option)
                        }
                        reader.endArray()
                        model.options = options
                    }

                    "fixedOptions" -> {
                        val fixedOptions = mutableListOf<List<T>>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            val option = mutableListOf<T>()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                option.add(com.zalsalix.ext.decodeWord(reader))
                            }
                            reader.endArray()
                            fixedOptions.add(option)
                        }
                        reader.endArray()
                        model.fixedOptions = fixedOptions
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

    lateinit var options: List<List<T>>

    /**
     * Stays null when the JSON has no "fixedOptions" key, and getOptionsWithFixedOptions then
     * treats it as an empty list.
     */
    var fixedOptions: List<List<T>>? = null

    /**
     * Keeps every fixed option, in order, ahead of the result of getRandomSubListorAll on options,
     * asked for 3 minus the fixed count. For example, two fixed options give needPick = 3 - 2 = 1.
     */
    fun getOptionsWithFixedOptions(): List<List<T>> {
        val fixedOptions = fixedOptions ?: listOf()
        val fixedOptionsLength = fixedOptions.size
        val needPick = 3 - fixedOptionsLength
        return fixedOptions + options.getRandomSubListorAll(needPick)
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return sentence.requireResource(repo)
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    /**
     * level is ignored. Every kp id of the sentence maps to the one SubKpDimensions(5, 4, 1)
     * instance created above, so all entries share it, whereas T17Model creates a separate
     * instance per key.
     */
    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        // 三个因子
        val  dimension = SubKpDimensions(5, 4, 1)
        return sentence.provideAllKp().associateWith {
            dimension
        }
    }

    fun toModelQ18(): SentenceHelperOptionsQuestion {
        return SentenceHelperOptionsQuestion().apply {
            DisplayedAnswer = this@T18Model.sentence.toDisplayedAnswer()
            Sentence = this@T18Model.sentence.toRichSentence()
            // Each option becomes its own Sentence2 whose Words are that option's words converted
            // by toWord. What lands in Options is the value returned by process1NOTone, not the
            // bare Sentence2.
            Options = getOptionsWithFixedOptions().map { options ->
                options.map {
                    it.toWord()
                }.let {
                    Sentence2().apply {
                        Words = it
                    }.process1NOTone()
                }
            }
            // This is the same set as provideMainKp, which is the sentence's own kp ids.
            allKpIds = provideAllKp().toList()
        }


    }
}
