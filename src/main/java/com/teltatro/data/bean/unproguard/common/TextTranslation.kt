/*
 * Jackson-mapped text with its translation and an optional id, under the JSON keys id, text and
 * trans.
 */
package com.teltatro.data.bean.unproguard.common

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

class TextTranslation(
    @field:JsonProperty("id") var id: String? = null,
    @field:JsonProperty("text") var text: String = "",
    @field:JsonProperty("trans") var trans: String = ""
) : Serializable
