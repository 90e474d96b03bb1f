/*
 * Holds five read-only values, set once through the constructor.
 */
package com.teltatro.data.bean.unproguard

class PageViewEvent(val cid: String, val lid: String, val pv: Int, val mid: Int, val uid: String)
