/*
 * A serializable dialog row holding an int from value and a TextTranslation2.
 */
package com.teltatro.data.bean.unproguard.common

import java.io.Serializable

class DialogLine : Serializable {
    var from: Int = 0
    var s: TextTranslation2 = TextTranslation2()
}
