package com.zalsalix.utils.richsentencepattern

import com.teltatro.data.bean.unproguard.common.Word

/** Tests whether a dictionary word satisfies a symbolic POS id. */
fun interface PosMatcher {
    fun matches(word: Word, symbolicPosId: Int): Boolean

    companion object {
        // POS ids that satisfy the verb id 5.
        private val VERB_POS_IDS = setOf(5, 17, 18, 19)

        val WORD_POS: PosMatcher = PosMatcher { word, symbolicPosId ->
            if (symbolicPosId == 5) {
                // Any verb-family id satisfies verb id 5; a null Pos never matches.
                word.Pos?.any { it in VERB_POS_IDS } == true
            } else {
                // Other ids need an exact entry in Pos.
                word.Pos != null && symbolicPosId in word.Pos
            }
        }
    }
}
