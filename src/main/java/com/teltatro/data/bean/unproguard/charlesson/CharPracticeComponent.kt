/*
 * Serializable value for one character component, with its stroke indices and similar entries;
 * every field has a default.
 */
package com.teltatro.data.bean.unproguard.charlesson

import java.io.Serializable

data class CharPracticeComponent(
	val id: String = "",
	val type: Int = 1,
	val text: String = "",
	val pinyin: String = "",
	val meaning: String = "",
	val pron: String = "",
	val strokeIndices: List<Int> = emptyList(),
	val similars: List<String> = emptyList()
) : Serializable
