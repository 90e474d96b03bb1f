/*
 * Holds a paragraph fill-in-the-blank question: a paragraph of words, ranges of word positions
 * that form the blanks, and options given as word lists. The companion decode fills the lateinit
 * fields from JSON; the other methods then derive knowledge points, weights and media, and
 * toModelQ77 builds a ParagraphBlankQuestion. Main knowledge points are only those of paragraph
 * words covered by a blank range, while all knowledge points come from the whole paragraph.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.ParagraphBlankQuestion
import com.zalsalix.ext.decodeWord
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence

class T77Model<T : IWord>:IQuestionMetaModel {

    // 段落
    lateinit var paragraph: Sentence<T>

    lateinit var blankIndices: List<Range>

    // 选项
    lateinit var options: List<List<T>>

    override fun provideMainKp(): Set<String> {
        val all = mutableSetOf<Int>()
        // Each range covers positions from start up to start+length, exclusive. For example, start
        // 2 with length 3 adds 2, 3 and 4, a length of 0 or less adds nothing, and overlapping
        // ranges only repeat positions already in the set.
        blankIndices.forEach { range ->
            var index = range.start
            val end = range.start+range.length
            while (index< end){
                all.add(index)
                index++
            }
        }
        val dataList = paragraph.words
        // Positions beyond the last paragraph word match no word and are ignored.
        val filtered = dataList.filterIndexed { index, existingGroupModel ->
            index in all
        }
        val mainKp = filtered.flatMap {
            it.provideAllKps()
        }
        return mainKp.toSet()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(paragraph)
    }

    override fun provideAllKp(): Set<String> {
        return paragraph.provideAllKp()
    }

    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        // Every knowledge point of the paragraph gets the same weights, (7,6,1).
        return provideAllKp().associateWith {
            SubKpDimensions(7,6,1)
        }
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        val resourcesMain = paragraph.requireResource(repo)
        // The resources of every word in every option are added on top of the paragraph's, merged
        // as a set.
        val optionsResources = options.flatten().flatMap {
            it.provideResources(repo)
        }
        return resourcesMain + optionsResources
    }


    fun toModelQ77(): ParagraphBlankQuestion {
        val result = ParagraphBlankQuestion()
        result.Paragraph = paragraph.toRichSentence()
        result.BlankIndices = blankIndices
        // Each option keeps its own word list, converted word by word with toWord.
        result.Options = options.map {
            it.map {
                it.toWord()
            }
        }
        result.allKpIds =provideAllKp().toList()
        result.DisplayedAnswer = paragraph.toDisplayedAnswer()
        result.requestDisturbSize =1
        return result
    }



    companion object{

        /**
         * Reads one JSON object key by key: blankIndices is an array of Range objects, and options
         * is an array of word arrays. Unknown keys are skipped, and an absent key leaves its
         * lateinit field unset.
         */
        inline fun <reified T: IWord> decode(reader: JsonReader):T77Model<T> {
            val result = T77Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                when (name) {
                    "paragraph" -> {
                        result.paragraph = Sentence.decode(reader)
                    }


                    "blankIndices" -> {
                        val list = ArrayList<Range>()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            list.add(
                                Range.decode(reader)
                            )

                        }
                        reader.endArray()
                        result.blankIndices = list
                    }


                    "options" -> {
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
                        result.options = list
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
