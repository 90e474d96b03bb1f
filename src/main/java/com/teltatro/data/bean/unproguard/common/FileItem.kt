/*
 * Implements the SerializableBean interface and adds only a file name, empty until set.
 */
package com.teltatro.data.bean.unproguard.common

class FileItem : SerializableBean {
    var filename: String = ""
}
