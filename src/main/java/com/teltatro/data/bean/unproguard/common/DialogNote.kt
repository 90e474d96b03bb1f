/*
 * Dialog note content: the ordered DialogLine rows, stored as a SerializableBean.
 */
package com.teltatro.data.bean.unproguard.common

class DialogNote : SerializableBean {
    var rows: List<DialogLine> = listOf()
}
