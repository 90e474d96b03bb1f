/*
 * Keeps one lenient Gson instance and wraps it in parsing helpers that never throw. Each read
 * helper returns null for null or blank input and turns any parse or binding exception into null,
 * so malformed JSON and missing JSON look the same to callers. The reified helpers build a
 * TypeToken at each call site, so generic targets such as List<Foo> keep their element type.
 * toJson2 writes null fields explicitly because the builder enables serializeNulls.
 */
package com.teltatro.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

object GsonUtils {
    /**
     * Kotlin's lazy is synchronized by default, so the Gson instance is built once, on the first
     * read of gson.
     */
    private val gsonLazy = lazy {
        GsonBuilder()
            .serializeNulls()
            // 非标准的 json 也能处理
            .setLenient().create()
    }

    val gson: Gson get() = gsonLazy.value

    /**
     * The function is inline, so the anonymous TypeToken subclass captures the concrete T,
     * including its type arguments, at each call site.
     */
    inline fun <reified T: Any?> fromJson(json: String?): T? {
        if (json.isNullOrBlank()) {
            return null
        }
        return runCatching {
            gson.fromJson<T?>(json, object : TypeToken<T?>() {}.type)
        }.getOrNull()
    }

    inline fun <reified T: Any?> fromJsonElement(element: JsonElement?): T? {
        if (element == null || element.isJsonNull) {
            return null
        }
        return runCatching {
            gson.fromJson<T?>(element, object : TypeToken<T?>() {}.type)
        }.getOrNull()
    }

    fun parseJsonElement(json: String?): JsonElement? {
        if (json.isNullOrBlank()) {
            return null
        }

        return runCatching {
            JsonParser.parseString(json)
        }.getOrNull()
    }

    fun parseJsonObject(json: String?): JsonObject? {
        if (json.isNullOrBlank()) {
            return null
        }

        return runCatching {
            val jsonElement = JsonParser.parseString(json)
            // Valid JSON that is not an object, such as "[1]", yields null instead of failing in
            // asJsonObject.
            if (jsonElement.isJsonObject) jsonElement.asJsonObject else null
        }.getOrNull()
    }

    fun toJson2(obj: Any?): String {
        return gson.toJson(obj)
    }

}
