/*
 * Example note content: ordered ExampleItem rows, usable as a LessonNote bean.
 */
package com.teltatro.data.bean.unproguard.common

class ExampleNote : SerializableBean {
    var rows: List<ExampleItem> = listOf()
}
