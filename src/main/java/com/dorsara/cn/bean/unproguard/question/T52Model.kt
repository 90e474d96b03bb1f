/*
 * Holds a fill-in question built on one sentence with blanked word positions and character-key
 * strings, read from JSON by decode and turned into a CharacterKeysQuestion by toModel52.
 * Knowledge points come from the sentence: provideAllKp uses the whole sentence, and provideMainKp
 * uses only the blanked words. provideDimensionLevel gives each knowledge point a SubKpDimensions
 * chosen by question type and subtype.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.CharacterKeysQuestion
import com.teltatro.utils.AppSettings
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

class T52Model<T :IWord>:IQuestionMetaModel {
    companion object {
        /**
         * Unknown keys go through skipValue so that each branch uses exactly one value and the
         * next nextName stays aligned. Missing charKeys, charKeysTrad or subtype keep their
         * declared defaults. A missing blankIndices or sentence leaves that lateinit field unset,
         * and any later access throws.
         */
        fun <T: IWord> decode(input: JsonReader): T52Model<T> {
            val entity = T52Model<T>()
            input.beginObject()
            while (input.hasNext()) {
                when (input.nextName()) {
                    "blankIndices" -> {
                        val list = mutableListOf<Int>()
                        input.beginArray()
                        while (input.hasNext()) {
                            list.add(input.nextInt())
                        }
                        input.endArray()
                        entity.blankIndices = list
                    }
                    "charKeys" -> entity.charKeys = input.nextString()
                    "charKeysTrad" -> entity.charKeysTrad = input.nextString()
                    "sentence" -> entity.sentence = Sentence.decode<T>(input)
                    "subtype" -> entity.subtype = input.nextInt()
                    else -> input.skipValue()
                }
            }
            input.endObject()
            return entity
        }
    }

    lateinit var blankIndices: List<Int>

    lateinit var sentence: Sentence<T>

    var charKeys: String = ""

    var charKeysTrad: String = ""

    var subtype: Int = 1

    override fun provideAllKp(): Set<String> {
        return sentence.provideAllKp()
    }


    override fun provideMainKp(): Set<String> {
        // Keeps only the words whose position is in blankIndices. With [0, 2] over four words,
        // words 0 and 2 contribute. Indices past the end match nothing, and toSet merges knowledge
        // points that the two words share.
        val filterWords = sentence.words.filterIndexed { index, _ ->
            index in blankIndices
        }
        val mainKps = filterWords.flatMap { (it as IWord).provideAllKps() }
        return mainKps.toSet()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    fun toModel52(): CharacterKeysQuestion {
        val q = CharacterKeysQuestion()
        q.Sentence = sentence.toRichSentence(true)
        q.DisplayedAnswer = sentence.toDisplayedAnswer()
        q.BlackIndice = blankIndices
        q.charKeys = charKeys
        q.charKeysTrad = charKeysTrad
        q.subtype = subtype
        // allKpIds covers the whole sentence, not just the blanked words.
        q.allKpIds = provideAllKp().toList()
        return q
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return sentence.requireResource(repo)
    }

    override fun provideDimensionLevel(questionType: Int): Map<String, SubKpDimensions>? {
        val isEnable = AppSettings.isEnable
        // Type 66 gives subtypes 1 and 2 a third value of 7 and, when isEnable is set, zn 7.
        // Subtype 2 with the setting on yields SubKpDimensions(1, 1, 7) with zn 7. Any other
        // subtype gets (1, 0, 3).
        if (questionType == 66) {
            return provideAllKp().associateWith {
                when(subtype) {
                    1 -> SubKpDimensions(1, 0, 7).also {
                        if (isEnable) {
                            it.zn = 7
                        }
                    }
                    2 -> SubKpDimensions(1, 1, 7).also {
                        if (isEnable) {
                            it.zn = 7
                        }
                    }
                    else -> SubKpDimensions(1, 0, 3)
                }
            }
        }
        // associateWith builds a new object for each knowledge point. Here only subtype 2 differs,
        // at (9, 6, 1). Subtype 1 and unknown subtypes share (9, 0, 1).
        return provideAllKp().associateWith {
            when(subtype) {
                1 -> SubKpDimensions(9, 0, 1)
                2 -> SubKpDimensions(9, 6, 1)
                else -> SubKpDimensions(9, 0, 1)
            }
        }
    }

}
