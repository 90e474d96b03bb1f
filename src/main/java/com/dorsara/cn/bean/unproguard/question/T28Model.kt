/*
 * Builds a question in which a sentence is matched to its picture, out of one answer image
 * filename and a pool of other image filenames. `decode` fills the fields from a JSON object.
 * `sentence`, `picFilename` and `options` are lateinit, so each must have been present in the JSON
 * before any other method runs, or reading it throws. `toModelQ28` wraps the answer and a drawn
 * set of other pictures as `PictureModel` entries and shuffles them. Knowledge points come from
 * the sentence alone.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.PictureModel
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.ChoiceQuestion
import com.teltatro.utils.common.NumberUtils
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.numLevel
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import java.io.IOException

/**
 * 句子对应图片
 * @property picFilename String
 * @property options List<String>
 * @property sentence Sentence
 */
class T28Model<out T : IWord> : IQuestionMetaModel {
    /**
     * 展示的答案语句
     */
    lateinit var sentence: Sentence<@UnsafeVariance T>

    lateinit var picFilename: String
    lateinit var options: List<String>

    // 固定选项，总是放进选项中，不参与随机抽取
    var fixedOptions: List<String>? = null
    /**
     * This getter is recomputed on every read, so two reads can return different draws. Fixed
     * options always come first, followed by the draw from `options`. `numLevel` receives the pool
     * size and one minus the fixed count; with two fixed options, that second argument is -1.
     */
    val optionsWithFixedOptions get() = run {
        val count = numLevel(options.size, 1 - fixedOptions.orEmpty().size)
        fixedOptions.orEmpty() + options.getRandomSubListorAll(count)
    }

    /**
     * The full set and the main set are the same, and both come only from the sentence.
     */
    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    /**
     * `level` is ignored. Every knowledge point maps to the same `SubKpDimensions` instance, so
     * changing it through one entry changes all of them.
     */
    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        val kps = provideAllKp()
        val dim = SubKpDimensions(4, 3, 3)

        return kps.associateWith { dim }
    }

    /**
     * The image lookup covers every entry in `options`, not just the ones a later draw picks. The
     * set union drops duplicate sources.
     */
    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        val sentence = sentence.requireResource(repo)
        val picFile = repo.getImage(picFilename)
        val opt = this.options.flatMap { repo.getImage(it) }
        val fixedOpts = fixedOptions.orEmpty().flatMap { repo.getImage(it) }
        return sentence + picFile + opt + fixedOpts
    }

    fun toModelQ28(): ChoiceQuestion {
        val model = ChoiceQuestion()
        // `optionsWithFixedOptions` is read once here, so the question uses a single draw.
        val others = optionsWithFixedOptions.map {
            PictureModel().apply {
                PicFileName = it
                IsAnswer = false
            }
        }
        val ans = PictureModel().apply {
            PicFileName = this@T28Model.picFilename
            IsAnswer = true
        }
        model.apply {
            Sentence = this@T28Model.sentence.toRichSentence()
            // The answer is appended last and then shuffled with a random seed, so its position is
            // not fixed.
            Options = (others + ans).shuffled(NumberUtils.getRandomSeed())
            DisplayedAnswer = this@T28Model.sentence.toDisplayedAnswer()
            allKpIds = provideAllKp().toList()
            using169 = true
        }

        return model
    }
    companion object {
        /**
         * Keys may arrive in any order, and unknown keys are skipped. A repeated key overwrites
         * the earlier value. `fixedOptions` stays null when it is absent.
         */
        @Throws(IOException::class)
        fun <T: IWord> decode(reader: JsonReader): T28Model<T> {
            val model = T28Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "picFilename" -> {
                        model.picFilename = reader.nextString()
                    }
                    "options" -> {
                        val list = mutableListOf<String>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            list.add(reader.nextString())
                        }
                        reader.endArray()
                        model.options = list
                    }
                    "fixedOptions" -> {
                        val list = mutableListOf<String>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            list.add(reader.nextString())
                        }
                        reader.endArray()
                        model.fixedOptions = list
                    }
                    "sentence" -> {
                        model.sentence = Sentence.decode(reader)
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return model
        }
    }
}
