/*
 * A text with its pinyin and an optional translation, which stays null when absent.
 */
package com.teltatro.data.bean.unproguard.common

import java.io.Serializable

class TextTranslation2 : Serializable {
    var trans: String? = null
    var pinyin: String = ""
    var text: String = ""
}
