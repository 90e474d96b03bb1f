/*
 * Builds a missing-word question from a shown sentence and a list of candidate sentences. The
 * first candidate is the one with the gap, and the others, together with every candidate's
 * substitutes, become the alternative answers. `decode` fills the fields from JSON. `sentence` and
 * `missingSentences` are lateinit, and several methods call `first()`, so they throw if the list
 * is empty or was never decoded.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.MissingWordQuestion
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import java.io.IOException

class T31Model<out T : IWord> : IQuestionMetaModel {
    lateinit var sentence: Sentence<@UnsafeVariance T>
    /**
     * Defaults to false when the JSON omits it. The question receives its negation as `IsRoleA`.
     */
    var missingRoleA = false
    lateinit var missingSentences: List<Sentence<@UnsafeVariance T>>
    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideMainKp(): Set<String> {
        // Only the first candidate contributes knowledge points; the later candidates only add
        // resources and answers.
        return sentence.provideAllKp() +
                missingSentences.first().provideAllKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence, missingSentences)
    }

    /**
     * `level` is ignored. The right operand of `+` wins on shared keys, so a point found in both
     * the sentence and the first candidate gets `SubKpDimensions(8,7,1)`.
     */
    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        val dim = SubKpDimensions(3,3,1)
        val sentence = sentence.provideAllKp().associateWith { dim }
        val missingDim = SubKpDimensions(8,7,1)
        val missingSentence = missingSentences.first().provideAllKp().associateWith { missingDim }
        return sentence + missingSentence
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        val sentence = sentence.requireResource(repo)
        // Gathers resources from every candidate, not only the first.
        val missingSentences = missingSentences.flatMap { it.requireResource(repo) }
        return sentence + missingSentences
    }

    fun toModel31(): MissingWordQuestion {
        val model = MissingWordQuestion()
        val missingSentence = missingSentences.first()
        model.apply {
            Sentence = this@T31Model.sentence.toRichSentence()
            MissingSentence = missingSentence.toRichSentence(true)
            // Order: the remaining candidates, then their substitutes, then the first candidate's
            // substitutes, with no shuffle here. For example, with candidates [A, B], B's
            // substitutes [C] and A's substitutes [D], the result is [B, C, D].
            Answers = missingSentences.drop(1).map { it.toRichSentence(true) } +
                    missingSentences.drop(1).flatMap { it.substitutes.orEmpty() }
                        .map { it.toRichSentence(true) } +
                    missingSentence.substitutes.orEmpty()
                        .map { it.toRichSentence(true) }
            IsRoleA = !missingRoleA
            DisplayedAnswer = missingSentence.toDisplayedAnswer()
            allKpIds = provideAllKp().toList()
        }
        return model
    }
    companion object {
        /**
         * An absent `missingRoleA` leaves it false, and repeated keys overwrite.
         */
        @Throws(IOException::class)
        fun <T: IWord> decode(reader: JsonReader): T31Model<T> {
            val model = T31Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "sentence" -> {
                        model.sentence = Sentence.decode(reader)
                    }
                    "missingRoleA" -> {
                        model.missingRoleA = reader.nextBoolean()
                    }
                    "missingSentences" -> {
                        val list = mutableListOf<Sentence<T>>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            list.add(Sentence.decode(reader))
                        }
                        reader.endArray()
                        model.missingSentences = list
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return model
        }
    }
}
