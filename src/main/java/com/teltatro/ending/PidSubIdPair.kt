/*
 * A serializable pair of a pid and a subId, both non-null strings.
 */
package com.teltatro.ending

import java.io.Serializable

class PidSubIdPair(val pid: String, val subId:String): Serializable
