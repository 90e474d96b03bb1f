/*
 * Holds a fill-in-the-blank question made of a full sentence, a missingSentence and groups of
 * option words, read from JSON and turned into a SentenceMissingQuestion. The companion's decode
 * fills the fields. toModel45 then builds the displayed answer from missingSentence and takes up
 * to three option groups through getOptionsWithFixedOptions, turning each group into a Sentence2.
 * Knowledge points come from both sentences, and those of missingSentence receive their own
 * dimension profile. sentence, missingSentence, options and videos are lateinit and must be set
 * before use.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.VideoResource
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.SentenceMissingQuestion
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.process1NOTone
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

/**
 * 选填空
 * @see com.teltatro.data.bean.unproguard.questionmodels.SentenceMissingQuestion
 */
class T45Model<T : IWord> : IQuestionMetaModel {
    lateinit var sentence: Sentence<T>
    /**
     * Each inner list is one option made of several words, read from a nested JSON array.
     */
    lateinit var options: List<List<T>>
    lateinit var missingSentence: Sentence<T>
    /**
     * Null when the JSON has no fixedOptions key; otherwise it has the same nested shape as
     * options.
     */
    var fixedOptions: List<List<T>>? = null
    lateinit var videos: List<String>

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence, missingSentence)
    }

    override fun provideDimensionLevel(meaningLevel: Int): Map<String, SubKpDimensions>? {
        val meaningKp = sentence.provideAllKp()
        val toneKp = missingSentence.provideAllKp()
        val sdk = SubKpDimensions(4, 3, 6)
        val mtdk = SubKpDimensions(5, 4, 1)
        // In map addition the right side wins, so a point found in both sentences maps to mtdk.
        // For example, if both sentences contain point a, the result holds a once, mapped to mtdk.
        return meaningKp.associateWith { sdk } + toneKp.associateWith { mtdk }
    }

    override fun provideMainKp(): Set<String> {
        val meaningKp = sentence.provideAllKp()
        val toneKp = missingSentence.provideAllKp()
        // This is a set union, so a point found in both sentences appears once.
        return meaningKp + toneKp
    }

    /**
     * Options map getOptionsWithFixedOptions, one Sentence2 per option word list, each element
     * being what process1NOTone returns for it.
     */
    fun toModel45(): SentenceMissingQuestion {
        return SentenceMissingQuestion().apply {
            this.DisplayedAnswer = missingSentence.toDisplayedAnswer()
            this.Sentence = this@T45Model.sentence.toRichSentence()
            this.MissingSentence = missingSentence.toRichSentence()
            // The fixed groups come first in this list, followed by the groups taken from options.
            this.Options = getOptionsWithFixedOptions().map {
                val sentence = Sentence2()
                sentence.Words = it.map { w ->
                    w.toWord()
                }

                sentence.process1NOTone()
            }

            // One VideoResource per file name, in the same order as videos.
            this.Video2 = videos.map {
                val video = VideoResource()
                video.FileName = it
                video
            }

            this.allKpIds = provideAllKp().toList()
        }
    }

    fun getOptionsWithFixedOptions(): List<List<T>> {
        val fixedOptions = fixedOptions.orEmpty()
        // fill up to three options in total after the fixed ones
        val randomSize = 3 - fixedOptions.size
        return fixedOptions + options.getRandomSubListorAll(randomSize)
    }

    /**
     * Gathers only the resources of missingSentence and the repo's media for each video name;
     * sentence and the options add nothing here.
     */
    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return missingSentence.requireResource(repo).plus(
            videos.flatMap {
                repo.getVideo(it)
            }
        )
    }

    companion object {
        /**
         * Reads one JSON object, whose keys may come in any order, and skips keys it does not
         * know. A missing key leaves its lateinit field unset, and fixedOptions stays null if that
         * key is absent.
         */
        fun <T : IWord> decode(`in`: JsonReader): T45Model<T> {
            val model = T45Model<T>()
            `in`.beginObject()
            while (`in`.hasNext()) {
                when (`in`.nextName()) {
                    "options" -> {
                        // The outer array holds the options and each inner array holds the words
                        // of one option. Both levels are closed with endArray, which returns the
                        // reader to the object's next name.
                        model.options = mutableListOf<List<T>>().apply {
                            `in`.beginArray()
                            while (`in`.hasNext()) {
                                add(mutableListOf<T>().apply {
                                    `in`.beginArray()
                                    while (`in`.hasNext()) {
                                        add(`in`.decodeWord<T>())
                                    }
                                    `in`.endArray()
                                })
                            }
                            `in`.endArray()
                        }
                    }


                    "videos" -> {
                        model.videos = mutableListOf<String>().apply {
                            `in`.beginArray()
                            while (`in`.hasNext()) {
                                add(`in`.nextString())
                            }
                            `in`.endArray()
                        }
                    }

                    "fixedOptions" -> {
                        model.fixedOptions = mutableListOf<List<T>>().apply {
                            `in`.beginArray()
                            while (`in`.hasNext()) {
                                add(mutableListOf<T>().apply {
                                    `in`.beginArray()
                                    while (`in`.hasNext()) {
                                        add(`in`.decodeWord<T>())
                                    }
                                    `in`.endArray()
                                })
                            }
                            `in`.endArray()
                        }
                    }

                    "sentence" -> {
                        model.sentence = Sentence.decode(`in`)
                    }

                    "missingSentence" -> {
                        model.missingSentence = Sentence.decode(`in`)
                    }

                    else -> {
                        // skipValue consumes a whole unknown value, nested structures included, so
                        // the next nextName call reads a key.
                        `in`.skipValue()
                    }
                }
            }
            `in`.endObject()
            return model
        }
    }
}
