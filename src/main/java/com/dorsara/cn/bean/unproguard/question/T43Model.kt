/*
 * Holds a sentence question with string options, optional fixed options and video names, reads it
 * from a streaming JSON object, and turns it into a SentenceChoiceQuestion. sentence, options and
 * videos are lateinit, so decode must set all three before any member that reads them is used.
 * Character ids and knowledge points come from the sentence only. Resources combine the sentence's
 * own with those the repository returns for each video name. The options in the built question are
 * the fixed ones plus a randomly sized pick from options, made again each time
 * optionsWithFixedOptions is read.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.VideoResource
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.SentenceChoiceQuestion
import com.zalsalix.ext.getRandomSubListorAll
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

class T43Model<T : IWord> : IQuestionMetaModel {
    lateinit var sentence: Sentence<T>
    lateinit var options: List<String>
    lateinit var videos: List<String>
    var fixedOptions: List<String>? = null

    /**
     * The count is drawn at random from the range 1 - n to 3 - n, where n is the number of fixed
     * options. For example, two fixed options give the range -1..1, so the call receives -1, 0 or
     * 1. The range is never empty, because its start is always two below its end.
     */
    val optionsWithFixedOptions: List<String>
        get() = (fixedOptions ?: emptyList()).let {
            it + options.getRandomSubListorAll((1 - it.size..3 - it.size).random())
        }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    /**
     * Every video name is looked up in the repository and the results are flattened. Adding them
     * to the sentence's set drops duplicates.
     */
    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return sentence.requireResource(repo) +
                videos.map { repo.getVideo(it) }.flatten()
    }

    /**
     * level is ignored, and each knowledge point is given the same SubKpDimensions(4, 3, 4).
     */
    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        return provideAllKp().associateWith { SubKpDimensions(4, 3, 4) }
    }

    fun toModelQ43(): SentenceChoiceQuestion {
        return SentenceChoiceQuestion().apply {
            Sentence = this@T43Model.sentence.toRichSentence()
            // Every option is marked isAnswer false. The answer shown to the user comes from the
            // sentence through DisplayedAnswer below.
            Options = this@T43Model.optionsWithFixedOptions.map {
                TextSegment().apply {
                    isAnswer = false
                    Text = it
                }
            }
            // Each video name becomes the FileName of its own VideoResource, in the same order as
            // videos.
            Video2 = videos.map { VideoResource().apply { FileName = it } }
            DisplayedAnswer = this@T43Model.sentence.toDisplayedAnswer()
            allKpIds = provideAllKp().toList()
        }
    }

    companion object {
        /**
         * Keys may come in any order, unknown keys are skipped, and a repeated key replaces the
         * earlier value. If "sentence", "options" or "videos" is missing, that lateinit stays
         * unset and a later read throws. A missing "fixedOptions" stays null and is treated as
         * empty.
         */
        fun <T : IWord> decode(reader: JsonReader): T43Model<T> {
            return T43Model<T>().apply {
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "sentence" -> sentence = Sentence.decode(reader)
                        "options" -> {
                            options = mutableListOf<String>().apply {
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    add(reader.nextString())
                                }
                                reader.endArray()
                            }
                        }

                        "fixedOptions" -> {
                            fixedOptions = mutableListOf<String>().apply {
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    add(reader.nextString())
                                }
                                reader.endArray()
                            }
                        }

                        "videos" -> {
                            videos = mutableListOf<String>().apply {
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    add(reader.nextString())
                                }
                                reader.endArray()
                            }
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
            }
        }
    }
}
