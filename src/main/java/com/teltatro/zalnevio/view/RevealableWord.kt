package com.teltatro.zalnevio.view

import com.teltatro.data.bean.unproguard.common.Word

/** A [Word] with a flag telling whether its pinyin is revealed. */
class RevealableWord(val word: Word) {
    /**
     * Starts false; the pinyin stays hidden until this is set.
     */
    var revealed = false
}
