package com.teltatro.data.bean.unproguard

import java.io.Serializable

/**
 * Result of an HC3 unit shortcut handed to the ending pages: the unit title, whether the test was
 * passed and the unit's index.
 */
class ShortCutParams(val title: String, val pass: Boolean, val index: Int) : Serializable
