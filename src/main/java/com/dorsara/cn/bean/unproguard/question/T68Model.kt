/*
 * Holds one dialog question decoded from a JSON object, and companion decode must run before
 * anything else because the dialog, asking, answer and options fields are lateinit. toModel turns
 * each role line into a RoledSentence2 and builds the option list from fixed options plus a draw
 * from options. It fills allKpIds from the same set that provideAllKp returns. Knowledge points
 * come from every dialog sentence, and all of them get one shared dimension level.
 */
package com.dorsara.cn.bean.unproguard.question

import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.RoledSentence2
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.DialogQuestion
import com.zalsalix.ext.getRandomSubListorAll
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.RoledSentence
import app.review2.SubKpDimensions
import java.io.IOException
import kotlin.math.max

class T68Model<T : IWord> : IQuestionMetaModel {
    lateinit var dialog: List<RoledSentence<T>>
    lateinit var asking: String
    lateinit var answer: String

    lateinit var options: List<String>

    /**
     * A null value, meaning the key was absent, makes the option list come entirely from options.
     */
    var fixedOptions: List<String>? = null

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(dialog)
    }

    /**
     * The target is three options in total. With one fixed option, size is 2 and two are requested
     * from options. With four fixed, size is clamped to 0 and the four fixed ones are returned.
     */
    fun getOptionsWithFixedOptions(): List<String> {
        val fixed = fixedOptions ?: emptyList()
        val size = max(3 - fixed.size, 0)
        val sub = options.getRandomSubListorAll(size)
        return fixed + sub
    }

    fun toModel(): DialogQuestion {
        val x = DialogQuestion()
        x.Dialog = dialog.map {
            val item = RoledSentence2()
            item.role = it.role
            item.sentence = it.sentence.toRichSentence()
            item
        }
        x.Answer = answer
        x.Asking = asking
        // Fixed options come first, followed by the drawn ones, and every segment is flagged
        // isAnswer false, while the answer text travels in Answer.
        x.ktOptions = getOptionsWithFixedOptions().map { t ->
            val y = TextSegment()
            y.Text = t
            y.isAnswer = false
            y
        }
        x.displayedAnswer = WordEntry()
        x.allKpIds = provideAllKp().toList()
        return x
    }

    /**
     * Duplicates shared across dialog lines collapse, and provideAllKp returns this same set.
     */
    override fun provideMainKp(): Set<String> {
        return dialog.map { it.sentence }
            .flatMap { it.provideAllKp() }
            .toSet()
    }

    override fun provideAllKp() = provideMainKp()

    override fun provideDimensionLevel(subType: Int): Map<String, SubKpDimensions>? {
        val allKp = provideAllKp()
        // One instance is shared by every key, and the result does not depend on subType.
        val temp = SubKpDimensions(4, 3, 6)
        return allKp.associateWith { temp }
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        // toSet removes resources that several dialog lines require.
        return dialog.flatMap { it.requireResource(repo) }.toSet()
    }

    companion object {
        @Throws(IOException::class)
        inline fun <reified T : IWord> decode(`in`: JsonReader): T68Model<T> {
            val w = T68Model<T>()
            `in`.beginObject()
            while (`in`.hasNext()) {
                when (`in`.nextName()) {
                    "dialog" -> {
                        val di = mutableListOf<RoledSentence<T>>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            di.add(RoledSentence.decode<T>(`in`))
                        }
                        `in`.endArray()
                        w.dialog = di
                    }

                    "answer" -> {
                        w.answer = `in`.nextString()
                    }

                    "asking" -> {
                        w.asking = `in`.nextString()
                    }

                    "options" -> {
                        val options = mutableListOf<String>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            options.add(`in`.nextString())
                        }
                        `in`.endArray()
                        w.options = options
                    }

                    "fixedOptions" -> {
                        val options = mutableListOf<String>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            options.add(`in`.nextString())
                        }
                        `in`.endArray()
                        w.fixedOptions = options
                    }

                    else -> {
                        // Unknown keys are skipped value and all so the object stays in step.
                        `in`.skipValue()
                    }
                }
            }
            `in`.endObject()
            return w
        }
    }
}
