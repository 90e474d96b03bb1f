/*
 * A list of text rows whose type marks it as bulleted (ul) or numbered (ol). It is bulleted unless
 * set otherwise.
 */
package com.teltatro.data.bean.unproguard.common

class ListBlock : SerializableBean {
    companion object {
        const val TYPE_DOT = "ul"
        const val TYPE_NUMBERED = "ol"
    }

    var type: String = TYPE_DOT

    var rows: List<String> = listOf()
}
