/*
 * A lesson read from JSON as a list of TTUnitModel2 units plus an optional integer pv. Media
 * sources and char ids are collected by walking the units in order and merging what each returns,
 * so both depend on units having been filled by parse or set directly.
 */
package com.teltatro.data.bean.unproguard.common

import com.teltatro.data.bean.unproguard.interfaces.CategoryKps
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter

import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import org.json.JSONObject

class TTLesson : Serializable, ResourceGetter, CharIdProvider {

    var units: List<TTUnitModel2> = listOf()
    var pv: Int? = null

    override fun provideResources(): List<MediaSource> {
        val c = ArrayList<MediaSource>()
        for (i in units) {
            c.addAll(i.provideResource())
        }
        // Deduplicates by path: each key keeps its first position but holds the last source seen,
        // e.g. A(p), B(q), C(p) yields [C, B].
        val uniqueMap = LinkedHashMap<String, MediaSource>()

        c.forEach {
            uniqueMap[it.path] = it
        }
        return uniqueMap.values.toList()
    }

    override fun provideDistinguishedResources(
        courseId: String,
        lessonId: String
    ): CategoryKps? {
        return null
    }

    override fun provideCharIds(): Set<String> {
        val c = ArrayList<String>()
        for (i in units) {
            c.addAll(i.provideCharIds())
        }
        // LinkedHashSet drops repeated ids and keeps the order in which they first appear across
        // units.
        return c.toCollection(LinkedHashSet())
    }

    companion object {
        fun parse(json: String): TTLesson {
            val j = JSONObject(json)
            val lesson = TTLesson()
            val units: MutableList<TTUnitModel2> = mutableListOf()

            // pv stays null when the key is absent or explicitly null; getInt throws if the value
            // cannot be read as an int.
            if (j.has("pv") && !j.isNull("pv")) {
                lesson.pv = j.getInt("pv")
            }

            // optJSONArray gives null for a missing or non-array key; units takes priority,
            // episodes are read only when units is null, and with neither the lesson has no units.
            val unitsArray = j.optJSONArray("units")
            if (unitsArray != null) {
                for (i in 0 until unitsArray.length()) {
                    val unitJson = unitsArray.getString(i)
                    val unit = TTUnitModel2.parse(unitJson)
                    units.add(unit)
                }
            } else {
                val episodes = j.optJSONArray("episodes")
                if (episodes != null) {
                    for (i in 0 until episodes.length()) {
                        val unit = TTUnitModel2.parse(episodes.getString(i))
                        units.add(unit)
                    }
                }
            }

            lesson.units = units
            return lesson
        }
    }
}
