/*
 * Holds note text and an integer type that defaults to 0.
 */
package com.teltatro.data.bean.unproguard.common

class TextNote(var text: String = "", var type: Int = 0) : PlaceholderBean() {
}
