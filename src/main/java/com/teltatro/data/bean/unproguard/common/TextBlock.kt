/*
 * Pairs text with a type string that defaults to TYPE_PRIMARY, with four type codes defined in the
 * companion.
 */
package com.teltatro.data.bean.unproguard.common

class TextBlock:SerializableBean {

    var type:String = TYPE_PRIMARY
    var text:String = ""

    companion object {
        const val TYPE_PRIMARY = "h1"
        const val TYPE_SECONDARY = "h2"
        const val TYPE_TEXT = "p"
        const val TYPE_TIP = "tip"
    }
}
