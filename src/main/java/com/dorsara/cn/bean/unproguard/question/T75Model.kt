/*
 * Holds a paragraph and a list of statements, each a sentence with a true or false answer; decode
 * reads them from JSON and toModelQ75 turns them into a JudgeStatementsQuestion. The paragraph
 * gives the main knowledge points, and the statements add further points; both also feed resources
 * and char ids. toModelQ75 keeps only the statements returned by getRandomSubListorAll(1), so the
 * question's allKpIds can be narrower than provideAllKp. decode must set paragraph and statements
 * before any other method reads them.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.JudgeStatementsQuestion
import com.zalsalix.ext.getRandomSubListorAll
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import java.io.Serializable

/**
 * for T75, 判断短文正误
 *
 */
class T75Model<T : IWord> : IQuestionMetaModel {

    /**
     * One statement to judge. answer stays false when the JSON omits that key.
     */
    class Statement<T : IWord> : Serializable, CharIdProvider {
        lateinit var sentence: Sentence<T>
        var answer: Boolean = false
        override fun provideCharIds(): Set<String> {
            // Guards the lateinit sentence, so a statement decoded without a sentence yields an
            // empty set instead of throwing. requireResources and provideAllKp read the sentence
            // without this guard.
            return if (::sentence.isInitialized) sentence.provideCharIds() else emptySet()
        }
        companion object {
            fun <T : IWord>decode(reader: JsonReader): Statement<T> {
                val statement = Statement<T>()
                reader.beginObject()
                while(reader.hasNext()) {
                    when(reader.nextName()) {
                        "sentence" -> statement.sentence = Sentence.decode(reader)
                        "answer" -> statement.answer = reader.nextBoolean()
                        else -> reader.skipValue()
                    }

                }
                reader.endObject()
                return statement
            }
        }
    }


    lateinit var paragraph: Sentence<T>
    lateinit var statements: List<Statement<T>>



    /**
     * Statement resources are gathered first and the paragraph's resources after them; toSet then
     * drops any source that appears in more than one sentence.
     */
    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        val resources = mutableListOf<MediaSource>().apply {
            statements.forEach {
                addAll(it.sentence.requireResource(repo))
            }
        }
        resources.addAll(paragraph.requireResource(repo))
        return resources.toSet()
    }

    /**
     * Reads every statement, not just the subset that toModelQ75 picks.
     */
    override fun provideAllKp(): Set<String> {
        val all = (provideMainKp()).toMutableSet()
        val st = mutableListOf<String>().apply {
            statements.forEach {
                this.addAll(it.sentence.provideAllKp())
            }
        }
        all.addAll(st.toSet())
        return all
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(paragraph, statements)
    }

    
    /**
     * Paragraph points get levels (6, 5, 1) and statement points get (4, 3, 1); version is not
     * read. The statement map is on the right of +, so a point found in both ends up with the
     * statement levels.
     */
    override fun provideDimensionLevel(version: Int): Map<String, SubKpDimensions>? {

        val mainKps = paragraph.provideAllKp()
        val signalKpsList = mutableListOf<String>()
        statements.forEach {
            val kps = it.sentence.provideAllKp()
            signalKpsList.addAll(kps)
        }
        val signalKps = signalKpsList.toSet()
        val mainKpLevels = SubKpDimensions(6, 5, 1)
        val signalKpLevels = SubKpDimensions(4, 3, 1)
        return  mainKps.associateWith { mainKpLevels } + signalKps.associateWith { signalKpLevels }
    }

    override fun provideMainKp(): Set<String> {
        return paragraph.provideAllKp()
    }
    
    fun toModelQ75(): JudgeStatementsQuestion {
        val res = JudgeStatementsQuestion()
        res.Paragraph = paragraph.toRichSentence()
        val ret = mutableSetOf<String>()
        // Statements are chosen here, and only the chosen ones feed the result's Statements,
        // allKpIds and DisplayedAnswer.
        val list = statements.getRandomSubListorAll(1)
        res.Statements = list.map {
            // Points are collected inside map as a side effect, so ret holds only the chosen
            // statements' points.
            ret.addAll(it.sentence.provideAllKp())
            JudgeStatementsQuestion.Statement().apply {
                Sentence = it.sentence.toRichSentence()
                Answer = it.answer 
            }
        }
        val signalKps = ret
        val allKps = provideMainKp() + signalKps
        res.allKpIds = allKps.toList()
        // 注入dispAnswer
        list.firstOrNull()?.let {
            it.sentence.toDisplayedAnswer()?.let { r ->
                res.DisplayedAnswer = r
            }
        }
        return res
    }


    companion object {
        fun <T : IWord> decode(reader: JsonReader): T75Model<T> {
            val m = T75Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "paragraph" -> m.paragraph = Sentence.decode(reader)
                    "statements" -> {
                        // Each array element is one statement object read by Statement.decode; an
                        // empty array gives an empty list.
                        val list = mutableListOf<Statement<T>>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            list.add(Statement.decode(reader))
                        }
                        reader.endArray()
                        m.statements = list
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return m
        }
    }



}
