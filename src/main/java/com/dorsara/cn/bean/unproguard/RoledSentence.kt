/*
 * Pairs a speaker role with a Sentence and forwards char-id, audio and resource requests to it.
 * decode builds one from a JSON object read by Gson's streaming reader.
 */
package com.dorsara.cn.bean.unproguard

import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.AudioResource
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import java.io.IOException
import java.io.Serializable

class RoledSentence<T: IWord> : Serializable, CharIdProvider {
    /**
     * Because this is lateinit, requireAudio and both requireResource overloads throw if it is
     * read before being set. provideCharIds checks for that case first.
     */
    lateinit var sentence : Sentence<T>

    var role : String = ""

    constructor()

    constructor(role: String, sentence: Sentence<T>){
        this.role = role
        this.sentence = sentence
    }

    /**
     * Returns an empty set when sentence was never set, for example after decoding JSON that has
     * no "sentence" key.
     */
    override fun provideCharIds(): Set<String> {
        return if(::sentence.isInitialized){
            sentence.provideCharIds()
        }else{
            emptySet()
        }
    }

    fun requireAudio() : AudioResource{
        return sentence.requireAudio()
    }

    fun requireResource(
            repo: ResourceRepo,
            withAudio: Boolean = false,
            withMedia: Boolean = false,
    ): Set<MediaSource> {
        return sentence.requireResource(repo, withAudio, withMedia)
    }

    fun requireResource(
            repo: ResourceRepo,
            sub: String?,
            withAudio: Boolean = false,
            withMedia: Boolean = false,
    ): Set<MediaSource> {
        return sentence.requireResource(repo, sub, withAudio, withMedia)
    }

    companion object {
        @Throws(IOException::class)
        fun <T : IWord> decode(reader: JsonReader): RoledSentence<T> {
            val result: RoledSentence<T> = RoledSentence()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "role" -> result.role = reader.nextString()
                    "sentence" -> result.sentence = Sentence.decode(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return result
        }
    }


}
