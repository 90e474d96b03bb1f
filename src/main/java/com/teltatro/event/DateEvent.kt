/*
 * Wraps an optional date string, which is null when none is passed.
 */
package com.teltatro.event

class DateEvent(dt: String? = null) {
    val date = dt
}
