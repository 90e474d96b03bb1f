/*
 * Parses an exercise from JSON into a Serializable object tree: the top-level parse walks the
 * explanation and patterns arrays, handing each object element to ExplanationItem.parse or
 * PatternPair.parse. Explanation items pick a content class from their type string and decode the
 * content through JsonUtils, so an unknown type or missing content stops the whole parse with an
 * exception. Array elements that are not objects are skipped, and absent scalar fields fall back
 * to empty strings or zero.
 */
package com.teltatro.data.bean.unproguard.common

import com.teltatro.utils.JsonUtils
import java.io.IOException
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class PatternExercise : Serializable {
    var id: String = ""
    var title: String = ""
    var type: Int = 0
    var explanation: List<ExplanationItem> = emptyList()
    var patterns: List<PatternPair> = emptyList()

    interface ExplanationContent : Serializable

    class ExplanationItem : Serializable {
        var type: String = ""
        /**
         * Set by parse; reading it on an instance where it was never assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var content: ExplanationContent

        companion object {
            const val TYPE_TEXT = "text"
            const val TYPE_LIST = "list"
            const val TYPE_SENT = "sent"

            @JvmStatic
            @Throws(IOException::class)
            fun parse(json: JSONObject): ExplanationItem {
                val type = json.optString("type")
                val rawContent = json.opt("content")
                // opt returns JSONObject.NULL for an explicit JSON null, so both a missing key and
                // a null value are rejected here.
                if (rawContent == null || rawContent == JSONObject.NULL) {
                    throw IllegalArgumentException("Pianwu explanation content is missing")
                }
                // Content may arrive as a nested object or as an already encoded string; either
                // way it becomes JSON text for JsonUtils.
                val contentJson = if (rawContent is String) rawContent else rawContent.toString()
                val content = when (type) {
                    TYPE_TEXT -> JsonUtils.fromJson(contentJson, TextContent::class.java)
                    TYPE_LIST -> JsonUtils.fromJson(contentJson, ListContent::class.java)
                    TYPE_SENT -> JsonUtils.fromJson(contentJson, SentenceContent::class.java)
                    else -> throw IllegalArgumentException("Unsupported pianwu explanation type: $type")
                }
                return ExplanationItem().also {
                    it.type = type
                    it.content = content
                }
            }
        }
    }

    class TextContent : ExplanationContent {
        var text: String = ""
    }

    class ListContent : ExplanationContent {
        var texts: List<String> = emptyList()
    }

    class SentenceContent : ExplanationContent {
        var pinyin: String = ""
        var text: String = ""
        var trans: String? = null
    }

    class PatternPair : Serializable {
        var right: String = ""
        var wrong: String = ""

        companion object {
            @JvmStatic
            fun parse(json: JSONObject): PatternPair {
                return PatternPair().apply {
                    right = json.optString("right")
                    // optString yields an empty string when a key is absent, so a pair is always
                    // built even from an empty object.
                    wrong = json.optString("wrong")
                }
            }
        }
    }

    companion object {
        /**
         * Compared against the type field; parse stores 0 when type is absent, which does not
         * match this value.
         */
        const val TYPE_OMISSION = 1

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parse(json: String): PatternExercise {
            // Malformed text throws JSONException from the JSONObject constructor before any field
            // is read.
            return parse(JSONObject(json))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parse(json: JSONObject): PatternExercise {
            val explanation = ArrayList<ExplanationItem>()
            val explanationArray = json.optJSONArray("explanation")
            if (explanationArray != null) {
                for (index in 0 until explanationArray.length()) {
                    // optJSONObject returns null for elements that are not objects, and those are
                    // skipped rather than failing the parse.
                    val objectJson = explanationArray.optJSONObject(index) ?: continue
                    explanation.add(ExplanationItem.parse(objectJson))
                }
            }

            val patterns = ArrayList<PatternPair>()
            val patternsArray = json.optJSONArray("patterns")
            if (patternsArray != null) {
                for (index in 0 until patternsArray.length()) {
                    val objectJson = patternsArray.optJSONObject(index) ?: continue
                    patterns.add(PatternPair.parse(objectJson))
                }
            }

            return PatternExercise().apply {
                this.id = json.optString("id")
                this.title = json.optString("title")
                this.type = json.optInt("type", 0)
                this.explanation = explanation
                this.patterns = patterns
            }
        }
    }
}
