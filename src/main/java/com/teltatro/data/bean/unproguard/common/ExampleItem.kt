/*
 * A serializable example row: an int type tag and its TextTranslation2 text.
 */
package com.teltatro.data.bean.unproguard.common

import java.io.Serializable

class ExampleItem : Serializable {
    var type: Int = 0
    var s: TextTranslation2 = TextTranslation2()
}
