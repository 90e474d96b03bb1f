/*
 * Describes one component with its readings, mnemonic and look-alikes.
 */
package com.teltatro.data.bean.unproguard.common

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class ComponentInfo(
    var id: String = "",
    trans: String = "",
    @field:JsonProperty("isSingle") var isSingle: Boolean = false,
    var mnemonic: Mnemonic? = null,
    var pinyin: String? = null,
    var pron: String? = null,
    var similars: List<String>? = null
) : Serializable {
    // the translation passed in is kept as the explanation
    var explanation: String = trans
}
