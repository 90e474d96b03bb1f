/*
 * Holds one category's word, character and grammar point lists; a download is needed when any of
 * the three lists is non-empty.
 */
package com.teltatro.data.bean.unproguard.interfaces

class CategoryKps {
    var cat: String? = null
    var wordKps: List<String> = emptyList()
    var charKps: List<String> = emptyList()
    var grammarKps: List<String> = emptyList()

    val isNeedDownload: Boolean
        get() {
            return wordKps.isNotEmpty() || charKps.isNotEmpty() || grammarKps.isNotEmpty()
        }
}
