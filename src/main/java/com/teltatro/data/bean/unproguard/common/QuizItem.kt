/*
 * Parses a JSON array of objects, each with an integer "mid" and a string "model", into wrappers
 * whose model is deserialized by JsonUtils into a class picked by mid. Each wrapper then hands out
 * its model's character ids, which TTUnitModel collects across its quiz.
 */
package com.teltatro.data.bean.unproguard.common

import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.utils.JsonUtils
import java.io.IOException
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException

class QuizItem : Serializable, CharIdProvider {
    var mid = 0
    /**
     * The model is lateinit, so provideCharIds checks isInitialized and gives an empty set for a
     * hand-built item with no model instead of throwing.
     */
    lateinit var model: NoCharIds

    override fun provideCharIds(): Set<String> {
        return if (this::model.isInitialized) model.provideCharIds() else setOf()
    }

    companion object {

        // mid 1 holds a QuestionItem, mid 2 a TTQuestion2; other kinds are skipped
        @Throws(IOException::class, JSONException::class)
        fun parse(array: JSONArray): List<QuizItem> {
            val results = mutableListOf<QuizItem>()
            for (i in 0 until array.length()) {
                val value = array.getJSONObject(i)
                // getInt and getString throw JSONException when a key is absent or can't be
                // converted, so one malformed entry aborts the whole parse.
                val mid = value.getInt("mid")
                val model = value.getString("model")
                val m = when (mid) {
                    1 -> JsonUtils.fromJson(model, QuestionItem::class.java)
                    2 -> JsonUtils.fromJson(model, TTQuestion2::class.java)
                    else -> {
                        null
                    }
                }
                // An unknown mid yields null here and is dropped, so the result can be shorter
                // than the array.
                if (m != null) {
                    results.add(QuizItem().also {
                        it.mid = mid
                        it.model = m
                    })
                }
            }
            return results.toList()
        }
    }
}
