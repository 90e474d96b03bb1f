/*
 * Reads an HC3LessonModel from JSON with Gson's streaming reader, filling questions,
 * listeningReplacements, scene and pv and skipping any other key, while write emits nothing. Each
 * question is decoded by HC3LessonModel.decode, which receives the element's position in its array
 * along with the reader.
 */
package com.dorsara.cn.bean.unproguard

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.teltatro.data.bean.unproguard.HC3LessonModel
import com.teltatro.data.bean.unproguard.common.Question2
import java.io.IOException

class HC3LessonModelTypedAdpater : TypeAdapter<HC3LessonModel>() {

    override fun write(writer: JsonWriter?, value: HC3LessonModel?) {
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): HC3LessonModel {

        // Keys missing from the input leave the model's fields at their constructor values.
        val model = HC3LessonModel()
        `in`.beginObject()
        while (`in`.hasNext()) {
            val name = `in`.nextName()
            when (name) {
                "questions" -> {

                    var index = 0
                    val questions = mutableListOf<Question2>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        // index is the element's position in the questions array, starting at 0
                        // and advancing once per element.
                        val q = HC3LessonModel.decode(`in`, index++)
                        questions.add(q)
                    }
                    `in`.endArray()
                    model.questions = questions
                }
                "listeningReplacements" -> {
                    var index = 0
                    val cs = mutableListOf<Question2?>()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        // null entries still take up a position in the index
                        if (`in`.peek() == JsonToken.NULL) {
                            cs.add(null)
                            `in`.nextNull()
                            index++
                        } else {
                            val decode = HC3LessonModel.decode(`in`, index++)
                            cs.add(decode)
                        }

                    }
                    `in`.endArray()
                    // Nulls are removed only after decoding, so decoded items keep their array
                    // positions: for [null, q], q is decoded with index 1 yet stored at list
                    // position 0.
                    model.listeningReplacements = cs.filterNotNull()
                }
                "scene" -> {
                    // Scene.decode reads the whole scene value from the reader's current position.
                    val scene = HC3LessonModel.Scene.decode(`in`)
                    model.scene = scene
                }
                "pv" -> {
                    model.pv = `in`.nextInt()
                }
                else -> {
                    // Any other key is skipped with its full value so the loop continues at the
                    // next key.
                    `in`.skipValue()
                }
            }
        }
        `in`.endObject()
        return model
    }

}
