/*
 * Carries one character's readings, meaning, mnemonic, look-alikes, sample sentences and words,
 * plus an optional composition tree. Each split in that tree may hold its own nested composition,
 * so the tree can go to any depth.
 */
package com.teltatro.data.bean.unproguard.common

import com.fasterxml.jackson.annotation.JsonIgnore
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import java.io.Serializable

class CharacterInfo2(
    var id: String = "",
    var pinyin: String = "",
    var pron: String = "",
    var text: String = "",
    var trans: String = "",
    var mnemonic: Mnemonic = Mnemonic(),
    var similars: List<String>? = null,
    var composeType: String? = null,
    var sampleSents: List<Sentence<CHWord>>? = null,
    var sampleWords: List<CHWord>? = null,
    var composition: Composition? = null
) : Serializable {

    /**
     * Jackson skips this method, so it is never written out as a property. A character with no
     * composition counts as single.
     */
    @JsonIgnore
    fun isSingle(): Boolean = composition == null

    class Composition(
        var shape: String = "",
        var splits: List<Split> = listOf()
    ) : Serializable {

        class Split(
            var graphic: Int? = null,
            var type: Int = 0,
            var id: String = "",
            var strokeIndices: List<Int> = listOf(),
            var composition: Composition? = null
        ) : Serializable
    }

}
