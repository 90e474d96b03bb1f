/*
 * Serializable word entry with optional pinyin, pronunciation and translation, plus a separate
 * transBackup field that starts null.
 */
package com.teltatro.data.bean.unproguard.common

import java.io.Serializable

class WordInfo(
    var type: Int = 1,
    var pinyin: String? = null,
    var pron: String? = null,
    var text: String = "",
    var trans:String?=null,
    var explanation: String? = null
) : Serializable{
    var transBackup: String? = null
}
