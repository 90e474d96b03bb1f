/*
 * Carries a cid plus a writable forceFresh flag that starts false.
 */
package com.teltatro.event

class CidEvent(val cid: String) {
    var forceFresh: Boolean = false
}
