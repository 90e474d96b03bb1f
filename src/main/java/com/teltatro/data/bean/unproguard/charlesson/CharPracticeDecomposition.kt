/*
 * Pairs a shape string with its ordered list of practice components.
 */
package com.teltatro.data.bean.unproguard.charlesson

import java.io.Serializable

data class CharPracticeDecomposition(
	val shape: String = "",
	val components: List<CharPracticeComponent> = emptyList()
) : Serializable
