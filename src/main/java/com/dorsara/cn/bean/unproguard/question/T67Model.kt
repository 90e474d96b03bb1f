/*
 * Holds one sentence-range question decoded from a JSON object. The companion decode fills the
 * fields, and the other methods need it to run first. The sentence, blankIndices and options
 * fields are lateinit, so reading one whose key was missing throws
 * UninitializedPropertyAccessException. toModel67 copies the decoded data into a
 * SentenceRangeQuestion. The provide methods work out knowledge-point sets from the sentence and
 * give each one its dimension levels.
 */
package com.dorsara.cn.bean.unproguard.question

import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.SentenceRangeQuestion
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import app.review2.SubKpDimensions
import java.io.IOException

class T67Model<T : IWord> : IQuestionMetaModel {
    /**
     * Stays null unless the JSON has a "kps" key, and while null provideMainKp derives the main
     * set from the sentence's words.
     */
    var kps: Set<String>? = null

    lateinit var sentence: Sentence<T>

    var possibleAnswers: List<String>? = null
    lateinit var blankIndices: List<Range>

    lateinit var options: List<String>

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    /**
     * Defaults to 1 when the JSON has no "subtype", and it is the value provideDimensionLevel
     * switches on.
     */
    var subtype: Int = 1

    var gid: String? = null

    fun toModel67(): SentenceRangeQuestion {
        val w = SentenceRangeQuestion()
        w.DisplayedAnswer = sentence.toDisplayedAnswer()
        w.Sentence = sentence.toRichSentence()
        w.options = options
        w.ranges = blankIndices
        w.possibleAnswers = possibleAnswers
        w.subtype = subtype
        w.requestDisturbSize = 3
        w.gid = gid
        return w
    }

    override fun provideMainKp(): Set<String> {
        // Any non-null kps wins, even an empty set decoded from "kps": [], which leaves no main
        // knowledge points.
        return kps ?: sentence.words.flatMap { it.provideAllKps() }.toSet()
    }

    /**
     * Levels depend on the model's own subtype field. For example, with subtype 2, main {a} and
     * all {a, b}, the result is a→(3,2,1) and b→(1,1,1).
     */
    override fun provideDimensionLevel(subType: Int): Map<String, SubKpDimensions>? {
        val mainKp = provideMainKp()
        // Subtracting the main set keeps the two maps disjoint, so the map sum never overwrites a
        // main entry.
        val otherKp = provideAllKp() - mainKp
        return (mainKp.map {
            it to if (subtype == 2) {
                SubKpDimensions(3, 2, 1)
            } else if (subtype == 3) {
                SubKpDimensions(3, 2, 1)
            } else {
                SubKpDimensions(1, 1, 1)
            }
        }.toMap() + otherKp.map { it to SubKpDimensions(1, 1, 1) }.toMap())
    }

    override fun provideAllKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return sentence.requireResource(repo)
    }

    companion object {
        @Throws(IOException::class)
        inline fun <reified T : IWord> decode(`in`: JsonReader): T67Model<T> {
            val w = T67Model<T>()
            `in`.beginObject()
            while (`in`.hasNext()) {
                when (`in`.nextName()) {
                    "sentence" -> {
                        w.sentence = Sentence.decode<T>(`in`)
                    }

                    "kps" -> {
                        val kps = mutableSetOf<String>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            kps.add(`in`.nextString())
                        }
                        `in`.endArray()
                        w.kps = kps
                    }

                    "subtype" -> {
                        w.subtype = `in`.nextInt()
                    }

                    "gid" -> {
                        w.gid = `in`.nextString()
                    }

                    "possibleAnswers" -> {
                        val l = mutableListOf<String>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            l.add(`in`.nextString())
                        }
                        `in`.endArray()
                        w.possibleAnswers = l
                    }

                    "blankIndices" -> {
                        val l = mutableListOf<Range>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            // Each Range.decode call consumes exactly one array element, so
                            // hasNext stays aligned.
                            l.add(Range.decode(`in`))
                        }
                        `in`.endArray()
                        w.blankIndices = l
                    }

                    "options" -> {
                        val l = mutableListOf<String>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            l.add(`in`.nextString())
                        }
                        `in`.endArray()
                        w.options = l
                    }

                    else -> {
                        // skipValue consumes a whole unknown value, nested arrays or objects
                        // included, so the next nextName reads a real key.
                        `in`.skipValue()
                    }
                }
            }
            `in`.endObject()
            return w
        }
    }
}
