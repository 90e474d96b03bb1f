/*
 * Reads a WordEntry from JSON by walking the top-level object one key at a time and assigning each
 * recognized value to its field. The companion parse wires this adapter into a Gson instance so
 * fromJson uses it, while write emits nothing. Many fields accept both a capitalized and a
 * lowercase key, for example "Txt" and "text" both set Txt, and whichever appears later in the
 * object overwrites the earlier one. Array keys are read element by element into new lists, with
 * distractors and sentences handing each element to CHWord.decode or Sentence.decode.
 */
package com.dorsara.cn.bean.unproguard

import app.review2.WordEntry
import com.google.gson.TypeAdapter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.dorsara.cn.bean.unproguard.word.CHWord
import java.io.IOException

class HC3KpWordTypedAdpater : TypeAdapter<WordEntry>() {

    companion object {
        /**
         * A new Gson is built per call; a malformed document or a value of the wrong token type
         * makes fromJson throw instead of returning a partial entry.
         */
        fun parse(json: String): WordEntry {

            val builder = GsonBuilder()
            val type = object : TypeToken<WordEntry>() {}.type
            builder.registerTypeAdapter(WordEntry::class.java, HC3KpWordTypedAdpater())
            builder.setPrettyPrinting()
            val gson = builder.create()
            return gson.fromJson(json, type)
        }
    }

    override fun write(out: JsonWriter, value: WordEntry?) {
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): WordEntry {
        // Keys absent from the input leave the WordEntry fields at whatever its constructor set.
        val entry = WordEntry()
        `in`.beginObject()
        while (`in`.hasNext()) {
            val name = `in`.nextName()
            when (name) {
                "Uid" -> {
                    // "Uid" and "uid" both write Uid, so an object like {"Uid":"a","uid":"b"} ends
                    // with Uid equal to "b".
                    entry.Uid = `in`.nextString()
                }
                "uid" -> {
                    entry.Uid = `in`.nextString()
                }
                "Txt" -> {
                    entry.Txt = `in`.nextString()
                }
                "text" -> {
                    entry.Txt = `in`.nextString()
                }
                "Pron" -> {
                    entry.Pron = `in`.nextString()
                }
                "pron" -> {
                    entry.Pron = `in`.nextString()
                }
                "Hsk" -> {
                    // Hsk and level are read with nextInt, so their values must be whole numbers
                    // that fit in an Int or nextInt throws.
                    entry.Hsk = `in`.nextInt()
                }
                "level" -> {
                    entry.level = `in`.nextInt()
                }
                "Pinyin" -> {
                    entry.Pinyin = `in`.nextString()
                }
                "pinyin" -> {
                    entry.Pinyin = `in`.nextString()
                }
                "Trans" -> {
                    entry.Trans = `in`.nextString()
                }
                "trans" -> {
                    entry.Trans = `in`.nextString()
                }
                "Synonyms", "synonyms" -> {
                    // Both key spellings share this branch; each element must be a string, and an
                    // empty array yields an empty list rather than leaving Synonyms unset.
                    val ss = mutableListOf<String>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        ss.add(`in`.nextString())
                    }
                    `in`.endArray()
                    entry.Synonyms = ss
                }
                "Txt_Trad" -> {
                    entry.Txt_Trad = `in`.nextString()
                }
                "textTrad" -> {
                    entry.Txt_Trad = `in`.nextString()
                }
                "Trans_Short" -> {
                    entry.Trans_Short = `in`.nextString()
                }
                "Sentences" -> {
                    // Capitalized "Sentences" is one string stored in Sentences, separate from the
                    // lowercase "sentences" array that fills hc3Sentences below.
                    entry.Sentences = `in`.nextString()
                }
                "hanyueci" -> {
                    entry.hanyueci = `in`.nextString()
                }
                "distractors" -> {
                    val list = mutableListOf<CHWord>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        // CHWord.decode must consume exactly one array element per call, keeping
                        // the hasNext loop aligned with the array.
                        val word = CHWord.decode(`in`)
                        list.add(word)
                    }
                    `in`.endArray()
                    entry.hc3Distractors = list
                }
                "transAudio" -> {
                    entry.transAudio = `in`.nextString()
                }
                "LiteralTrans" -> {
                    entry.LiteralTrans = `in`.nextString()
                }
                "literalTrans" -> {
                    entry.LiteralTrans = `in`.nextString()
                }
                "Videos" -> {
                    entry.Videos = `in`.nextString()
                }
                "charIds" -> {
                    // A JSON null here is consumed and charIds keeps its prior value; the other
                    // keys in this reader have no such null check.
                    if (`in`.peek() == JsonToken.NULL) {
                        `in`.nextNull()
                    }else{
                        val ss = mutableListOf<String>()
                        `in`.beginArray()
                        while (`in`.hasNext()) {
                            ss.add(`in`.nextString())
                        }
                        `in`.endArray()
                        entry.charIds = ss
                    }
                }
                "Pos", "pos" -> {
                    // Pos collects integers, so a non-integer element makes nextInt throw and ends
                    // the whole read.
                    val ss = mutableListOf<Int>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        ss.add(`in`.nextInt())
                    }
                    `in`.endArray()
                    entry.Pos = ss
                }
                "sentences" -> {
                    val ss = mutableListOf<Sentence<CHWord>>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        val sen = Sentence.decode<CHWord>(`in`)
                        ss.add(sen)
                    }
                    `in`.endArray()
                    entry.hc3Sentences = ss
                }
                else -> {
                    // Unrecognized keys have their whole value skipped, nested structure included,
                    // so the loop resumes at the next key.
                    `in`.skipValue()
                }
            }
        }
        // Consumes the object's closing brace so the reader sits just after this entry when read
        // returns.
        `in`.endObject()
        return entry
    }

}
