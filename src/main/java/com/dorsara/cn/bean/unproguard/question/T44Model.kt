/*
 * Holds a sentence-ordering question read from JSON and turns it into a SentenceShuffleQuestion.
 * The companion's decode fills the fields from a JsonReader, in whatever order the keys appear.
 * toModel44 then maps the videos, the sentence and the options into the question object. The
 * knowledge-point methods all come from the sentence's own knowledge points. sentence, options and
 * videos are lateinit, so they must be set before any other method runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.VideoResource
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.SentenceShuffleQuestion
import com.teltatro.utils.AppSettings
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

/**
 * 选台词顺序
 * @see com.teltatro.data.bean.unproguard.questionmodels.SentenceShuffleQuestion
 */
class T44Model<T : IWord> : IQuestionMetaModel {
    lateinit var sentence: Sentence<T>
    lateinit var options: List<T>
    /**
     * Stays null when the JSON has no fixedOptions key, and callers read null as an empty list.
     */
    var fixedOptions: List<T>? = null
    lateinit var videos: List<String>

    override fun provideAllKp(): Set<String> {

        return provideMainKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun provideDimensionLevel(meaningLevel: Int): Map<String, SubKpDimensions>? {
        // One instance is the value for every key, so the zn change below reaches all entries in
        // the returned map.
        val dimensions = SubKpDimensions(1, 1, 5)
        if (AppSettings.isZnEnabled()) {
            dimensions.zn = 5
        }
        return provideAllKp().associateWith { dimensions }
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    fun toModel44(): SentenceShuffleQuestion {
        val question = SentenceShuffleQuestion()
        question.apply {
            this.Video2 = videos.map {
                VideoResource().apply {
                    this.FileName = it
                }
            }
            this.Sentence = this@T44Model.sentence.toRichSentence()
            this.Options = this@T44Model.options.map { it.toWord() }
            this.DisplayedAnswer = this@T44Model.sentence.toDisplayedAnswer()
            this.allKpIds = provideAllKp().toList()
            this.requestDisturbSize = 3
        }
        return question
    }

    fun getOptionsWithFixedOptions(): List<T> {
        val fixedOptions = fixedOptions.orEmpty()
        val fixedSize = fixedOptions.size
        // a random number of options is added after the fixed ones
        val randomSize = (minOf(1, options.size) - fixedSize..options.size - fixedSize).random()
        return fixedOptions + options.getRandomSubListorAll(randomSize)
    }

    /**
     * Unites the sentence's resources, every option's resources and the repo's media for each
     * video file name. Because the result is a Set, a source found twice appears once.
     */
    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return sentence
            .requireResource(repo)
            .plus(options.flatMap { it.provideResources(repo) })
            .plus(videos.flatMap { repo.getVideo(it) })
    }

    companion object {
        /**
         * Reads one JSON object, starting at its opening brace and ending just past its closing
         * one. Any key that is missing leaves its field unset: a lateinit field stays
         * uninitialized, and fixedOptions stays null.
         */
        fun <T : IWord> decode(`in`: JsonReader): T44Model<T> {
            val model = T44Model<T>()
            `in`.beginObject()
            while (`in`.hasNext()) {
                when (`in`.nextName()) {
                    "options" -> {
                        model.options = mutableListOf<T>().apply {
                            `in`.beginArray()
                            while (`in`.hasNext()) {
                                add(`in`.decodeWord<T>())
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
                        model.fixedOptions = mutableListOf<T>().apply {
                            `in`.beginArray()
                            while (`in`.hasNext()) {
                                add(`in`.decodeWord<T>())
                            }
                            `in`.endArray()
                        }
                    }

                    "sentence" -> {
                        model.sentence = Sentence.decode(`in`)
                    }

                    else -> {
                        // skipValue consumes the whole value, nested arrays or objects included,
                        // so the loop stays aligned on the next name.
                        `in`.skipValue()
                    }
                }
            }
            `in`.endObject()
            return model
        }
    }

}
