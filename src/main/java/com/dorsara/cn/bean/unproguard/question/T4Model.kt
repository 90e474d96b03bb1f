/*
 * Reads a JSON object describing a picture word, optional fixed options and candidate options, and
 * turns it into a KtWordOptionQuestion. The shown word's points drive the knowledge-point,
 * character-id and dimension queries, while resources come from the shown word and both option
 * lists. The question's options come from optionsWithFixedOptions, which puts the fixed options
 * first and fills the rest from the candidates. picWord and options are lateinit, so decode must
 * fill both before toModel4 or requireResources runs.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.KtWordOptionQuestion
import com.zalsalix.ext.getRandomSubListorAll
import com.zalsalix.ext.numLevel
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.word.PicWord

class T4Model<T : IWord> : IQuestionMetaModel {
    /**
     * 题目展示的单词
     */
    lateinit var picWord: PicWord<T>

    /**
     * 当数量过少时需要与options拼接才能生成题目的选项
     */
    var fixedOptions: List<PicWord<T>>? = null

    /**
     * 候选选项
     */
    lateinit var options: List<PicWord<T>>

    /**
     * Recomputed on every read, and a null fixedOptions counts as empty. Both bounds passed to
     * numLevel drop by the fixed count: with two fixed options they become -1 and 1, so fewer
     * candidates are drawn as more fixed ones exist.
     */
    val optionsWithFixedOptions: List<PicWord<T>>
        get() {
            val fixedOptions = fixedOptions ?: emptyList()
            return fixedOptions.plus(
                options.getRandomSubListorAll(numLevel(options.size, 1 - fixedOptions.size, 3 - fixedOptions.size))
            )
        }

    override fun provideMainKp(): Set<String> {
        return picWord.word.provideAllKps()
    }

    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    /**
     * Merges the sets from the shown word, each candidate and each fixed option, so a resource
     * used by several words appears once. A missing fixedOptions adds nothing.
     */
    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        val fixedRes = fixedOptions?.flatMap { it.requireResources(repo) }.orEmpty()
        val mainRes = picWord.requireResources(repo)
        return mainRes.plus(options.flatMap { it.requireResources(repo) }.plus(fixedRes).toSet())
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(picWord)
    }

    /**
     * Ignores level and gives every point of the shown word the same dimension values.
     */
    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        return provideAllKp().associateWith { SubKpDimensions(1, 0, 1) }
    }

    fun toModel4(): KtWordOptionQuestion {
        return KtWordOptionQuestion().apply {
            Word = picWord.toWord()
            ktOptions = optionsWithFixedOptions.map {
                it.toWord()
            }
            DisplayedAnswer = picWord.word.toDisplayedAnswer()
            allKpIds = provideAllKp().toMutableList()
        }
    }

    companion object {
        fun <T : IWord> decode(inputReader: JsonReader): T4Model<T> {
            val m = T4Model<T>()
            inputReader.beginObject()
            while (inputReader.hasNext()) {
                when (inputReader.nextName()) {
                    "picWord" -> {
                        m.picWord = PicWord.decode(inputReader)
                        // Only the shown word is marked highlighted, and option words keep
                        // whatever decode gave them.
                        m.picWord.word.isHighlighted = true
                    }

                    "fixedOptions" -> {
                        val fixedOptions = mutableListOf<PicWord<T>>()
                        inputReader.beginArray()
                        while (inputReader.hasNext()) {
                            fixedOptions.add(PicWord.decode(inputReader))
                        }
                        inputReader.endArray()
                        m.fixedOptions = fixedOptions
                    }

                    "options" -> {
                        val options = mutableListOf<PicWord<T>>()
                        inputReader.beginArray()
                        while (inputReader.hasNext()) {
                            options.add(PicWord.decode(inputReader))
                        }
                        inputReader.endArray()
                        m.options = options
                    }

                    else -> {
                        inputReader.skipValue()
                    }
                }
            }
            inputReader.endObject()
            return m
        }
    }


}
