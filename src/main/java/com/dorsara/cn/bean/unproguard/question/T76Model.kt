/*
 * Holds a dialog-choice question: role-tagged dialog sentences, one right reply and wrong replies
 * given as bare word lists. The companion decode fills it from JSON, and then it is read for
 * knowledge points, weights and media, or turned into a DialogChoiceQuestion by toModelQ76. All
 * three fields are lateinit, so decode must have met each key before any other method runs, and a
 * missing key makes the first read of that field throw. Knowledge points come only from the dialog
 * and the right reply, and the wrong replies are used only by toModelQ76.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.RoledSentence2
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.DialogChoiceQuestion
import com.zalsalix.ext.decodeWord
import com.zalsalix.ext.process1NOTone
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.RoledSentence
import com.dorsara.cn.bean.unproguard.Sentence

class T76Model<T : IWord>:IQuestionMetaModel {

    // 对话
    lateinit var dialog: List<RoledSentence<T>>

    // 正确回复
    lateinit var right: Sentence<T>

    // 错误回复
    lateinit var wrongs: List<List<T>>


    override fun provideMainKp(): Set<String> {
        // Points of every dialog sentence go into a list first, so repeats across sentences
        // collapse only in the final toSet.
        val mainKps = ArrayList<String>()
        dialog.forEach {
            mainKps.addAll(it.sentence.provideAllKp())
        }
        return mainKps.toSet()
    }

    override fun provideCharIds(): Set<String> {
        return emptySet()
    }

    override fun provideAllKp(): Set<String> {
        // Set union, so a point found in both the dialog and the right reply appears once.
        return provideMainKp() + right.provideAllKp()
    }


    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        // main knowledge points take precedence over those of the right answer
        return right.provideAllKp().associateWith {
            SubKpDimensions(5,4,1)
        } + (provideMainKp()).associateWith {
            // Map.plus keeps the right operand's value when keys clash, so a point in both the
            // dialog and the right reply ends up with (6,5,6), not (5,4,1).
            SubKpDimensions(6,5,6)
        }
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        val resources = ArrayList<MediaSource>()
        dialog.forEach {
            resources.addAll(it.requireResource(repo))
        }
        // Dialog resources are deduplicated first, and then the right reply's resources are merged
        // in as a set union.
        return resources.toSet() + right.requireResource(repo)
    }


    fun toModelQ76(): DialogChoiceQuestion {
        val result = DialogChoiceQuestion()
        result.Dialog = dialog.map {
            RoledSentence2().apply {
                role = it.role
                sentence = it.sentence.toRichSentence()
            }
        }
        // The right reply is flagged as the answer. Each wrong word list is wrapped in its own
        // Sentence2 with IsAnswer false and passed through process1NOTone, whose result becomes
        // the list element.
        result.Right = right.toRichSentence().apply {
            IsAnswer = true
        }
        result.Wrongs = wrongs.map {
            Sentence2().apply {
                Words = it.map {
                    it.toWord()
                }
                IsAnswer = false
            }.process1NOTone()
        }
        result.allKpIds =provideAllKp().toList()
        result.DisplayedAnswer = right.toDisplayedAnswer()
        return result
    }



    companion object{

        /**
         * Reads one JSON object key by key, so the key order does not matter. Unknown keys are
         * skipped, an absent key leaves its field unset, and wrongs is an array of arrays where
         * each inner array becomes one word list.
         */
        inline fun <reified T: IWord> decode(reader: JsonReader):T76Model<T> {
            val result = T76Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                when (name) {
                    "dialog" -> {
                        val list = ArrayList<RoledSentence<T>>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            list.add(
                                RoledSentence.decode(reader)
                            )

                        }
                        reader.endArray()
                        result.dialog = list
                    }

                    "right" -> {
                        result.right = Sentence.decode(reader)
                    }


                    "wrongs" -> {
                        val list = ArrayList<List<T>>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            val innerList = ArrayList<T>()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                innerList.add(
                                    decodeWord(reader)
                                )
                            }
                            reader.endArray()
                            list.add(innerList)
                        }
                        reader.endArray()
                        result.wrongs = list
                    }


                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return result
        }

    }
}
