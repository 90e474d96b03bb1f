/*
 * Holds a cancel identifier, copied from the constructor into a read-only property.
 */
package com.teltatro.event

class CancelEvent(cancelId: String) {
    val cancelId: String = cancelId
}
