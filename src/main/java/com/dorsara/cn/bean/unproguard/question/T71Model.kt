/*
 * Holds a picture-and-sentence question read from JSON and converts it into a
 * PictureSentenceQuestion. decode fills sentence, options, picFilename and fixedOptions from one
 * JSON object. toModelQ71 then copies the picture name, builds the displayed and rich sentence,
 * and selects options through getOptionsWithFixedOptions. Required resources are the sentence's
 * media plus the picture image, and every knowledge-point set comes from sentence, which must
 * therefore be decoded first.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.PictureSentenceQuestion
import com.zalsalix.ext.decodeList
import com.zalsalix.ext.decodeObj
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.process1NOTone
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

/**
 * < sentence , picFilename, options>
 */
class T71Model<T: IWord> : IQuestionMetaModel{
    lateinit var options: List<List<T>>
    lateinit var sentence: Sentence<T>
    var picFilename: String = ""
    var fixedOptions: List<List<T>>? = null
    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun requireResources(repo: ResourceRepo):Set<MediaSource> {
        // Set union: the image that repo returns for picFilename is added to the sentence's own
        // resources.
        return sentence.requireResource(repo) + repo.getImage(picFilename)
    }

    override fun provideAllKp(): Set<String> {
       return provideMainKp()
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    /**
     * version is not read; each knowledge point of the sentence gets the same SubKpDimensions
     * values.
     */
    override fun provideDimensionLevel(version: Int): Map<String, SubKpDimensions>? {
        val kp = sentence.provideAllKp()
        return kp.associate { it to SubKpDimensions(5,4,1) }
    }

    fun getOptionsWithFixedOptions():List<List<T>>{
        val len = fixedOptions?.size?:0
        // Fixed options come first, followed by enough from options to reach two in total. With
        // one fixed option, 2 - 1 = 1 more is requested; with none, 2 are requested.
        return (fixedOptions?: emptyList()) + options.getRandomSubListorAll(2 - len)
    }

    fun toModelQ71(): PictureSentenceQuestion {
        val m = PictureSentenceQuestion()
        m.picFilename = picFilename
        m.DisplayedAnswer = sentence.toDisplayedAnswer()
        m.Sentence = sentence.toRichSentence()
        val processedOptions: List<Sentence2> =
            getOptionsWithFixedOptions().map {
                // Each option's words are mapped with toWord into a new Sentence2, which is then
                // passed through process1NOTone.
                Sentence2().apply {
                    Words = it.map {
                        it.toWord()
                    }
                }.process1NOTone()
            }
        m.Options = processedOptions
        m.allKpIds = this.provideAllKp().toList()
        return m
    }

    companion object{
        fun <T: IWord>decode(reader: JsonReader): T71Model<T> {
            val m = T71Model<T>()
            reader.decodeObj {
                // Unknown keys are skipped. A missing "sentence" or "options" key leaves that
                // lateinit property unset, so later access throws
                // UninitializedPropertyAccessException.
                when(nextName()) {
                    "sentence"-> {
                        m.sentence = Sentence.decode(reader)
                    }
                    "options"-> {
                        m.options = decodeList {
                            decodeList {
                                decodeWord(reader)
                            }
                        }
                    }

                    "picFilename"-> {
                        m.picFilename = reader.nextString()
                    }

                    "fixedOptions"-> {
                        m.fixedOptions = decodeList {
                            decodeList {
                                decodeWord(reader)
                            }
                        }
                    }
                    else-> {
                        reader.skipValue()
                    }
                }
            }
            return m
        }
    }
}
