/*
 * Carries a show flag and a loading type that defaults to "learn". sessionId starts empty and
 * stays writable after construction.
 */
package com.teltatro.event

class LoadingStateEvent(show: Boolean, loadingType: String = "learn") {
    val show: Boolean
    val loadingType: String
    var sessionId: String

    init {
        this.show = show
        this.loadingType = loadingType
        this.sessionId = ""
    }
}
