/*
 * Wraps a single sentence as a plain sentence question, with no options or answer. `decode` reads
 * only the `sentence` key. Knowledge points, character ids and resources all come from that
 * sentence. Every method except `decode` requires that `sentence` was decoded first.
 */
package com.dorsara.cn.bean.unproguard.question

import app.review2.SubKpDimensions
import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.questionmodels.PlainSentenceQuestion
import com.dorsara.cn.bean.unproguard.IQuestionMetaModel
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import java.io.IOException

class T36Model<out T : IWord> : IQuestionMetaModel {
    lateinit var sentence: Sentence<@UnsafeVariance T>
    override fun provideAllKp(): Set<String> {
        return provideMainKp()
    }

    override fun provideMainKp(): Set<String> {
        return sentence.provideAllKp()
    }

    override fun provideCharIds(): Set<String> {
        return collectStructuredCharIds(sentence)
    }

    /**
     * `level` is ignored. The dimension is built as `(1,1,1)` and then has `s` set to 2, and that
     * one instance is shared by every knowledge point, so changing it through one entry changes
     * all of them.
     */
    override fun provideDimensionLevel(level: Int): Map<String, SubKpDimensions>? {
        val keys = provideAllKp()
        val dim = SubKpDimensions(1,1,1).apply {
            s = 2
        }

        return keys.associateWith { dim }
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        return sentence.requireResource(repo)
    }

    fun toModelQ36(): PlainSentenceQuestion {
        val model = PlainSentenceQuestion()
        model.apply {
            Sentence = this@T36Model.sentence.toRichSentence()
            allKpIds = provideAllKp().toList()
        }
        return model
    }
    companion object {
        @Throws(IOException::class)
        fun <T: IWord> decode(reader: JsonReader): T36Model<T> {
            val model = T36Model<T>()
            reader.beginObject()
            while (reader.hasNext()) {
                // Every other key is skipped. If `sentence` is missing, the lateinit field stays
                // unset and later calls throw.
                if (reader.nextName() == "sentence") {
                    model.sentence = Sentence.decode(reader)
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()
            return model
        }
    }
}
