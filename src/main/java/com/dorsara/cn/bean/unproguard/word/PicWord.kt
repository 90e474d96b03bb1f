/*
 * Pairs a picture filename with a word of type T and reads both from one JSON object. Character
 * ids, media resources and conversion to Word are taken from the wrapped word, with the picture
 * added. decode fills both lateinit fields. provideCharIds copes with an unset word by returning
 * an empty set, but requireResources and toWord need both fields set first.
 */
package com.dorsara.cn.bean.unproguard.word

import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.zalsalix.ext.decodeWord
import com.dorsara.cn.bean.unproguard.IResourceGetter
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.ResourceRepo
import java.io.Serializable

class PicWord <T: IWord>: IResourceGetter, CharIdProvider, Serializable {
    lateinit var picFilename: String
    lateinit var word: T

    companion object {
        /**
         * Reads keys in any order, keeps picFilename and word, and skips all others. A key missing
         * from the JSON leaves its field uninitialized.
         */
        fun <T: IWord> decode(reader: JsonReader): PicWord<T> {
            val pic = PicWord<T>()

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "picFilename" -> pic.picFilename = reader.nextString()
                    "word" -> pic.word = reader.decodeWord()
                    else -> reader.skipValue()
                }
            }

            reader.endObject()

            return pic
        }
    }

    override fun provideCharIds(): Set<String> {
        return if (!::word.isInitialized) {
            setOf()
        } else {
            word.provideCharIds()
        }
    }

    override fun requireResources(repo: ResourceRepo): Set<MediaSource> {
        // Combines the picture's image sources and the word's resources into one set.
        return repo.getImage(picFilename) + word.provideResources(repo)
    }

    fun toWord(): Word {
        val w = word.toWord()
        w.PicFileName = picFilename
        return w
    }
}
