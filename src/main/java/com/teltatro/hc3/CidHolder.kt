/*
 * Holds one read-only cid string as a single object.
 */
package com.teltatro.hc3

class CidHolder(val cid: String)
