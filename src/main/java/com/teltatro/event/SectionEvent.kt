/*
 * Holds a section id plus an optional autoShowWindowStageId that starts null.
 */
package com.teltatro.event

class SectionEvent(val sectionId: String) {
    var autoShowWindowStageId: String? = null
}
