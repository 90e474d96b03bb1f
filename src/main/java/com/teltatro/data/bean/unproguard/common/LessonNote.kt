/*
 * Builds a typed lesson note from a JSON object whose type string selects the bean class and whose
 * content is deserialized into it through JsonUtils. The six TYPE_ constants are the only accepted
 * type values, and the resulting bean is kept in note as a SerializableBean.
 */
package com.teltatro.data.bean.unproguard.common

import com.teltatro.utils.JsonUtils

import java.io.Serializable

import org.json.JSONObject

class LessonNote : Serializable {
    var type: String = ""
    var note: SerializableBean? = null

    companion object {
        const val TYPE_LIST = "list"
        const val TYPE_TEXT = "text"
        const val TYPE_IMAGE = "img"
        const val TYPE_EXAMPLE = "ss"
        const val TYPE_DIALOG = "dlg"
        const val TYPE_CHART = "table"
        /**
         * JSONObject throws when the input is not a JSON object; a missing type becomes empty and
         * returns null, as any unknown type does.
         */
        fun parse(json: String): LessonNote? {
            val n = LessonNote()
            val j = JSONObject(json)
            val type = j.optString("type", "")
            // optString hands the value over as text, so a nested JSON object arrives as its JSON
            // string and a missing key as an empty string.
            val content = j.optString("content")
            n.type = type
            when (type) {
                TYPE_LIST -> {
                    n.note = JsonUtils.fromJson(content, ListBlock::class.java)
                }

                TYPE_TEXT -> {
                    n.note = JsonUtils.fromJson(content, TextBlock::class.java)
                }

                TYPE_IMAGE -> {
                    n.note = JsonUtils.fromJson(content, FileItem::class.java)
                }

                TYPE_EXAMPLE -> {
                    n.note = JsonUtils.fromJson(content, ExampleNote::class.java)
                }

                TYPE_DIALOG -> {
                    n.note = JsonUtils.fromJson(content, DialogNote::class.java)
                }

                TYPE_CHART -> {
                    n.note = JsonUtils.fromJson(content, ChartNote::class.java)
                }

                else -> {
                    return null
                }
            }
            return n
        }
    }
}
