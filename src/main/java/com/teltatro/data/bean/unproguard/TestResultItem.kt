/*
 * Serializable result entry pairing a pass flag with a title and an index.
 */
package com.teltatro.data.bean.unproguard

import java.io.Serializable

class TestResultItem(
        val pass: Boolean,
        val title: String,
        val index: Int
) : Serializable
