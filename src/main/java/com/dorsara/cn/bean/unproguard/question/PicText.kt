/*
 * PicText is a serializable pairing of a text with a picture filename that decode fills from one
 * streamed JSON object.
 */
package com.dorsara.cn.bean.unproguard.question

import com.google.gson.stream.JsonReader
import java.io.Serializable

class PicText : Serializable {
    var text: String = ""
    var picFilename: String = ""
    var isAnswer: Boolean = false

    companion object {
        fun decode(reader: JsonReader): PicText {
            val picText = PicText()
            reader.beginObject()
            while (reader.hasNext()) {
                // Only text and picFilename are read, so isAnswer stays false, unknown keys are
                // skipped and absent keys keep the empty-string default.
                when (reader.nextName()) {
                    "text" -> picText.text = reader.nextString()
                    "picFilename" -> picText.picFilename = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return picText
        }
    }
}
