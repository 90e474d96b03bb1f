/*
 * Describes one node of a character decomposition tree, with its readings, meaning and mutable
 * child nodes.
 */
package com.teltatro.views.widgets.charactertree

data class CharacterDecompositionNode(
    val id: Int,
    val character: String,
    val pinyin: String,
    val meaning: String,
    val children: MutableList<CharacterDecompositionNode> = mutableListOf(),
    val pron: String = ""  // 可选字段，默认空字符串
)
