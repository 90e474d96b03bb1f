/*
 * A serializable reading passage with an id, a v value and its sentences, which start empty and
 * are set after construction.
 */
package com.teltatro.data.bean.unproguard.reading

import com.teltatro.data.bean.unproguard.common.Sentence2
import java.io.Serializable

class ReadingPassage(id: String, v: Int) : Serializable {
    var id: String = ""
    var v: Int = 0
    var sentences: List<Sentence2> = emptyList()

    init {
        this.id = id
        this.v = v
    }
}
