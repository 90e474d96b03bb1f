/*
 * Serializable cover data made of a title Sentence of CHWord items, an image string and an intro
 * text.
 */
package app.lesson

import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import java.io.Serializable

class CoverInfo : Serializable {
    lateinit var title: Sentence<CHWord>
    var image = ""
    var intro = ""

    constructor() {
        // The lateinit title must be set here, or reading it on a default instance would throw.
        title = Sentence()
    }
    constructor(t: Sentence<CHWord>, i: String, intro: String) {
        title = t
        this.intro = intro
        image = i
    }
}
