/*
 * Holds a true/false question: a main sentence plus Statement items, each with its own sentence
 * and boolean answer. decode fills both from JSON. Main kps come from the main sentence, and all
 * kps add every statement's kps. provideDimensionLevel gives those two groups different
 * SubKpDimensions. toModelQ73 keeps only the statements returned by getRandomSubListorAll(1),
 * building the output's statements, kp list and displayed answer from that selection alone.
 * sentence and statements are lateinit, so the JSON must supply both before any query or
 * conversion runs.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions

import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.TrueFalseQuestion
import com.zalsalix.ext.getRandomSubListorAll
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

import java.io.Serializable

/**
 * 判断题
 */
class T73Model<T : IWord> : IQuestionMetaModel {
    
    lateinit var sentence: Sentence<T>
    lateinit var statements: List<Statement<T>>

    override fun provideAllKp(): Set<String> {
        // A kp found in both the main sentence and a statement appears once in the union.
        return provideMainKp() + statements.flatMap { it.sentence.provideAllKp() }
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence, statements)
    }

    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        val mks = sentence.provideAllKp() 
        val temKps = statements.flatMap { it.sentence.provideAllKp() }
        // Subtracting the main kps makes the two maps disjoint, so the + merge never overwrites.
        // For example, main {a, b} and statements {b, c} give a and b SubKpDimensions(4, 3, 5) and
        // only c SubKpDimensions(4, 3, 1).
        val coreKps = temKps - mks
        return mks.associateWith {
                SubKpDimensions(
                    4,
                    3,
                    5,
                )
            } + coreKps.associateWith {
            SubKpDimensions(
                4,
                3,
                1
            )
        }
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        // Statement resources are flattened into a set first, then merged with the main sentence's
        // resources.
        return statements.flatMap { it.sentence.requireResource(repo) }.toSet() + sentence.requireResource(repo)
    }
    
    
    
    fun toModelQ73(): TrueFalseQuestion {
        val ret = TrueFalseQuestion()
        ret.Sentence = sentence.toRichSentence()
        // Only these selected statements reach the output, so allKpIds below may omit kps of
        // unselected statements that provideAllKp would include.
        val selectedStatements = statements.getRandomSubListorAll(1)
        val statementKps = mutableSetOf<String>()
        ret.Statements = selectedStatements.map { s->
            statementKps.addAll(s.sentence.provideAllKp())
            TrueFalseQuestion.Statement().apply {
                this.Sentence = s.sentence.toRichSentence()
                Answer = s.answer
            }
        }
        ret.allKpIds = (sentence.provideAllKp() + statementKps).toList()
        // Uses the last selected statement. If none was selected, or toDisplayedAnswer gives null,
        // DisplayedAnswer keeps whatever TrueFalseQuestion set by default.
        selectedStatements.lastOrNull()?.sentence?.toDisplayedAnswer()?.let {
            ret.DisplayedAnswer = it
        }
        
        return ret
    }


    companion object {
        fun <T : IWord> decode(jsonReader: JsonReader): T73Model<T> {
            return T73Model<T>().apply {
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {

                        "sentence" -> {
                            sentence = Sentence.decode(jsonReader)
                        }

                        "statements" -> {
                            // Each array element is decoded as its own Statement object, in JSON
                            // order.
                            statements = mutableListOf<Statement<T>>().apply {
                                jsonReader.beginArray()
                                while (jsonReader.hasNext()) {
                                    add(Statement.decode(jsonReader))
                                }
                                jsonReader.endArray()
                            }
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

    /**
     * A single claim to judge: its sentence and whether it is true. Serializable, and able to
     * report char ids on its own.
     */
    class Statement<T : IWord>: Serializable, CharIdProvider {
        lateinit var sentence: Sentence<T>
        var answer: Boolean = false
        override fun provideCharIds(): Set<String> {
            // Checks initialization first, so a statement decoded without "sentence" reports an
            // empty set instead of throwing.
            return if (::sentence.isInitialized) sentence.provideCharIds() else setOf()
        }
        companion object {
            fun <T : IWord> decode(jsonReader: JsonReader): Statement<T> {
                return Statement<T>().apply {
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        when (jsonReader.nextName()) {
                            "sentence" -> {
                                sentence = Sentence.decode(jsonReader)
                            }
                            "answer" -> {
                                // When the JSON has no "answer" key, answer stays false.
                                answer = jsonReader.nextBoolean()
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
}
