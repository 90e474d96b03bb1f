/*
 * Holds the decoded data for one question type: an answer sentence, an asking sentence and option
 * word lists. decode reads these from JSON, and toModelQ74 turns them into an
 * AskingSentenceQuestion2. The answer sentence supplies the main knowledge points and all
 * resources. The asking sentence adds further knowledge points and all char ids. decode must fill
 * each lateinit field before any other method reads it, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.AskingSentenceQuestion2
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.process1NOTone
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

class T74Model<T : IWord> : IQuestionMetaModel {
    /**
     * The answer sentence; of the three fields, only this one is read by requireResources and
     * provideMainKp.
     */
    lateinit var sentence: Sentence<T>
    /**
     * Each inner list is one option, kept as a plain word sequence rather than a Sentence; options
     * add nothing to knowledge points, char ids or resources.
     */
    lateinit var options: List<List<T>>
    lateinit var asking: Sentence<T>

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return sentence.requireResource(repo)
    }

    override fun provideAllKp(): Set<String> {
        val all = provideMainKp().toMutableSet()
        val askingKps = asking.provideAllKp()
        all.addAll(askingKps)
        return all
    }

    override fun provideCharIds(): Set<String> {
        val res = mutableSetOf<String>()
        res.addAll(collectStructuredCharIds(asking))
        return res
    }

    
    /**
     * Asking points get levels (4, 3, 1) and sentence points get (5, 4, 1); version is not read.
     * The sentence map is on the right of +, so a point found in both sentences ends up with the
     * sentence levels.
     */
    override fun provideDimensionLevel(version: Int): Map<String, SubKpDimensions>? {
        val mainKps = sentence.provideAllKp()
        val mainKpLevels = SubKpDimensions(5, 4, 1)
        val signalKps = asking.provideAllKp()
        val signalKpLevels = SubKpDimensions(4, 3, 1)
        return signalKps.associateWith { signalKpLevels } + mainKps.associateWith { mainKpLevels }
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    fun toModelQ74(): AskingSentenceQuestion2 {
        val res = AskingSentenceQuestion2()
        res.Asking = asking.toRichSentence()
        val answer = sentence.toRichSentence()
        // Only this copy of the answer sentence is marked true; every option built below is marked
        // false.
        answer.IsAnswer = true
        res.Sentence = answer
        // Each option's words are converted one by one into a Sentence2, which then passes through
        // process1NOTone before it is stored.
        val optionList = options.map {
            Sentence2().apply {
                Words = it.map { w -> w.toWord() }
                IsAnswer = false
            }.process1NOTone()
        }
        res.Options = optionList
        res.DisplayedAnswer = sentence.toDisplayedAnswer()
        // Uses the same set as provideAllKp, which is the sentence points plus the asking points.
        res.allKpIds = provideAllKp().toList()
        return res
    }


    companion object {
        fun <T : IWord> decode(reader: JsonReader): T74Model<T> {
            val m = T74Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                // Keys may come in any order. An unknown key is skipped, and a missing key leaves
                // its lateinit field unset.
                when (reader.nextName()) {
                    "sentence" -> m.sentence = Sentence.decode(reader)
                    "options" -> {
                        // options is an array of arrays: the outer loop reads one option per inner
                        // array, and the inner loop decodes each word with decodeWord.
                        val l = mutableListOf<List<T>>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            val subList = mutableListOf<T>()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                subList.add(decodeWord(reader))
                            }
                            reader.endArray()
                            l.add(subList)
                        }
                        reader.endArray()
                        m.options = l
                    }

                    "asking" -> {
                        m.asking = Sentence.decode(reader)
                    }

                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return m
        }
    }

}
