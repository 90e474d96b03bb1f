package economy

/** An analytics event record sent to the server; the same record as [Event]. */
typealias EventRecord = Event
