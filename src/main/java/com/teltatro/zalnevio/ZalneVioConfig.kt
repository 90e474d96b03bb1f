/*
 * Supplies a fixed product id, checks a language code against that same value, and returns
 * contexts unchanged.
 */
package com.teltatro.zalnevio

import android.content.Context
import kotlin.jvm.JvmStatic

object ZalneVioConfig {

    @JvmStatic
    fun getProductId(): String = "en"

    @JvmStatic
    fun isEnglish(lang: String): Boolean = lang == "en"

    /** Returns the given context unchanged. */
    fun wrapContext(context: Context): Context = context
}
