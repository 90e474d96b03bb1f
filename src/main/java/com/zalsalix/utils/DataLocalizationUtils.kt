/*
 * Wraps decoding of a sentence or a word from a Gson JsonReader.
 */
package com.zalsalix.utils

import com.google.gson.stream.JsonReader
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import java.io.IOException

object DataLocalizationUtils {
    fun <T : IWord> parseSentence(jr: JsonReader): Sentence<T> {
        return Sentence.decode(jr)
    }

    @Throws(IOException::class)
    fun <T : IWord> parseWord(jr: JsonReader): T {
        // The word is always decoded as CHWord, whatever T is.
        return CHWord.decode(jr) as T
    }
}
