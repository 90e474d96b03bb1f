/*
 * A PlaceholderBean subtype that adds only a file name, empty by default.
 */
package com.teltatro.data.bean.unproguard.common

class FileAttachment(
    var filename: String = ""
) : PlaceholderBean()
