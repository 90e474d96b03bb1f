/*
 * Holds a sentence question read from JSON and turns it into a SentenceOptionsQuestion. decode
 * fills sentence, options, fixedOptions and gid from one JSON object, and toModelQ70 then builds
 * the answer sentence, picks options through getOptionsWithFixedOptions and copies the
 * knowledge-point ids and gid. Every IQuestionMetaModel method here derives its result from
 * sentence, so sentence must be decoded before any of them runs.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOptionsQuestion
import com.zalsalix.ext.decodeList
import com.zalsalix.ext.decodeObj
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.process1NOTone
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import kotlin.math.max

/**
 * < sentence, options, fixedOptions, gid >
 */
class T70Model<T: IWord> : IQuestionMetaModel{
    /**
     * Each option is a list of words. decode sets it only when the JSON has an "options" key;
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var options: List<List<T>>
    lateinit var sentence: Sentence<T>
    /**
     * Stays null when the JSON has no "fixedOptions" key, and getOptionsWithFixedOptions then
     * treats it as an empty list.
     */
    var fixedOptions: List<List<T>>? = null
    var gid: String? = null
    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    override fun requireResources(repo: ResourceRepo):Set<MediaSource> {
        return sentence.requireResource(repo)
    }

    override fun provideAllKp(): Set<String> {
       return provideMainKp()
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    /**
     * version is not read: every knowledge point from provideAllKp maps to the same
     * SubKpDimensions values.
     */
    override fun provideDimensionLevel(version: Int): Map<String, SubKpDimensions>? {
        val kp = provideAllKp()
        return kp.associate {
            it to SubKpDimensions(5, 6,1)
        }
    }

    // Fixed options first, then random options filling up to three in total
    fun getOptionsWithFixedOptions():List<List<T>>{
        val fixed = fixedOptions?: emptyList()
        // Clamped at zero so that a longer fixed list asks for no random options. For example, 1
        // fixed option gives needed 2, while 4 fixed options give needed 0 and only those four are
        // returned.
        val needed = max(3 - fixed.size, 0)
        return fixed + options.getRandomSubListorAll(needed)
    }

    fun toModelQ70(): SentenceOptionsQuestion {
        val m = SentenceOptionsQuestion()
        m.DisplayedAnswer = sentence.toDisplayedAnswer()
        // The question's own sentence is the answer (every option below is marked not the answer);
        // its audio file name is carried by toRichSentence in any case.
        m.Sentence = sentence.toRichSentence(isAnswer = true)
        val processedOptions: List<Sentence2> =
            getOptionsWithFixedOptions().map {
                // Each chosen option's words are converted with toWord, flagged as not the answer,
                // and then passed through process1NOTone.
                Sentence2().apply {
                    Words = it.map {
                        it.toWord()
                    }
                    IsAnswer = false
                }.process1NOTone()
            }
        m.ktOptions = processedOptions
        m.allKpIds = this.provideAllKp().toList()
        m.gid = gid
        return m
    }

    companion object{
        fun <T: IWord>decode(reader: JsonReader): T70Model<T> {
            val m = T70Model<T>()
            reader.decodeObj {
                // Keys may come in any order. Unknown keys are consumed with skipValue so that the
                // reader stays positioned on the next name.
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
                    "gid" -> {
                        m.gid = reader.nextString()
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
