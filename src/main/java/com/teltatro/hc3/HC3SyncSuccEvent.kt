package com.teltatro.hc3

/**
 * Posted (sticky) when an HC3 learning-data sync of course cid has finished without error, so the
 * course path refreshes its progress.
 */
class HC3SyncSuccEvent(val cid: String)
