/*
 * Holds a blank-fill question read from one JSON object. decode streams the object's fields into
 * template, sentence, blankIndices and gid, skipping unknown keys, and toModelQ72 copies them into
 * a BlankFillQuestion together with rich sentences, kp ids and a displayed answer. The kp, char-id
 * and resource queries all read the lateinit fields. If the JSON lacked "template", "sentence" or
 * "blankIndices", calling them throws UninitializedPropertyAccessException.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions

import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.BlankFillQuestion
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

class T72Model<T : IWord> : IQuestionMetaModel {
    lateinit var template: Sentence<T>
    lateinit var sentence: Sentence<T>
    /**
     * Positions in sentence.words that become blanks; as a set, a repeated index in the JSON
     * counts once.
     */
    lateinit var blankIndices: Set<Int>
    var gid:String? = null
    override fun provideAllKp(): Set<String> {
        
        return sentence.provideAllKp()
    }

    override fun provideMainKp(): Set<String> {
        // Keeps only words whose index is in blankIndices, then merges their kps. For example,
        // with four words and blankIndices {0, 2}, only words 0 and 2 contribute; an index past
        // the end matches no word and adds nothing.
        return sentence.words.filterIndexed { index, word -> index in blankIndices }.flatMap { it.provideAllKps() }.toSet()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(template, sentence)
    }

    override fun provideDimensionLevel(
        level: Int
    ): Map<String, SubKpDimensions>? {
        // Every kp from the sentence maps to the same SubKpDimensions(1, 1, 1), whatever level is
        // passed.
        return provideAllKp().associateWith { SubKpDimensions(1, 1, 1) }
    }

    override fun requireResources(
        repo: ResourceRepo
    ): Set<MediaSource> {
        // Set union, so a resource needed by both template and sentence appears once.
        return template.requireResource(repo) + sentence.requireResource(repo)
    }
    
    
    
    fun toModelQ72(): BlankFillQuestion {
        val ret = BlankFillQuestion()
        ret.Template = template.toRichSentence()
        ret.Sentence = sentence.toRichSentence()
        ret.BlankIndices = blankIndices
        ret.gid = gid
        // allKpIds holds only the sentence's kps, since provideAllKp does not read the template.
        ret.allKpIds = provideAllKp().toList()
        ret.DisplayedAnswer = sentence.toDisplayedAnswer()
        return ret
    }
    
                        

    companion object {
        fun <T : IWord> decode(jsonReader: JsonReader): T72Model<T> {
            return T72Model<T>().apply {
                // Fields may arrive in any order. skipValue consumes unknown values so the reader
                // stays aligned. endObject leaves the caller's reader just past this object.
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        "template" -> {
                            template = Sentence.decode(jsonReader)
                        }
                        "gid" ->
                            gid = jsonReader.nextString()
                        "blankIndices" -> { 
                            // Reads the whole int array into a fresh mutable set before assigning
                            // it.
                            blankIndices = mutableSetOf<Int>().apply {
                                jsonReader.beginArray()
                                while (jsonReader.hasNext()) {
                                    add(jsonReader.nextInt())
                                }
                                jsonReader.endArray()
                            }
                            
                        }
                        "sentence" -> {
                            sentence = Sentence.decode(jsonReader)
                        }
                        else -> {
                            jsonReader.skipValue()
                        }
                    }
                }
                jsonReader.endObject()
            }
        }

    }
}
