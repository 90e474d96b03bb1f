/*
 * Holds a character broken down for display: its text, readings and mnemonic, the stroke
 * components it is built from, and its word splits.
 */
package com.teltatro.data.bean.unproguard.common

import java.io.Serializable

class CharacterDecomposition(
    var pinyin: String? = null,
    var pron: String? = null,
    var text: String = "",
    var trans: String? = null,
    var mnemonic: Mnemonic? = null,
    var components: List<StrokeComponent> = listOf(),
    var splitType: String? = null,
    var splits: List<WordInfo> = listOf()
) : Serializable
