/*
 * Serializable pairing of an id, empty by default, with a nullable boolean state.
 */
package com.teltatro.data.bean.unproguard

import java.io.Serializable

class IdStateRecord(
        var id: String = "",
        var state: Boolean? = null,
) : Serializable
