/*
 * Mutable dialog settings; Int fields default to -1, while payloads and the button action default
 * to null.
 */
package com.teltatro.data.bean.proguard

class DialogConfig(
    var type: Int = -1,
    var title: Int = -1,
    var titlePayload: String? = null,
    var btnStr: Int = -1,
    var btnAction: (() -> Unit)? = null,
) {
    var revivePayload: String? = null
    var showWiget: Boolean = false
}
