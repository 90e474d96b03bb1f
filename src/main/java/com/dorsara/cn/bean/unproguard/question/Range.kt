/*
 * Range is a serializable start/length span that decode reads from streamed JSON and that can be
 * destructured as val (start, length) = range.
 */
package com.dorsara.cn.bean.unproguard.question

import com.google.gson.stream.JsonReader
import java.io.Serializable

class Range : Serializable {
    /**
     * -1 stays for any of start or length absent from the JSON, and decode never assigns
     * standContent or parsedContent, so those keep their empty default.
     */
    var start: Int = -1
    var length: Int = -1
    var standContent: String = ""
    var parsedContent: String = ""

    /** A range reads as (start, length). */
    operator fun component1(): Int = start

    operator fun component2(): Int = length

    companion object {
        fun decode(reader: JsonReader): Range {
            val range = Range()
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "start" -> range.start = reader.nextInt()
                    "length" -> range.length = reader.nextInt()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return range
        }
    }
}
