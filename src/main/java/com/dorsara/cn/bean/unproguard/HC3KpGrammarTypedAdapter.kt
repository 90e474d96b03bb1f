/*
 * Reads a LessonEntry from JSON with Gson's streaming reader, walking the top-level object key by
 * key and filling the matching entry field. The companion parse builds a Gson instance with this
 * adapter registered, so fromJson routes through read, while write emits nothing. Several fields
 * accept two spellings of their key, such as "uid" and "Uid", and when both appear the one read
 * later wins. Nested arrays are handed element by element to Sentence.decode and
 * GrammarCard.RichItem.parse.
 */
package com.dorsara.cn.bean.unproguard

import com.dorsara.cn.bean.unproguard.word.CHWord
import app.course2.GrammarCard
import app.review2.LessonEntry
import com.google.gson.TypeAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.json.JSONObject
import java.io.IOException

class HC3KpGrammarTypedAdapter : TypeAdapter<LessonEntry>() {
    companion object {
        /**
         * A new Gson is built on every call, and a malformed document or a value of the wrong
         * token type makes fromJson throw rather than return a partial entry.
         */
        fun parse(json: String): LessonEntry {

            val builder = GsonBuilder()
            // No generics are involved, so the token resolves to the same LessonEntry class the
            // adapter is registered for.
            val type = object : TypeToken<LessonEntry>() {}.type
            builder.registerTypeAdapter(LessonEntry::class.java, HC3KpGrammarTypedAdapter())
            builder.setPrettyPrinting()
            val gson = builder.create()
            return gson.fromJson(json, type)
        }
    }

    override fun write(writer: JsonWriter?, value: LessonEntry?) {
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): LessonEntry {
        // Fields whose key is absent from the input keep whatever LessonEntry's constructor gave
        // them.
        val entry = LessonEntry()
        `in`.beginObject()
        while (`in`.hasNext()) {
            val name = `in`.nextName()
            when (name) {
                "sentences" -> {
                    // Sentence.decode must consume exactly one array element per call for the
                    // hasNext loop to stay in step with the array.
                    val sens = mutableListOf<Sentence<CHWord>>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        val sen = Sentence.decode<CHWord>(`in`)
                        sens.add(sen)
                    }
                    `in`.endArray()
                    // The lowercase "sentences" array fills hc3Sentences, while the capitalized
                    // "Sentences" key further down is read as a single string into the separate
                    // Sentences field.
                    entry.hc3Sentences = sens
                }
                "uid" -> {
                    entry.Uid = `in`.nextString()
                }
                "Uid" -> {
                    entry.Uid = `in`.nextString()
                }
                "title" -> {
                    entry.Title = `in`.nextString()
                }
                "Title" -> {
                    entry.Title = `in`.nextString()
                }
                "Explanation" -> {
                    entry.Explanation = `in`.nextString()
                }
                "Explanation_Trad" -> {
                    entry.Explanation_Trad = `in`.nextString()
                }
                "Title_Trad" -> {
                    entry.Title_Trad = `in`.nextString()
                }
                "titleTrad" -> {
                    entry.Title_Trad = `in`.nextString()
                }
                "withWordTrans" -> {
                    entry.withWordTrans = `in`.nextBoolean()

                }
                "richExplanation" -> {
                    val list = mutableListOf<GrammarCard.RichItem>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        // Each element is read into a Gson tree, turned back into JSON text and
                        // reparsed as an org.json JSONObject because RichItem.parse takes that
                        // type; an element that is not an object makes asJsonObject throw.
                        val r = JsonParser.parseReader(`in`)
                        val item = GrammarCard.RichItem.parse(JSONObject(r.asJsonObject.toString()))
                        list.add(item)
                    }
                    `in`.endArray()
                    entry.richExplanation = list
                }
                "richExplanationTrad" -> {
                    // Same per-element conversion as richExplanation, stored in
                    // richExplanationTrad instead.
                    val list = mutableListOf<GrammarCard.RichItem>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        val r = JsonParser.parseReader(`in`)
                        val item = GrammarCard.RichItem.parse(JSONObject(r.asJsonObject.toString()))
                        list.add(item)
                    }
                    `in`.endArray()
                    entry.richExplanationTrad = list
                }
                "Videos" -> {
                    entry.Videos = `in`.nextString()
                }
                "Hsk" -> {
                    entry.Hsk = `in`.nextInt()
                }
                "level" -> {
                    entry.level = `in`.nextInt()
                }
                "Sentences" -> {
                    entry.Sentences = `in`.nextString()
                }
                else -> {
                    // Unknown keys are skipped together with their whole value, nested arrays and
                    // objects included, so the loop resumes at the next key.
                    `in`.skipValue()
                }
            }
        }
        // The loop stops at the object's closing brace, and consuming it here leaves the reader
        // just past this entry.
        `in`.endObject()
        return entry
    }

}
